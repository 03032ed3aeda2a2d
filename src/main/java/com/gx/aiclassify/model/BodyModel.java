/*
 * Read-only pair of an int code and a message; nothing here assigns them.
 */
package com.gx.aiclassify.model;

/**
 * Error body of a non-200 HTTP answer: code and msg.
 */
public class BodyModel {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
