/*
 * Holds the fields of an image upload result: a url string, a status flag, a file size, and an
 * image width and height. It only stores and returns values; unset numbers read as 0 and status as
 * false.
 */
package com.gx.aiclassify.model;

public class UpLoadImage {

    private String url;
    private boolean status;
    /**
     * As an int, this caps values at 2,147,483,647.
     */
    private int filesize;
    private int imageheight;
    private int imagewidth;

    public int getFilesize() {
        return filesize;
    }

    public int getImageheight() {
        return imageheight;
    }

    public int getImagewidth() {
        return imagewidth;
    }

    public String getUrl() {
        return url;
    }

    public boolean isStatus() {
        return status;
    }

    public void setFilesize(int filesize) {
        this.filesize = filesize;
    }

    public void setImageheight(int imageheight) {
        this.imageheight = imageheight;
    }

    public void setImagewidth(int imagewidth) {
        this.imagewidth = imagewidth;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
