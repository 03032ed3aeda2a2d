/*
 * Mutable picker entry; num starts at 0 and select at false, so nothing is chosen until
 * setSelect(true) is called.
 */
package com.gx.aiclassify.model;

/**
 * Entry of the people-count picker: the count and whether it is selected.
 */
public class HomeDialog {

    private int num;
    private boolean select;

    public int getNum() {
        return num;
    }

    public boolean isSelect() {
        return select;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
