/*
 * Holds one chat-list entry whose itemType picks one of the three MESSAGE_* constants, exposed
 * through MultiItemEntity.getItemType so a multi-type list adapter can choose a row layout; the
 * two content strings and topList are plain fields set independently of that type.
 */
package com.gx.aiclassify.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CustomService implements MultiItemEntity {
    private String custom_content;
    private String me_content;
    /**
     * Defaults to 0, which equals MESSAGE_CUSTOM, until setItemType is called; the setter accepts
     * any int, not only the three constants.
     */
    private int itemType;

    /**
     * Null until setTopList is called, so callers must check before iterating.
     */
    private List<CustomTop> topList;

    public static final int MESSAGE_TOP = 2;
    public static final int MESSAGE_CUSTOM = 0;
    public static final int MESSAGE_ME = 1;

    public String getCustom_content() {
        return custom_content;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getMe_content() {
        return me_content;
    }

    public List<CustomTop> getTopList() {
        return topList;
    }

    public void setCustom_content(String custom_content) {
        this.custom_content = custom_content;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMe_content(String me_content) {
        this.me_content = me_content;
    }

    public void setTopList(List<CustomTop> topList) {
        this.topList = topList;
    }
}
