/*
 * Carries one schedule entry for a doctor: a day plus start and end times, all held as strings
 * with no parsing or checks on the time values.
 */
package com.norlania.doctorapp.Model;

public class DoctorSchedulemodel {

    /**
     * These fields are package-private, so classes in this package can read them without the
     * getters.
     */
    String doctor_id,schedule_day,starting_time,ending_time;

    public DoctorSchedulemodel(){

    }

    /**
     * The arguments are positional and all strings, so swapping starting and ending time still
     * compiles.
     */
    public DoctorSchedulemodel(String doctor_id, String schedule_day, String starting_time, String ending_time) {
        this.doctor_id = doctor_id;
        this.schedule_day = schedule_day;
        this.starting_time = starting_time;
        this.ending_time = ending_time;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getSchedule_day() {
        return schedule_day;
    }

    public void setSchedule_day(String schedule_day) {
        this.schedule_day = schedule_day;
    }

    public String getStarting_time() {
        return starting_time;
    }

    public void setStarting_time(String starting_time) {
        this.starting_time = starting_time;
    }

    public String getEnding_time() {
        return ending_time;
    }

    public void setEnding_time(String ending_time) {
        this.ending_time = ending_time;
    }
}
