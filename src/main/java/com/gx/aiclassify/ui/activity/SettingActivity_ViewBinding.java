/*
 * Binds SettingActivity's click handling with Butter Knife. The constructor finds three required
 * views in the source tree and routes their clicks to target.onClick, and unbind detaches those
 * listeners. The binder keeps each view it wired so unbind can still reach it after the lookup.
 * unbind must come after construction and may run only once.
 */
package com.gx.aiclassify.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  public View viewIvBack;

  public View viewFlagCache;

  public View viewTvClick;

  /**
   * A missing id makes findRequiredView throw IllegalStateException, with the description string
   * in its message, so the three lookups fail fast in this order.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flag_cache, "method 'onClick'");
    viewFlagCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClick, "method 'onClick'");
    viewTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewFlagCache.setOnClickListener(null);
    viewFlagCache = null;
    viewTvClick.setOnClickListener(null);
    viewTvClick = null;
  }
}
