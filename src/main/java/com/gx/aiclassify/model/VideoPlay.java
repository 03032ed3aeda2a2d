/*
 * Read-only clip record with a list of related clips; each related clip is a VideosDTO whose type
 * and select values can be changed locally.
 */
package com.gx.aiclassify.model;

import java.util.List;

/**
 * Moment (recorded clip) to play: title, likes, url, cover, introduction, chat room and related clips.
 */
public class VideoPlay {

    private String title;
    /**
     * Primitive int, so a clip with no like count reads 0.
     */
    private int heart;
    private String url;
    private String image;
    private String introduce;
    private String room;
    /**
     * Null when never filled, so code that walks it must check first.
     */
    private List<VideosDTO> videos;

    public String getTitle() {
        return title;
    }

    public int getHeart() {
        return heart;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getRoom() {
        return room;
    }

    public List<VideosDTO> getVideos() {
        return videos;
    }

    public static class VideosDTO {

        private String url;
        private String title;
        private String image;
        private String introduce;
        /**
         * The only field of VideosDTO besides select with a setter, so code can relabel a clip
         * after reading it.
         */
        private String type;
        /**
         * Starts false; setSelect lets a list mark the chosen clip, and nothing here clears the
         * flag on the other clips when one is set.
         */
        private boolean select;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getType() {
            return type;
        }

        public boolean isSelect() {
            return select;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
