package com.norlania.doctorapp.Model;

/**
 * An option of the doctor finder, at either level; selected is whether its box is ticked.
 */
public class HathLevel1 {

    private String id;
    private String name;
    /**
     * Gson leaves this false when the reply has no such key. Only setSelected changes it.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
