/*
 * Read-only message row; id is a primitive int and status a primitive boolean, so unset values
 * read 0 and false, while time is kept as text.
 */
package com.gx.aiclassify.model;

/**
 * System message in the list: id, title, brief, time and status flag.
 */
public class Message {

    private int id;
    private String title;
    private String brief;
    private String time;
    private boolean status;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public String getTime() {
        return time;
    }

    public boolean isStatus() {
        return status;
    }
}
