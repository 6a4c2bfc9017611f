/*
 * Holds one solution entry tied to a category and sub-category, plus an optional position string,
 * all as strings. Four constructors fill different subsets of fields and leave the rest null, so
 * which getters return data depends on how the object was built.
 */
package com.norlania.doctorapp.Model;

public class REsultlistModel {

    String id;
    String category_id;
    String sub_category_id;
    String solution;
    String created_date;
    String updated_date;
    /**
     * Only the two-argument constructor or setPos sets this; the full constructor leaves it null.
     */
    String pos;

    public REsultlistModel(){

    }
    /**
     * Sets just the solution; id, categories, dates and pos stay null.
     */
    public REsultlistModel(String solution){

        this.solution = solution;
    }

    /**
     * Position comes first, then solution; both are strings, so swapped arguments still compile.
     */
    public REsultlistModel(String pos, String solution){

        this.pos = pos;
        this.solution = solution;
    }
    /**
     * Fills every field except pos.
     */
    public REsultlistModel(String id, String category_id, String sub_category_id, String solution, String created_date, String updated_date) {
        this.id = id;
        this.category_id = category_id;
        this.sub_category_id = sub_category_id;
        this.solution = solution;
        this.created_date = created_date;
        this.updated_date = updated_date;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getSub_category_id() {
        return sub_category_id;
    }

    public void setSub_category_id(String sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }
}
