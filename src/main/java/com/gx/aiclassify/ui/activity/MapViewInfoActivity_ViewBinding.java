/*
 * Binds MapViewInfoActivity's map view field from the layout by id and clears it on unbind. A
 * second unbind call throws, because the first one sets target to null before it nulls the field.
 */
package com.gx.aiclassify.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.gx.aiclassify.R;

public class MapViewInfoActivity_ViewBinding implements Unbinder {
  public MapViewInfoActivity target;

  @UiThread
  public MapViewInfoActivity_ViewBinding(MapViewInfoActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapViewInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
