/*
 * Binds SelectSceneActivity's two lists from the inflated layout and routes taps on the back icon,
 * the search bar and the search text to the activity's single onClick, passing the tapped view so
 * it can branch on its id. Each click goes through a debouncing listener that drops rapid repeat
 * taps. Each clickable view is held in its own field so unbind can detach it.
 */
package com.gx.aiclassify.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;

public class SelectSceneActivity_ViewBinding implements Unbinder {
    public SelectSceneActivity target;

    public View backView;

    public View searchView;

    public View confirmView;

    public SelectSceneActivity_ViewBinding(final SelectSceneActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw, naming the field in the message, if the layout lacks the id or
        // the view has another type.
        target.leftRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'leftRecyclerView'", RecyclerView.class);
        target.rightRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rightRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SelectSceneActivity target = this.target;
        // A second call throws here, before touching the listener fields that the first call set
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftRecyclerView = null;
        target.rightRecyclerView = null;

        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
