/*
 * Keeps one past search text under a key.
 */
package com.gx.aiclassify.model;

/**
 * greenDAO entity: one search history entry.
 */
public class HistorySearch {

    /**
     * Boxed Long so the key can be null until one is assigned.
     */
    private Long id;
    private String text;

    public HistorySearch(Long id, String text) {
        this.id = id;
        this.text = text;
    }

    /**
     * Leaves both fields null.
     */
    public HistorySearch() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
