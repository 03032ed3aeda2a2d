/*
 * Mutable picker entry with public fields and no getters.
 */
package com.gx.aiclassify.model;

import java.util.List;

/**
 * Left-hand province entry of the scene picker, with the scene rows under it.
 */
public class SortBean {
    public int id;
    public String bigSortName;
    public List<SortItem> list;
    /**
     * Not set by the constructor, so every new entry starts unselected.
     */
    public boolean isSelected;

    /**
     * The list is kept by reference, so later changes to it show through this entry.
     */
    public SortBean(int id, String bigSortName, List<SortItem> list) {
        this.id = id;
        this.bigSortName = bigSortName;
        this.list = list;
    }
}
