/*
 * Read-only pair of a token string and an int id, which reads 0 when unset.
 */
package com.gx.aiclassify.model;

/**
 * Login result: token and user id.
 */
public class UserModel {

    private String token;
    private int id;

    public String getToken() {
        return token;
    }

    public int getId() {
        return id;
    }
}
