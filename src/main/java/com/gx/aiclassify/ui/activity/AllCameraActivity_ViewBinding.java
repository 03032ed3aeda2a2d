/*
 * Connects AllCameraActivity to its layout. The constructor finds the map view and the back button
 * in the source tree and assigns the map view to the activity. Back-button taps go to onClick
 * through a debouncing listener. unbind reverses all of this.
 */
package com.gx.aiclassify.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.gx.aiclassify.R;

public class AllCameraActivity_ViewBinding implements Unbinder {
    public AllCameraActivity target;

    public View backView;

    public AllCameraActivity_ViewBinding(final AllCameraActivity target, View source) {
        this.target = target;

        View view;
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AllCameraActivity target = this.target;
        // Because the first unbind clears target, a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;

        // Removing the listener drops the anonymous listener's hold on the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
