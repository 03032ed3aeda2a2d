/*
 * Holds a title and a selection flag; isSelect/setSelect expose the flag as bean property select,
 * defaulting to false.
 */
package com.gx.aiclassify.model;

public class SortModel {
    private boolean isSelect;
    private String title;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
