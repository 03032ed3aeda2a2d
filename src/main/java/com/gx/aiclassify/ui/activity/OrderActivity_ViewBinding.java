/*
 * Binds OrderActivity's pager, tab layout and menu icon, and its three click targets. The
 * constructor resolves each view by id, failing when one is missing, and forwards clicks on the
 * menu icon, left_back and the call button to onClick. unbind clears the fields and listeners and
 * may run only once.
 */
package com.gx.aiclassify.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;
import com.gx.aiclassify.widget.TextPlusTabLayout;

public class OrderActivity_ViewBinding implements Unbinder {
  public OrderActivity target;

  public View viewOrderTypeAbMenu;

  public View viewLeftBack;

  public View viewOrderTypeAbCall;

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // The menu view is both the ivMenu field and a click target, so it is found once and then cast
    // to ImageView; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.order_type_ab_menu, "field 'ivMenu' and method 'onClick'");
    target.ivMenu = Utils.castView(view, R.id.order_type_ab_menu, "field 'ivMenu'", ImageView.class);
    viewOrderTypeAbMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.order_type_ab_tab_layout, "field 'tabLayout'", TextPlusTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.order_type_ab_vp, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onClick'");
    viewLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_type_ab_call, "method 'onClick'");
    viewOrderTypeAbCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    // A second call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMenu = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Each stored view's listener is removed, so those views no longer call back into the
    // activity.
    viewOrderTypeAbMenu.setOnClickListener(null);
    viewOrderTypeAbMenu = null;
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewOrderTypeAbCall.setOnClickListener(null);
    viewOrderTypeAbCall = null;
  }
}
