package com.norlania.doctorapp.Model;

/**
 * A question (title) and its answer (details).
 */
public class FaqModel {

    /**
     * Gson fills both fields from keys of the same names.
     */
    private String title;
    private String details;

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }
}
