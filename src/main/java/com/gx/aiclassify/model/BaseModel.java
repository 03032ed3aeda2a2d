/*
 * Generic envelope shared by API answers, with T as the payload type; every field has only a
 * getter, so the object is read-only here.
 */
package com.gx.aiclassify.model;

/**
 * Response envelope of the REST API: code (200 = success), msg, data and the extra "more" block.
 */
public class BaseModel<T> {

    private int code;
    private String msg;
    private T data;
    private More more;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public More getMore() {
        return more;
    }
}
