/*
 * Holds one user's saved scenic spot: a Long id, province, city, scenic id and name, and
 * coordinates as lat/lon strings. It can be built in one step with the seven-argument constructor,
 * or created empty and filled through setters.
 */
package com.gx.aiclassify.model;

public class UserScene {
    /**
     * A boxed Long, so it may be null; unboxing a null id into a long throws NullPointerException.
     */
    private Long id;

    private String city;
    private String lat;
    private String lon;
    private String province;
    /**
     * A String here, while ScenicSpot stores scenic_id as an int, so comparing the two needs a
     * conversion.
     */
    private String scenic_id;
    private String scenic_name;
    /**
     * The six parameters after id are all String, with lat before lon, so a call with arguments in
     * the wrong order still compiles.
     */
    public UserScene(Long id, String city, String lat, String lon,
            String province, String scenic_id, String scenic_name) {
        this.id = id;
        this.city = city;
        this.lat = lat;
        this.lon = lon;
        this.province = province;
        this.scenic_id = scenic_id;
        this.scenic_name = scenic_name;
    }
    /**
     * Leaves every field null.
     */
    public UserScene() {
    }
    public String getCity() {
        return this.city;
    }
    public Long getId() {
        return this.id;
    }
    public String getLat() {
        return this.lat;
    }
    public String getLon() {
        return this.lon;
    }
    public String getProvince() {
        return this.province;
    }
    public String getScenic_id() {
        return this.scenic_id;
    }
    public String getScenic_name() {
        return this.scenic_name;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setLat(String lat) {
        this.lat = lat;
    }
    public void setLon(String lon) {
        this.lon = lon;
    }
    public void setProvince(String province) {
        this.province = province;
    }
    public void setScenic_id(String scenic_id) {
        this.scenic_id = scenic_id;
    }
    public void setScenic_name(String scenic_name) {
        this.scenic_name = scenic_name;
    }

}
