/*
 * Public-field record for one entry, tagged with an int viewType alongside id, name and position;
 * the path and location fields are filled only by the longer constructor.
 */
package com.gx.aiclassify.model;

public class SortItem {
    public int viewType;
    public int id;
    public String name;
    public String path;
    public int position = -1;
    public String longitude;
    public String latitude;
    public String province;
    public String city;

    /**
     * Leaves path, longitude, latitude, province and city null.
     */
    public SortItem(int viewType, int id, String name, int position) {
        this.viewType = viewType;
        this.id = id;
        this.name = name;
        this.position = position;
    }

    /**
     * After position the five strings run path, longitude, latitude, province, city. All are
     * String, so swapping any two still compiles.
     */
    public SortItem(int viewType, int id, String name, int position, String path,String longitude,String latitude,String province,String city) {
        this.viewType = viewType;
        this.id = id;
        this.name = name;
        this.path = path;
        this.position = position;
        this.longitude = longitude;
        this.latitude = latitude;
        this.province = province;
        this.city = city;
    }
}
