/*
 * Holds one order as plain mutable fields with getter and setter pairs, and nothing is computed or
 * validated. total_fee and createtime are kept as strings, so the caller must parse them before
 * any sums or date comparisons, and an unset string field reads as null.
 */
package com.gx.aiclassify.model;

public class Orders {
    private String createtime;
    /**
     * invalid_status is a String here, while MyLineUp holds it as an int.
     */
    private String invalid_status;
    /**
     * is_vip is an int here but a String in MyLineUp, so values from the two types cannot be
     * compared directly.
     */
    private int is_vip;
    private String line_id;
    private String line_time;
    private String order_sn;
    /**
     * people is an int in this type, unlike the String people field in MyLineUp, and an unset
     * count reads as 0.
     */
    private int people;
    private String project_image;
    private String project_name;
    private String scenic_name;
    /**
     * status is free text, and the setter enforces no set of allowed values.
     */
    private String status;
    private String total_fee;

    public String getCreatetime() {
        return this.createtime;
    }

    public String getInvalid_status() {
        return this.invalid_status;
    }

    public int getIs_vip() {
        return this.is_vip;
    }

    public String getLine_id() {
        return this.line_id;
    }

    public String getLine_time() {
        return this.line_time;
    }

    public String getOrder_sn() {
        return this.order_sn;
    }

    public int getPeople() {
        return this.people;
    }

    public String getProject_image() {
        return this.project_image;
    }

    public String getProject_name() {
        return this.project_name;
    }

    public String getScenic_name() {
        return this.scenic_name;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTotal_fee() {
        return this.total_fee;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setInvalid_status(String invalid_status) {
        this.invalid_status = invalid_status;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public void setLine_time(String line_time) {
        this.line_time = line_time;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public void setProject_image(String project_image) {
        this.project_image = project_image;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public void setScenic_name(String scenic_name) {
        this.scenic_name = scenic_name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }
}
