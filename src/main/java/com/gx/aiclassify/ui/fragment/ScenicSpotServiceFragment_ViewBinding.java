/*
 * Binds the fragment's views. The constructor finds each required view in source, stores it in a
 * target field and gives the four clickable views debounced listeners, all of which call
 * target.onClick. unbind reverses this by nulling those fields and detaching the listeners.
 */
package com.gx.aiclassify.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.gx.aiclassify.R;

public class ScenicSpotServiceFragment_ViewBinding implements Unbinder {
    public ScenicSpotServiceFragment target;

    /**
     * Kept so unbind can remove the click listeners these views received.
     */
    public View locationView;
    public View scanView;
    public View expandView;
    public View selectSceneView;

    public ScenicSpotServiceFragment_ViewBinding(final ScenicSpotServiceFragment target, View source) {
        this.target = target;

        View view;
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
        // A single lookup serves both the ivLocation field and the click listener.
        view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onClick'");
        target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvSceneName = Utils.findRequiredViewAsType(source, R.id.tv_scene_name, "field 'tvSceneName'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
        scanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_expand, "method 'onClick'");
        expandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_scene, "method 'onClick'");
        selectSceneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ScenicSpotServiceFragment target = this.target;
        // Works only once: a second call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to the bound views.
        target.mapView = null;
        target.ivLocation = null;
        target.recyclerView = null;
        target.tvSceneName = null;
        target.tvTitle = null;
        target.tvDistance = null;
        target.tvAddress = null;

        locationView.setOnClickListener(null);
        locationView = null;
        scanView.setOnClickListener(null);
        scanView = null;
        expandView.setOnClickListener(null);
        expandView = null;
        selectSceneView.setOnClickListener(null);
        selectSceneView = null;
    }

}
