/*
 * Mutable record of one map point; besides getters it has setters, so code can build points
 * locally as well as read them.
 */
package com.gx.aiclassify.model;

/**
 * Device (or POI) on the service map: position as text, name, address and status (1 = online).
 */
public class MapDevice {

    /**
     * Coordinates are held as text, not numbers, so any numeric use needs a parse that can fail on
     * a null or non-numeric value.
     */
    private String latitude;
    private String longitude;
    private String device_name;
    private String address;
    /**
     * Primitive int, so a status that was never set reads 0.
     */
    private int is_status;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getAddress() {
        return address;
    }

    public int getIs_status() {
        return is_status;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIs_status(int is_status) {
        this.is_status = is_status;
    }
}
