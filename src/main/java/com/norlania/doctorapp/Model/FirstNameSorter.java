/*
 * Orders Demomodel items by name with String.compareTo, which is case-sensitive.
 */
package com.norlania.doctorapp.Model;

import java.util.Comparator;

public class FirstNameSorter implements Comparator<Demomodel> {
    @Override
    public int compare(Demomodel t1, Demomodel t2) {
        return t1.getName().compareTo(t2.getName());
    }
}
