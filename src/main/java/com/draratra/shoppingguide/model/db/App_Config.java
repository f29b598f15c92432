package com.draratra.shoppingguide.model.db;

/**
 * One row of the stored app configuration: the about text and the display mode.
 */
public class App_Config {

    /**
     * Assigned by the table's AUTOINCREMENT. Inserts leave it out and only queries fill it.
     */
    private int id;
    private String about;
    /**
     * 0 shows the share count to everyone; other values limit it by user level.
     */
    private int mode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
