package com.norlania.doctorapp.Model;

/**
 * A specialization, which is also a FAQ category.
 */
public class Specializationmodel {

    /**
     * Gson fills id and name from keys of the same names.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
