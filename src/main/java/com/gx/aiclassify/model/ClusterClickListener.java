package com.gx.aiclassify.model;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * 聚合元素点击监听
 */
public interface ClusterClickListener {

    /**
     * 点击事件
     * @param marker 标记
     * @param clusterItems  点集合 可能是一个  也可能是多个
     */
    void onClick(Marker marker, List<ClusterItem> clusterItems);
}
