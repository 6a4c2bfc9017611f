package com.norlania.doctorapp.Model;

/**
 * A patient-education topic; file is a file name under Apilinks.baseimgurl.
 */
public class PatientEduModel {

    /**
     * Gson fills these by name; a key missing from the reply leaves its field null.
     */
    private String title;
    private String details;
    private String file;

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public String getFile() {
        return file;
    }
}
