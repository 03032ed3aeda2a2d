/*
 * Assigns VipLineUpFragment's recyclerView and swipeRefreshLayout from the inflated layout, and
 * sets both back to null in unbind.
 */
package com.gx.aiclassify.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;

public class VipLineUpFragment_ViewBinding implements Unbinder {
    public VipLineUpFragment target;

    public VipLineUpFragment_ViewBinding(VipLineUpFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Both views are required. Either lookup throws if its id is missing from the layout.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        VipLineUpFragment target = this.target;
        // unbind works once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
