package com.norlania.doctorapp.Model;

/**
 * The about-us record; description is HTML and image a file name under Apilinks.baseimgurl.
 */
public class AboutusModel {

    /**
     * Gson fills these by field name, so each must match the reply's key.
     */
    private String title;
    private String description;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
