/*
 * Holds a province name and a list of ListDTO entries, each describing one scenic spot by id,
 * name, city, logo image and coordinate strings. Both classes only store and return values without
 * validation; unset strings and the list stay null, and the int id stays 0.
 */
package com.gx.aiclassify.model;

import java.util.List;

public class SelectScene {

    private String province_name;
    /**
     * The setter keeps the caller's list reference, so later edits to that list are visible
     * through getList.
     */
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public static class ListDTO {

        private String city;
        private int id;
        /**
         * Latitude and longitude are kept as text and must be parsed before any numeric use.
         */
        private String latitude;
        private String logo_image;
        private String longitude;
        private String scenic_name;

        public String getCity() {
            return city;
        }

        public int getId() {
            return id;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLogo_image() {
            return logo_image;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getScenic_name() {
            return scenic_name;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLogo_image(String logo_image) {
            this.logo_image = logo_image;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setScenic_name(String scenic_name) {
            this.scenic_name = scenic_name;
        }
    }
}
