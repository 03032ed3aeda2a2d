/*
 * Pairs an AMap LatLng with a title and exposes the position through ClusterItem's getPosition.
 */
package com.gx.aiclassify.model;

import com.amap.api.maps.model.LatLng;

public class RegionItem implements ClusterItem{
    private LatLng mLatLng;
    private String mTitle;

    /**
     * Both arguments are stored as given, without null checks.
     */
    public RegionItem(LatLng latLng, String title){
        mLatLng = latLng;
        mTitle = title;
    }

    @Override
    public LatLng getPosition() {
        return this.mLatLng;
    }

    /**
     * 获取单个点标题
     */
    public String getTitle (){
        return mTitle;
    }
}
