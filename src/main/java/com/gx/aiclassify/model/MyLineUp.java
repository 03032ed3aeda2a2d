/*
 * Holds one flat record as plain mutable fields with getter and setter pairs, and there are no
 * checks or logic between them. The flags are typed inconsistently: invalid_status and is_again
 * are ints, is_invalid, is_stop and is_vip are strings, and jpush_alias is a boolean, so callers
 * must compare each one in its own type. Unset fields keep Java defaults, which are 0 for ints,
 * false for the boolean and null for strings.
 */
package com.gx.aiclassify.model;

public class MyLineUp {
    private int group;
    private String images;
    private int invalid_status;
    private int is_again;
    private String is_invalid;
    private String is_stop;
    private String is_vip;
    private boolean jpush_alias;
    private String line;
    /**
     * line_id is an int here, but Orders keeps its line_id as a String, so moving a value between
     * the two needs an explicit parse or format.
     */
    private int line_id;
    /**
     * line_time is held as text, and nothing here parses or checks its format.
     */
    private String line_time;
    private String number;
    /**
     * people is kept as a String while people_ahead is an int, so only people_ahead can be used in
     * arithmetic without parsing.
     */
    private String people;
    private int people_ahead;
    private String project_name;
    private String qrcode_image;
    private String scenic_name;
    private String title;

    public int getGroup() {
        return this.group;
    }

    public String getImages() {
        return this.images;
    }

    public int getInvalid_status() {
        return this.invalid_status;
    }

    public int getIs_again() {
        return this.is_again;
    }

    public String getIs_invalid() {
        return this.is_invalid;
    }

    public String getIs_stop() {
        return this.is_stop;
    }

    public String getIs_vip() {
        return this.is_vip;
    }

    public String getLine() {
        return this.line;
    }

    public int getLine_id() {
        return this.line_id;
    }

    public String getLine_time() {
        return this.line_time;
    }

    public String getNumber() {
        return this.number;
    }

    public String getPeople() {
        return this.people;
    }

    public int getPeople_ahead() {
        return this.people_ahead;
    }

    public String getProject_name() {
        return this.project_name;
    }

    public String getQrcode_image() {
        return this.qrcode_image;
    }

    public String getScenic_name() {
        return this.scenic_name;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * The boolean getter uses the is prefix, so tools that find getters by JavaBean naming reach
     * jpush_alias through isJpush_alias rather than a get method.
     */
    public boolean isJpush_alias() {
        return this.jpush_alias;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setInvalid_status(int invalid_status) {
        this.invalid_status = invalid_status;
    }

    public void setIs_again(int is_again) {
        this.is_again = is_again;
    }

    public void setIs_invalid(String is_invalid) {
        this.is_invalid = is_invalid;
    }

    public void setIs_stop(String is_stop) {
        this.is_stop = is_stop;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public void setJpush_alias(boolean jpush_alias) {
        this.jpush_alias = jpush_alias;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public void setLine_id(int line_id) {
        this.line_id = line_id;
    }

    public void setLine_time(String line_time) {
        this.line_time = line_time;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public void setPeople_ahead(int people_ahead) {
        this.people_ahead = people_ahead;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public void setQrcode_image(String qrcode_image) {
        this.qrcode_image = qrcode_image;
    }

    public void setScenic_name(String scenic_name) {
        this.scenic_name = scenic_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
