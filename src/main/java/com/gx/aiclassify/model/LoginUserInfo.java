/*
 * Record carrying just a nullable Long key; the no-arg constructor leaves that key null until
 * setId runs.
 */
package com.gx.aiclassify.model;

/**
 * greenDAO entity LoginUserInfo; it holds only its key.
 */
public class LoginUserInfo {

    private Long id;

    public LoginUserInfo(Long id) {
        this.id = id;
    }

    public LoginUserInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
