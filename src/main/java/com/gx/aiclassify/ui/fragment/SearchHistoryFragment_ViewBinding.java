/*
 * Connects SearchHistoryFragment to its inflated layout. The constructor looks up three required
 * views by id, assigns them to the fragment's fields, and wires tv_clear to the fragment's onClick
 * through a debouncing listener. unbind reverses every assignment and may be called only once.
 */
package com.gx.aiclassify.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gx.aiclassify.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchHistoryFragment_ViewBinding implements Unbinder {
    public SearchHistoryFragment target;

    /**
     * Kept so unbind can remove the click listener that was attached to tv_clear.
     */
    public View clearView;

    public SearchHistoryFragment_ViewBinding(final SearchHistoryFragment target, View source) {
        this.target = target;

        View view;
        target.flowlayoutHot = Utils.findRequiredViewAsType(source, R.id.flowlayout_hot, "field 'flowlayoutHot'", TagFlowLayout.class);
        target.rlClear = Utils.findRequiredViewAsType(source, R.id.rl_clear, "field 'rlClear'", RelativeLayout.class);
        target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
        // Throws if the layout has no tv_clear. The description string names the bound method for
        // that error.
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SearchHistoryFragment target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flowlayoutHot = null;
        target.rlClear = null;
        target.flowlayout = null;

        // Detaching the listener drops the anonymous class's reference to the fragment.
        clearView.setOnClickListener(null);
        clearView = null;
    }
}
