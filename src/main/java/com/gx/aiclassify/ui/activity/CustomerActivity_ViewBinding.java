/*
 * Binds CustomerActivity's list view. It sends taps on the back, copy-WeChat and call views to the
 * activity's onClick, whose switch on the view id picks the action, and each listener is
 * debounced. unbind clears the list field and detaches all three listeners, and throws if it is
 * called a second time.
 */
package com.gx.aiclassify.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;

public class CustomerActivity_ViewBinding implements Unbinder {
    public CustomerActivity target;

    /**
     * Kept only so unbind can detach the listeners, because the activity has no fields for these
     * three views.
     */
    public View backView;
    public View copyWechatView;
    public View callView;

    public CustomerActivity_ViewBinding(final CustomerActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onClick'");
        copyWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_call, "method 'onClick'");
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CustomerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        // Detaching these listeners ends their hold on the activity through the captured final
        // target.
        backView.setOnClickListener(null);
        backView = null;
        copyWechatView.setOnClickListener(null);
        copyWechatView = null;
        callView.setOnClickListener(null);
        callView = null;
    }
}
