/*
 * Read-only record of title, time and content strings; nothing in the class assigns them.
 */
package com.gx.aiclassify.model;

/**
 * Detail of a system message; content is HTML.
 */
public class MsgDetails {

    private String title;
    private String time;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
