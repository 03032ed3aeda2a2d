/*
 * Connects MyOrderActivity's four indicator and label fields and its three click targets. The
 * constructor finds each view by id, failing when one is missing, and sends clicks on both tab
 * rows and on left_back to the single onClick, which tells them apart by view id. unbind clears
 * the fields and listeners and may run only once.
 */
package com.gx.aiclassify.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  public MyOrderActivity target;

  public View viewOrderTypeRl1;

  public View viewOrderTypeRl2;

  public View viewLeftBack;

  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // Both indicator fields are typed View, so they are looked up without a cast, unlike the
    // TextView labels.
    target.lineUpIng = Utils.findRequiredView(source, R.id.order_type_ing_tab, "field 'lineUpIng'");
    target.tvLineUpIng = Utils.findRequiredViewAsType(source, R.id.order_type_ing_tv, "field 'tvLineUpIng'", TextView.class);
    target.lineUpEnd = Utils.findRequiredView(source, R.id.order_type_ing_line, "field 'lineUpEnd'");
    target.tvLineUpEnd = Utils.findRequiredViewAsType(source, R.id.order_type_ing_tv2, "field 'tvLineUpEnd'", TextView.class);
    // Each click target is kept in its own field, so unbind can detach exactly the listeners set
    // here.
    view = Utils.findRequiredView(source, R.id.order_type_rl_1, "method 'onClick'");
    viewOrderTypeRl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_type_rl_2, "method 'onClick'");
    viewOrderTypeRl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onClick'");
    viewLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineUpIng = null;
    target.tvLineUpIng = null;
    target.lineUpEnd = null;
    target.tvLineUpEnd = null;

    viewOrderTypeRl1.setOnClickListener(null);
    viewOrderTypeRl1 = null;
    viewOrderTypeRl2.setOnClickListener(null);
    viewOrderTypeRl2 = null;
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
  }
}
