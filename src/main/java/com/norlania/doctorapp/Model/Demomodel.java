package com.norlania.doctorapp.Model;

/**
 * A named entry, ordered by FirstNameSorter.
 */
public class Demomodel {

    private String name;

    /**
     * There is no setter, so the name is fixed when the entry is made.
     */
    public Demomodel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
