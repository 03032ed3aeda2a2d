/*
 * Stores one project and line summary with plain accessors and no logic, so every getter returns
 * the last value set or the Java default. Several fields share names with Details but not types:
 * is_vip and line_id are ints here, line_vip_time and price are Strings, so values moved between
 * the two classes need conversion.
 */
package com.gx.aiclassify.model;

public class Home {

    /**
     * Boolean getters use the is-prefix, giving isUpgradevip and, for is_line, the doubled name
     * isIs_line.
     */
    private boolean upgradevip;
    private String line_vip_time;
    private int project_id;
    private String project_name;
    private boolean is_line;
    private String project_image;
    /**
     * An int here but a String in Details.
     */
    private int  line_id;
    private int group;
    private int people;
    private int game_time;
    private int is_operate;
    /**
     * An int flag here, while Details holds is_vip as a String, so a check written for one class
     * cannot be reused unchanged on the other.
     */
    private int is_vip;
    private int change_people;
    private String line_time;
    /**
     * Kept as text, so any sum or comparison needs parsing first, and parsing throws on null or on
     * text that is not a number.
     */
    private String price;
    /**
     * A separate String from the int is_operate; nothing in this class keeps the two consistent.
     */
    private String operate_str;
    private String scenic_id;
    private String scenic_name;

    public String getLine_vip_time() {
        return line_vip_time;
    }

    public void setLine_vip_time(String line_vip_time) {
        this.line_vip_time = line_vip_time;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getProject_image() {
        return project_image;
    }

    public void setProject_image(String project_image) {
        this.project_image = project_image;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public int getPeople() {
        return people;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public int getGame_time() {
        return game_time;
    }

    public void setGame_time(int game_time) {
        this.game_time = game_time;
    }

    public int getChange_people() {
        return change_people;
    }

    public void setChange_people(int change_people) {
        this.change_people = change_people;
    }

    public String getLine_time() {
        return line_time;
    }

    public void setLine_time(String line_time) {
        this.line_time = line_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isIs_line() {
        return is_line;
    }

    public void setIs_line(boolean is_line) {
        this.is_line = is_line;
    }

    public int getLine_id() {
        return line_id;
    }

    public void setLine_id(int line_id) {
        this.line_id = line_id;
    }

    public boolean isUpgradevip() {
        return upgradevip;
    }

    public void setUpgradevip(boolean upgradevip) {
        this.upgradevip = upgradevip;
    }

    public int getIs_operate() {
        return is_operate;
    }

    public void setIs_operate(int is_operate) {
        this.is_operate = is_operate;
    }

    public String getOperate_str() {
        return operate_str;
    }

    public void setOperate_str(String operate_str) {
        this.operate_str = operate_str;
    }

    public String getScenic_id() {
        return scenic_id;
    }

    public void setScenic_id(String scenic_id) {
        this.scenic_id = scenic_id;
    }

    public String getScenic_name() {
        return scenic_name;
    }

    public void setScenic_name(String scenic_name) {
        this.scenic_name = scenic_name;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }
}
