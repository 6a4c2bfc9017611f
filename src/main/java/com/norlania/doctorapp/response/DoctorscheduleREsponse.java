/*
 * Wraps a schedule reply: a status flag, a list of schedule entries and a map for extra named
 * values.
 */
package com.norlania.doctorapp.response;

import com.norlania.doctorapp.Model.DoctorSchedulemodel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorscheduleREsponse {

    private Boolean status;
    /**
     * Stays null until setData runs, so callers must check before iterating.
     */
    private List<DoctorSchedulemodel> data = null;
    private Map<String, Object> additionalProperties = new HashMap<>();

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public List<DoctorSchedulemodel> getData() {
        return data;
    }

    public void setData(List<DoctorSchedulemodel> data) {
        this.data = data;
    }

    /**
     * Returns the live map, so changes made by the caller show up here.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
