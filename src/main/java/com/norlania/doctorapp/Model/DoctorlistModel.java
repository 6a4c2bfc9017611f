/*
 * Carries one row of the doctor-list reply. The fields keep the server's JSON key names and have
 * no setters, so a JSON reader fills them by name, and a missing key leaves null. img is only a
 * file name, to be joined to Apilinks.baseimgurl.
 */
package com.norlania.doctorapp.Model;

/**
 * A doctor as the doctor list sends it; img is a file name under Apilinks.baseimgurl.
 */
public class DoctorlistModel {

    private String id;
    private String name;
    private String department_name;
    private String qualification;
    private String mobile_no;
    private String specialization_id;
    private String experience;
    private String img;
    private String fees;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public String getQualification() {
        return qualification;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getSpecialization_id() {
        return specialization_id;
    }

    public String getExperience() {
        return experience;
    }

    public String getImg() {
        return img;
    }

    public String getFees() {
        return fees;
    }
}
