/*
 * Binds SearchSceneActivity's query box and clear icon from the inflated layout and routes taps on
 * both the clear and back icons to the same onClick, passing the tapped view so the activity can
 * branch on its id. Debouncing listeners drop rapid repeat taps. Both clickable views are held so
 * unbind can detach their listeners.
 */
package com.gx.aiclassify.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;

public class SearchSceneActivity_ViewBinding implements Unbinder {
    public SearchSceneActivity target;

    public View clearView;

    public View backView;

    public SearchSceneActivity_ViewBinding(final SearchSceneActivity target, View source) {
        this.target = target;

        View view;
        target.editQuery = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'editQuery'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
        // iv_clear is both a bound field and a click target, so it is looked up once and then cast
        // to ImageView.
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SearchSceneActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editQuery = null;
        target.ivClear = null;

        clearView.setOnClickListener(null);
        clearView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
