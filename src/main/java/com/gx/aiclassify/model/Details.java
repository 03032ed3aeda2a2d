/*
 * Carries one record of line and project data as private fields with plain accessors and no logic,
 * so every getter returns exactly what was last set or the Java default (0, 0.0, false or null).
 * Yes/no-style values come in mixed types: is_invalid, is_stop and is_vip are Strings, is_again
 * and invalid_status are ints, and jpush_alias is a boolean, so callers must compare each one in
 * its own type.
 */
package com.gx.aiclassify.model;

public class Details {

    /**
     * The int fields start at 0 when never set, so a 0 read back cannot be told apart from a value
     * that was never assigned.
     */
    private int change_people;
    private String createtime;
    private int game_people;
    private int game_time;
    private String images;
    private int invalid_status;
    private int is_again;
    /**
     * Held as text, unlike is_again and invalid_status above, so a check must use String equals
     * rather than an int comparison, and must allow for null.
     */
    private String is_invalid;
    private String is_stop;
    private String is_vip;
    private boolean jpush_alias;
    /**
     * line_id and line_number are Strings here, while Home keeps line_id as an int, so moving the
     * value between the two classes needs parsing or formatting.
     */
    private String line_id;
    private String line_number;
    private String line_time;
    /**
     * An int here, whereas Home stores line_vip_time as a String.
     */
    private int line_vip_time;
    private String number;
    private int people;
    private int people_ahead;
    /**
     * A double, whereas Home stores price as a String; arithmetic on a double can show binary
     * rounding, for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double price;
    private int project_id;
    private String project_name;
    private String qrcode_image;
    private String remake;
    /**
     * scenic_id is a String here and in Home but an int in LivePlay and LiveSwitch.
     */
    private String scenic_id;
    private String scenic_name;
    private String title;

    public int getChange_people() {
        return change_people;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getGame_people() {
        return game_people;
    }

    public int getGame_time() {
        return game_time;
    }

    public String getImages() {
        return images;
    }

    public int getInvalid_status() {
        return invalid_status;
    }

    public int getIs_again() {
        return is_again;
    }

    public String getIs_invalid() {
        return is_invalid;
    }

    public String getIs_stop() {
        return is_stop;
    }

    public String getIs_vip() {
        return is_vip;
    }


    public String getLine_id() {
        return line_id;
    }

    public String getLine_number() {
        return line_number;
    }

    public String getLine_time() {
        return line_time;
    }

    public int getLine_vip_time() {
        return line_vip_time;
    }

    public String getNumber() {
        return number;
    }

    public int getPeople() {
        return people;
    }

    public int getPeople_ahead() {
        return people_ahead;
    }

    public double getPrice() {
        return price;
    }

    public int getProject_id() {
        return project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getQrcode_image() {
        return qrcode_image;
    }

    public String getRemake() {
        return remake;
    }

    public String getScenic_id() {
        return scenic_id;
    }

    public String getScenic_name() {
        return scenic_name;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The boolean getter uses the is-prefix, so the method is isJpush_alias while the bean
     * property it exposes is jpush_alias.
     */
    public boolean isJpush_alias() {
        return jpush_alias;
    }

    public void setChange_people(int change_people) {
        this.change_people = change_people;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setGame_people(int game_people) {
        this.game_people = game_people;
    }

    public void setGame_time(int game_time) {
        this.game_time = game_time;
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

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public void setLine_number(String line_number) {
        this.line_number = line_number;
    }

    public void setLine_time(String line_time) {
        this.line_time = line_time;
    }

    public void setLine_vip_time(int line_vip_time) {
        this.line_vip_time = line_vip_time;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public void setPeople_ahead(int people_ahead) {
        this.people_ahead = people_ahead;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public void setQrcode_image(String qrcode_image) {
        this.qrcode_image = qrcode_image;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }

    public void setScenic_id(String scenic_id) {
        this.scenic_id = scenic_id;
    }

    public void setScenic_name(String scenic_name) {
        this.scenic_name = scenic_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
