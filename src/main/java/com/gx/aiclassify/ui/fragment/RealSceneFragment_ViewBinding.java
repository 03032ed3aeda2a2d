/*
 * Butter Knife binder for the scene page: it stores the banner, list and title views into the
 * fragment's fields and makes the select-scene area and the QR icon call the fragment's onClick.
 * Both clickable views are kept so unbind can remove their listeners after clearing the fields.
 * After unbind the fragment's view fields are null and those clicks reach nothing.
 */
package com.gx.aiclassify.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;
import com.youth.banner.Banner;

public class RealSceneFragment_ViewBinding implements Unbinder {
  public RealSceneFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  public View selectSceneView;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  public View qrCodeView;

  public RealSceneFragment_ViewBinding(RealSceneFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_channel_list, "field 'recyclerView'", RecyclerView.class);
    target.tvSceneName = Utils.findRequiredViewAsType(source, R.id.tv_scene_name, "field 'tvSceneName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_select_scene, "method 'onClick'");
    selectSceneView = view;
    // The debouncing listener drops rapid repeat clicks, then passes the view to onClick, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "method 'onClick'");
    qrCodeView = view;
    // Same handler as the select-scene area; onClick tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RealSceneFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.recyclerView = null;
    target.tvSceneName = null;

    // Removing the listeners stops these views from calling back into the fragment once it is
    // unbound.
    selectSceneView.setOnClickListener(null);
    selectSceneView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
  }
}
