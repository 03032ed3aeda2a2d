/*
 * Holds a scan target as three strings; with getters only, the fields stay null unless filled from
 * outside.
 */
package com.gx.aiclassify.model;

/**
 * What a scanned QR code points at: type of target ("device" or "scenic"), its id and a url.
 */
public class AppScan {

    private String type;
    private String id;
    private String url;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
