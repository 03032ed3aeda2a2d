/*
 * Mutable chat line holding a type flag and text; unlike the read-only models it has setters, so
 * code can build one locally.
 */
package com.gx.aiclassify.model;

/**
 * One line of the live chat; type 0 is one's own message, 1 another user's.
 */
public class Chat {

    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
