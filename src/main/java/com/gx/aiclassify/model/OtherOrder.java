/*
 * Holds a second order shape as plain mutable fields with getter and setter pairs. Unlike Orders,
 * total_fee is a double and status is an int. Creation time exists both as an int in createtime
 * and as text in createtime_txt, and no code here keeps the two in step.
 */
package com.gx.aiclassify.model;

public class OtherOrder {
    private String body;
    private int createtime;
    private String createtime_txt;
    private String device_id;
    private String orde_sn;
    private int status;
    /**
     * As a double, total_fee can carry binary rounding error, so totals summed from it may need
     * rounding before display.
     */
    private double total_fee;

    public String getBody() {
        return this.body;
    }

    public int getCreatetime() {
        return this.createtime;
    }

    public String getCreatetime_txt() {
        return this.createtime_txt;
    }

    public String getDevice_id() {
        return this.device_id;
    }

    public String getOrde_sn() {
        return this.orde_sn;
    }

    public int getStatus() {
        return this.status;
    }

    public double getTotal_fee() {
        return this.total_fee;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public void setCreatetime_txt(String createtime_txt) {
        this.createtime_txt = createtime_txt;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setOrde_sn(String orde_sn) {
        this.orde_sn = orde_sn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal_fee(double total_fee) {
        this.total_fee = total_fee;
    }
}
