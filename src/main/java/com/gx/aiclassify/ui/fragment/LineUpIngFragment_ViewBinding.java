/*
 * Binds LineUpIngFragment's fields to views found by id in the inflated layout and routes clicks
 * on btn_go to its onClick. unbind nulls those fields and detaches the click listener. A lookup
 * throws, naming the field, when its view is missing or has the wrong type.
 */
package com.gx.aiclassify.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;
import com.gx.aiclassify.widget.CircleIndicatorView;
import com.lancewu.graceviewpager.GraceViewPager;

public class LineUpIngFragment_ViewBinding implements Unbinder {
  public LineUpIngFragment target;

  public View btnGoView;

  public LineUpIngFragment_ViewBinding(final LineUpIngFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the btnGo field and the click binding, and the view is kept in
    // btnGoView so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btnGo' and method 'onClick'");
    target.btnGo = Utils.castView(view, R.id.btn_go, "field 'btnGo'", Button.class);
    btnGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicatorView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", GraceViewPager.class);
    target.ivEmpter = Utils.findRequiredViewAsType(source, R.id.iv_emtper, "field 'ivEmpter'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LineUpIngFragment target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGo = null;
    target.indicator = null;
    target.viewPager = null;
    target.ivEmpter = null;
    target.rlContent = null;

    // Clears the listener, which holds the fragment through its captured target.
    btnGoView.setOnClickListener(null);
    btnGoView = null;
  }
}
