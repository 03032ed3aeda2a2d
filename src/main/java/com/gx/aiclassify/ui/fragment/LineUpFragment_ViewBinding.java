/*
 * Binds LineUpFragment's header views and content container by id, and routes clicks on both tab
 * layouts to its single onClick(View). unbind nulls the fields and detaches both listeners. A
 * missing view, or one of the wrong type, makes its lookup throw with the field or method named in
 * the message.
 */
package com.gx.aiclassify.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;

public class LineUpFragment_ViewBinding implements Unbinder {
  public LineUpFragment target;

  public View tabIngView;

  public View tabEndView;

  public LineUpFragment_ViewBinding(final LineUpFragment target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View, so no type check applies.
    target.lineUpIng = Utils.findRequiredView(source, R.id.line_up_ing, "field 'lineUpIng'");
    target.tvLineUpIng = Utils.findRequiredViewAsType(source, R.id.tv_line_up_ing, "field 'tvLineUpIng'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.lineUpEnd = Utils.findRequiredView(source, R.id.line_up_end, "field 'lineUpEnd'");
    target.tvLineUpEnd = Utils.findRequiredViewAsType(source, R.id.tv_line_up_end, "field 'tvLineUpEnd'", TextView.class);
    target.fragmentLineUpContainer = Utils.findRequiredViewAsType(source, R.id.fragment_line_up_container, "field 'fragmentLineUpContainer'", RelativeLayout.class);
    // The tab layouts are only click targets; their views are held here rather than on the
    // fragment, so unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.tab_ingLayout, "method 'onClick'");
    tabIngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onClick can switch on its id; both tabs use this same path.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_endLayout, "method 'onClick'");
    tabEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LineUpFragment target = this.target;
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineUpIng = null;
    target.tvLineUpIng = null;
    target.tvTips = null;
    target.lineUpEnd = null;
    target.tvLineUpEnd = null;
    target.fragmentLineUpContainer = null;

    // Removes the listeners, which hold the fragment through the captured target.
    tabIngView.setOnClickListener(null);
    tabIngView = null;
    tabEndView.setOnClickListener(null);
    tabEndView = null;
  }
}
