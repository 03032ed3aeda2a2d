/*
 * Read-only block of three strings with getters only; nothing here sets them, so each can be null.
 */
package com.gx.aiclassify.model;

/**
 * Extra block of some answers: service phone, WeChat id and a fresh token.
 */
public class More {

    private String phone;
    private String token;
    private String weiChat;

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getWeiChat() {
        return weiChat;
    }
}
