/*
 * Connects LineUpSuccessActivity to its inflated layout. It assigns the icon and number views to
 * the activity's fields. The back, see-detail and order-info views get debouncing click listeners
 * that forward to the activity's onClick. The binding keeps those three views so unbind can remove
 * their listeners; unbind works only once.
 */
package com.gx.aiclassify.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;

public class LineUpSuccessActivity_ViewBinding implements Unbinder {
    public LineUpSuccessActivity target;

    public View viewBack;
    public View viewSeeDetail;
    public View viewOrderInfo;

    public LineUpSuccessActivity_ViewBinding(final LineUpSuccessActivity target, View source) {
        this.target = target;

        View view;
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        // The three clickable views have no activity fields; the binding holds them only for
        // cleanup.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Clicks on this view reach onClick, which has no case for its id and goes to default.
        view = Utils.findRequiredView(source, R.id.tv_see_detail, "method 'onClick'");
        viewSeeDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_info, "method 'onClick'");
        viewOrderInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LineUpSuccessActivity target = this.target;
        // Nulling target first makes any later unbind call throw.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.ivIcon = null;
        target.tvNo = null;

        // Removing the listeners drops the views' references to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSeeDetail.setOnClickListener(null);
        viewSeeDetail = null;
        viewOrderInfo.setOnClickListener(null);
        viewOrderInfo = null;
    }
}
