/*
 * Holds the same top-level fields as LivePlay (image, title, plus, room, content, weather,
 * scenic_id, heart) with plain accessors, but without the videos list and with lives typed
 * loosely.
 */
package com.gx.aiclassify.model;

/**
 * 列表切换视频
 */

public class LiveSwitch {

    private String live_image;
    private String live_title;
    private String plus;
    private int scenic_id;
    private String weather;
    private String room;
    private String content;
    /**
     * Both int fields, heart and scenic_id, read 0 when never set.
     */
    private int heart;
    /**
     * Typed as Object, so it holds whatever value was assigned, a list or anything else, and a
     * caller must check its runtime type with instanceof before casting or a ClassCastException
     * follows.
     */
    private Object lives;

    public String getContent() {
        return content;
    }

    public int getHeart() {
        return heart;
    }

    public String getLive_image() {
        return live_image;
    }

    public String getLive_title() {
        return live_title;
    }

    public Object getLives() {
        return lives;
    }

    public String getPlus() {
        return plus;
    }

    public String getRoom() {
        return room;
    }

    public int getScenic_id() {
        return scenic_id;
    }

    public String getWeather() {
        return weather;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public void setLive_image(String live_image) {
        this.live_image = live_image;
    }

    public void setLive_title(String live_title) {
        this.live_title = live_title;
    }

    public void setLives(Object lives) {
        this.lives = lives;
    }

    public void setPlus(String plus) {
        this.plus = plus;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public void setScenic_id(int scenic_id) {
        this.scenic_id = scenic_id;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }
}
