/*
 * Read-only clip record; id is a primitive int, so an unset id reads 0 rather than null.
 */
package com.gx.aiclassify.model;

/**
 * Highlight clip (moment) of a device: id, cover image and title.
 */
public class Highlights {

    private int id;
    private String image;
    private String title;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
