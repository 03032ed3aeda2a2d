/*
 * Binds CustomerFragment's recyclerView and tvSceneName fields and routes clicks on tv_call and
 * ll_change_scene to its onClick. The two clickable views are kept in fields so unbind can remove
 * their listeners. After unbind the fragment's fields are null, and a second unbind throws.
 */
package com.gx.aiclassify.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;

public class CustomerFragment_ViewBinding implements Unbinder {
  public CustomerFragment target;

  public View callView;

  public View sceneView;

  public CustomerFragment_ViewBinding(CustomerFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSceneName = Utils.findRequiredViewAsType(source, R.id.tv_scene_name, "field 'tvSceneName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_call, "method 'onClick'");
    callView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has passed on. It then
    // calls doClick, which forwards the view to onClick, where the view's id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_scene, "method 'onClick'");
    sceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvSceneName = null;

    callView.setOnClickListener(null);
    callView = null;
    sceneView.setOnClickListener(null);
    sceneView = null;
  }
}
