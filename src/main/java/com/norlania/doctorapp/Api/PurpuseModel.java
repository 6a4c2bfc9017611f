package com.norlania.doctorapp.Api;

/**
 * One id and name pair of a spinner or list, such as a purpose, department or doctor.
 */
public class PurpuseModel {

    private String id;
    private String name;

    /**
     * There are no setters, so a pair stays as it was built.
     */
    public PurpuseModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
