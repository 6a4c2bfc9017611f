package com.norlania.doctorapp.Model;

/**
 * A member: a name (title) and a phone number without the country code (code).
 */
public class Videolist {

    private String title;
    private String code;

    /**
     * There are no setters, so both values stay as built.
     */
    public Videolist(String title, String code) {
        this.title = title;
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }
}
