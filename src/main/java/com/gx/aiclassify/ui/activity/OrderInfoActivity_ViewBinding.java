/*
 * Connects OrderInfoActivity's fields to the views under a given root view and sends clicks on
 * five of them to the activity's single onClick(View). The constructor looks up each id under
 * source, casts it to the field's type and stores it on the target; each clickable view is also
 * kept in a field of this binding so unbind can later remove its listener. unbind should follow
 * the constructor once: it nulls every target field and detaches every listener, and a second call
 * throws.
 */
package com.gx.aiclassify.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;

/**
 * Binds OrderInfoActivity's views and routes its five clickable views to onClick.
 */
public class OrderInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards marks the binding as already released.
     */
    public OrderInfoActivity target;
    /**
     * Kept here because unbind detaches the listeners through these references; iv_back needs this
     * most, since the target has no field for it.
     */
    public View viewIvBack;
    public View viewTvCancerOrder;
    public View viewTvTips;
    public View viewLlRefresh;
    public View viewMySwitch;

    public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: found first as a plain View, then cast, so the same
        // object both gets the listener and is stored on the target.
        View view;
        // findRequiredViewAsType fails when the id is missing under source or the view has another
        // type; the quoted string names the field in that error.
        target.llNotNetWork = Utils.findRequiredViewAsType(source, R.id.ll_not_net_work, "field 'llNotNetWork'", LinearLayout.class);
        target.tvUpLineNum = Utils.findRequiredViewAsType(source, R.id.tv_up_line_num, "field 'tvUpLineNum'", TextView.class);
        target.rlNo = Utils.findRequiredViewAsType(source, R.id.rl_no, "field 'rlNo'", RelativeLayout.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        target.rlScan = Utils.findRequiredViewAsType(source, R.id.rl_scan, "field 'rlScan'", RelativeLayout.class);
        target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_peoplenum, "field 'tvPeopleNum'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        // The description names both the field and the onClick method, so an error for a missing
        // view mentions both uses.
        view = Utils.findRequiredView(source, R.id.mySwitch, "field 'mySwitch' and method 'onClick'");
        target.mySwitch = Utils.castView(view, R.id.mySwitch, "field 'mySwitch'", Switch.class);
        viewMySwitch = view;
        // DebouncingOnClickListener drops further clicks until its posted re-enable runs on the
        // main thread, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All five clickable views funnel into the same onClick, which receives the
                // clicked view and can tell them apart by its id.
                target.onClick(clicked);
            }
        });
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancer_order, "field 'tvCancerOrder' and method 'onClick'");
        target.tvCancerOrder = Utils.castView(view, R.id.tv_cancer_order, "field 'tvCancerOrder'", TextView.class);
        viewTvCancerOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTx = Utils.findRequiredViewAsType(source, R.id.tv_tx, "field 'tvTx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onClick'");
        target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
        viewTvTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        // The class passed here must match the view the layout really has under this id, or
        // binding fails.
        target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", RelativeLayout.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_refresh, "field 'llRefresh' and method 'onClick'");
        target.llRefresh = Utils.castView(view, R.id.ll_refresh, "field 'llRefresh'", LinearLayout.class);
        viewLlRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
        // iv_back is looked up only for its click; its description names just the method, since no
        // target field receives it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying into a local lets this.target be cleared up front while the fields are still
        // reached through the local.
        OrderInfoActivity target = this.target;
        // The first call sets target to null, so a second call throws here rather than clearing
        // anything twice.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        // Nulling the fields drops the activity's references to the views; after this the activity
        // must not use them.
        target.llNotNetWork = null;
        target.tvUpLineNum = null;
        target.rlNo = null;
        target.tvNo = null;
        target.rlScan = null;
        target.ivTop = null;
        target.tvName = null;
        target.tvAddress = null;
        target.tvDate = null;
        target.tvState = null;
        target.tvPeopleNum = null;
        target.tv1 = null;
        target.tvRemark = null;
        target.ivScan = null;
        target.mySwitch = null;
        target.rlContent = null;
        target.tvCancerOrder = null;
        target.tvTitle = null;
        target.tvTx = null;
        target.tvTips = null;
        target.ivVip = null;
        target.llTime = null;
        target.ivBg = null;
        target.llRefresh = null;
        target.ivRefresh = null;

        // Each listener is removed before its field is nulled, since that field is the only path
        // to the view here; swapping the two lines would throw a NullPointerException.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvCancerOrder.setOnClickListener(null);
        viewTvCancerOrder = null;
        viewTvTips.setOnClickListener(null);
        viewTvTips = null;
        viewLlRefresh.setOnClickListener(null);
        viewLlRefresh = null;
        viewMySwitch.setOnClickListener(null);
        viewMySwitch = null;
    }
}
