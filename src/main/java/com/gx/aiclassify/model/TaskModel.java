/*
 * Record carrying only a nullable Long key, which the no-arg constructor leaves null until setId
 * runs.
 */
package com.gx.aiclassify.model;

/**
 * greenDAO entity TaskModel; it holds only its key.
 */
public class TaskModel {

    private Long id;

    public TaskModel(Long id) {
        this.id = id;
    }

    public TaskModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
