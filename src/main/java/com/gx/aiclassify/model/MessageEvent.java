/*
 * Carries a string type tag plus one payload: a text value, an optional second text value, an
 * integer, or an AMap location. Each constructor fills the type and one payload shape, and the
 * setters can change any field afterwards.
 */
package com.gx.aiclassify.model;

import com.amap.api.location.AMapLocation;

public class MessageEvent {
    private AMapLocation location;
    private int tips;
    private String type;
    private String value;
    private String value2;

    /**
     * Leaves tips at 0 and both value2 and location null, so a reader must choose which payload to
     * read based on type.
     */
    public MessageEvent(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public AMapLocation getLocation() {
        return this.location;
    }

    public int getTips() {
        return this.tips;
    }

    public String getType() {
        return this.type;
    }

    public String getValue() {
        return this.value;
    }

    public String getValue2() {
        return this.value2;
    }

    public void setLocation(AMapLocation location) {
        this.location = location;
    }

    public void setTips(int tips) {
        this.tips = tips;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    /**
     * Only tips is set here, so value, value2 and location stay null.
     */
    public MessageEvent(String type, int tips) {
        this.type = type;
        this.tips = tips;
    }

    public MessageEvent(String type, String value, String value2) {
        this.type = type;
        this.value = value;
        this.value2 = value2;
    }

    public MessageEvent(String type, AMapLocation location) {
        this.type = type;
        this.location = location;
    }
}
