package com.gx.aiclassify.model;

import com.amap.api.maps.model.LatLng;

/**
 * 聚合元素接口 需要被实现
 */
public interface ClusterItem {


    /**
     * 获取聚合元素的位置
     * @return 位置坐标
     */
    LatLng getPosition();
}
