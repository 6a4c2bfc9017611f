/*
 * Holds one calculator record as plain strings: an id, a start and end week, a weight, an image
 * value, a comment and created and updated dates. Callers build it empty and fill it through
 * setters. No field is parsed, validated or defaulted, so numbers and dates keep whatever text
 * they were given.
 */
package com.norlania.doctorapp.Model;

public class CalculatorModel {

    private String id;
    private String start_week;
    private String end_week;
    private String weight;
    private String image;
    private String comment;
    private String created_date;
    private String updated_date;

    /**
     * Leaves every field null until its setter runs, so a getter returns null for anything not yet
     * set.
     */
    public CalculatorModel(){

    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setStart_week(String start_week) {
        this.start_week = start_week;
    }

    public String getStart_week() {
        return start_week;
    }

    public void setEnd_week(String end_week) {
        this.end_week = end_week;
    }

    public String getEnd_week() {
        return end_week;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeight() {
        return weight;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    public String getUpdated_date() {
        return updated_date;
    }
}
