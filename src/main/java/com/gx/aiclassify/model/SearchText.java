/*
 * Read-only record of one scenic area, with its place names and coordinates.
 */
package com.gx.aiclassify.model;

/**
 * Search hit or hot search entry: a scenic area with its id, name (value), image and location.
 */
public class SearchText {

    /**
     * Primitive int, so an entry without an id reads 0.
     */
    private int id;
    private String value;
    private String image;
    private String city;
    /**
     * Coordinates are text rather than numbers, so placing the area on a map needs them parsed
     * first, and a null or malformed value fails there.
     */
    private String latitude;
    private String longitude;
    private String province;

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public String getImage() {
        return image;
    }

    public String getCity() {
        return city;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }
}
