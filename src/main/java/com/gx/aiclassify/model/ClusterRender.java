package com.gx.aiclassify.model;

import android.graphics.drawable.Drawable;

/**
 * 聚合元素渲染器 定义创建聚合点样式
 */
public interface ClusterRender {

    /**
     * 根据点数量 创建图标 创建自定义图标  可以通过marker的icon属性显示自定义图标
     * @param clusterNum 点数量
     * @return 图标
     */
    Drawable getDrawAble(int clusterNum);
}
