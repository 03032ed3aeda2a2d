/*
 * Holds live-video data: title, image, room, weather, content and heart count at the top level,
 * plus two nested lists, videos of VideosDTO and lives of LivesDTO. All members are plain fields
 * with accessors, so both lists stay null until setVideos or setLives is called and callers must
 * check before iterating. LiveSwitch repeats the top-level fields but types lives as Object and
 * has no videos list.
 */
package com.gx.aiclassify.model;

import java.util.List;

/**
 * livePlay
 */
public class LivePlay {

    private String live_image;
    private String live_title;
    private String plus;
    private String room;
    private String content;
    private List<VideosDTO> videos;
    private String weather;
    /**
     * scenic_id is an int here but a String in Details and Home.
     */
    private int scenic_id;
    /**
     * Defaults to 0 when never set.
     */
    private int heart;

    private List<LivesDTO> lives;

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

    public List<LivesDTO> getLives() {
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

    public List<VideosDTO> getVideos() {
        return videos;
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

    public void setLives(List<LivesDTO> lives) {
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

    public void setVideos(List<VideosDTO> videos) {
        this.videos = videos;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    /**
     * Static nested, so instances need no enclosing LivePlay; each holds one video's id, image and
     * title, with id defaulting to 0.
     */
    public static class VideosDTO {

        private String image;
        private String title;
        private int id;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    /**
     * Static nested entry for one live feed; its device_id, live_image and live_title mirror
     * Highlight's fields of the same names.
     */
    public static class LivesDTO {

        private String device_id;
        private String live_image;
        private String live_title;
        /**
         * Defaults to false; because the getter is isSelect and the setter setSelect, the bean
         * property is named select, not isSelect.
         */
        private boolean isSelect;

        public String getDevice_id() {
            return device_id;
        }

        public String getLive_image() {
            return live_image;
        }

        public String getLive_title() {
            return live_title;
        }


        public boolean isSelect() {
            return isSelect;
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


        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
