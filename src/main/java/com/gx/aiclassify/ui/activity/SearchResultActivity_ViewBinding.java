/*
 * Binds SearchResultActivity's query box and result list from the inflated layout and routes taps
 * on the back icon to its onClick through a debouncing listener that drops rapid repeat taps. The
 * back view is kept so unbind can detach its listener.
 */
package com.gx.aiclassify.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
    public SearchResultActivity target;

    public View backView;

    public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
        this.target = target;

        View view;
        target.editQuery = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'editQuery'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The required lookup throws, naming onClick in its message, if the layout has no iv_back.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SearchResultActivity target = this.target;
        // unbind may run once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editQuery = null;
        target.recyclerView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
