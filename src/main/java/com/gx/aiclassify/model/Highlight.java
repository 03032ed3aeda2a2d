/*
 * Holds a single highlight-video entry as five String fields with plain accessors; device_id,
 * live_image and live_title match the same-named String fields of LivePlay.LivesDTO.
 */
package com.gx.aiclassify.model;

/**
 *  精彩视频Bean
 */

public class Highlight {
    /**
     * type and plus are stored verbatim with no checks, and any field never set returns null.
     */
    private String type;
    private String plus;
    private String device_id;
    private String live_title;       //视频标题
    private String live_image;

    public String getDevice_id() {
        return device_id;
    }

    public String getLive_image() {
        return live_image;
    }

    public String getLive_title() {
        return live_title;
    }

    public String getPlus() {
        return plus;
    }

    public String getType() {
        return type;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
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

    public void setType(String type) {
        this.type = type;
    }
}
