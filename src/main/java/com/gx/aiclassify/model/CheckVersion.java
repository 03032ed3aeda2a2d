/*
 * Read-only version record; force is a primitive boolean, so it reads false whenever the field was
 * never set.
 */
package com.gx.aiclassify.model;

/**
 * Latest app version: version name, APK url and whether the update is forced.
 */
public class CheckVersion {

    private String version;
    private String url;
    private boolean force;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public boolean isForce() {
        return force;
    }
}
