/*
 * Holds the clinic's contact fields as Gson reads them: SerializedName maps snake_case JSON keys
 * such as "email_id" onto the camelCase fields, and address matches by its own name.
 */
package com.norlania.doctorapp.Model;

import com.google.gson.annotations.SerializedName;

/**
 * The clinic's contact record.
 */
public class ContactusModel {

    private String address;
    @SerializedName("email_id")
    private String emailId;
    @SerializedName("mobile_no")
    private String mobileNo;
    @SerializedName("mobile_no2")
    private String mobileNo2;

    public String getAddress() {
        return address;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getMobileNo2() {
        return mobileNo2;
    }
}
