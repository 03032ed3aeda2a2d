/*
 * Groups map items under one centre point and keeps the marker drawn for that group.
 */
package com.gx.aiclassify.model;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * A cluster of map items around a centre point, drawn as one marker.
 */
public class Cluster {

    private LatLng centerLatLng;
    /**
     * Starts empty, so getClusterCount is 0 until addClusterItem runs; it is a plain list, so the
     * same item added twice counts twice.
     */
    private List<ClusterItem> clusterItems = new ArrayList<>();
    private Marker marker;

    public Cluster(LatLng centerLatLng) {
        this.centerLatLng = centerLatLng;
    }

    public LatLng getCenterLatLng() {
        return centerLatLng;
    }

    public void addClusterItem(ClusterItem item) {
        clusterItems.add(item);
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it also changes getClusterCount.
     */
    public List<ClusterItem> getClusterItems() {
        return clusterItems;
    }

    public int getClusterCount() {
        return clusterItems.size();
    }

    public Marker getMarker() {
        return marker;
    }

    /**
     * The marker is null until this is called.
     */
    public void setMarker(Marker marker) {
        this.marker = marker;
    }
}
