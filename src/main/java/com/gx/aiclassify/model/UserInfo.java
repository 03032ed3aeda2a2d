/*
 * Holds a user's avatar and username, two separate number strings (mobile and phone), order and
 * message counts, and an is_real int. Accessors store and return values without any checks.
 */
package com.gx.aiclassify.model;

public class UserInfo {

    private String avatar;
    private String username;
    private String mobile;
    private String phone;
    /**
     * Counts default to 0 until set, so 0 cannot be told apart from a value never loaded.
     */
    private int order_count;
    private int msg_count;
    /**
     * An int rather than a boolean; nothing here limits it to particular values.
     */
    private int is_real;

    public String getAvatar() {
        return avatar;
    }

    public int getIs_real() {
        return is_real;
    }

    public String getMobile() {
        return mobile;
    }

    public int getMsg_count() {
        return msg_count;
    }

    public int getOrder_count() {
        return order_count;
    }

    public String getPhone() {
        return phone;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIs_real(int is_real) {
        this.is_real = is_real;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMsg_count(int msg_count) {
        this.msg_count = msg_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
