/*
 * Groups one record's scalar fields with three lists of nested records: banners, lives and
 * panoramas, each a static nested class of plain fields with getters and setters. Readers take the
 * outer object and then iterate whichever list they need. Nothing here fills, copies or checks the
 * lists, so a list that was never set reads as null rather than empty. latitude and longitude are
 * strings, so they must be parsed before use as coordinates.
 */
package com.gx.aiclassify.model;

import java.util.List;

public class RealScene {
    /**
     * The getter returns this same list reference and the setter stores the caller's list as
     * given, so changes made through either side show in the other.
     */
    private List<BannerDTO> banner;
    private String city;
    private String latitude;
    private List<LivesDTO> lives;
    private String longitude;
    private List<PanoramaDTO> panorama;
    private String province;
    /**
     * scenic_id is a String, so comparing it with numeric ids needs a conversion.
     */
    private String scenic_id;
    private String scenic_name;

    /**
     * Static nested, so instances can be created without an outer RealScene, and each one holds
     * one image string and one path string.
     */
    public static class BannerDTO {
        private String image;
        private String path;

        public String getImage() {
            return this.image;
        }

        public String getPath() {
            return this.path;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * Static nested record for one entry of lives. id and heard are ints that default to 0 when
     * unset, and the four remaining fields are strings that default to null.
     */
    public static class LivesDTO {
        private String device_id;
        private int heard;
        private int id;
        private String live_image;
        private String live_title;
        private String plus;

        public String getDevice_id() {
            return this.device_id;
        }

        public int getHeard() {
            return this.heard;
        }

        public int getId() {
            return this.id;
        }

        public String getLive_image() {
            return this.live_image;
        }

        public String getLive_title() {
            return this.live_title;
        }

        public String getPlus() {
            return this.plus;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setHeard(int heard) {
            this.heard = heard;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLive_image(String live_image) {
            this.live_image = live_image;
        }

        public void setLive_title(String live_title) {
            this.live_title = live_title;
        }

        public void setPlus(String plus) {
            this.plus = plus;
        }
    }

    /**
     * Static nested record for one entry of panorama. id is an int, while cover_image, title and
     * url are strings stored without checks.
     */
    public static class PanoramaDTO {
        private String cover_image;
        private int id;
        private String title;
        private String url;

        public String getCover_image() {
            return this.cover_image;
        }

        public int getId() {
            return this.id;
        }

        public String getTitle() {
            return this.title;
        }

        public String getUrl() {
            return this.url;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public List<BannerDTO> getBanner() {
        return this.banner;
    }

    public String getCity() {
        return this.city;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public List<LivesDTO> getLives() {
        return this.lives;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public List<PanoramaDTO> getPanorama() {
        return this.panorama;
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

    public void setBanner(List<BannerDTO> banner) {
        this.banner = banner;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * The setter accepts any string, including one that does not parse as a number.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLives(List<LivesDTO> lives) {
        this.lives = lives;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPanorama(List<PanoramaDTO> panorama) {
        this.panorama = panorama;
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
