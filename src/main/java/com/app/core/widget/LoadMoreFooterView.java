/*
 * Supplies BRVAH with a load-more footer built in code: a 40dp FrameLayout that stacks four
 * children, each marked with a string tag. Each getter finds the child for its state (loading,
 * complete, end or fail) by that tag, so the base class can show the one for the current state.
 */
package com.app.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Footer of the lists' load-more (BRVAH), built in code: loading, loaded, no more, and failed
 * (tap to retry) states.
 */
public class LoadMoreFooterView extends BaseLoadMoreView {

    /**
     * These tags link the children created in getRootView to the getters, so each child and its
     * getter must use the same string.
     */
    private static final String LOADING = "loading";
    private static final String COMPLETE = "complete";
    private static final String END = "end";
    private static final String FAIL = "fail";

    @Override
    public View getRootView(ViewGroup parent) {
        Context context = parent.getContext();
        // 40dp converted to pixels and truncated; at density 2.75 this gives 110 px.
        int height = (int) (40 * context.getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        LinearLayout loading = new LinearLayout(context);
        loading.setGravity(Gravity.CENTER);
        loading.setTag(LOADING);
        // The spinner is half the footer height, 55 px at that density.
        int barSize = height / 2;
        loading.addView(new ProgressBar(context), new LinearLayout.LayoutParams(barSize, barSize));
        // The text in the loading row has no tag, so LOADING finds only the row itself.
        loading.addView(label(context, "正在加载...", null));
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The three labels and the loading row overlap, each one filling the frame.
        root.addView(label(context, "加载完成", COMPLETE), matchParent());
        root.addView(label(context, "没有更多数据了", END), matchParent());
        root.addView(label(context, "加载失败，点击重试", FAIL), matchParent());
        return root;
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        // findViewWithTag compares tags with equals, so it matches the constants set in
        // getRootView.
        return holder.itemView.findViewWithTag(LOADING);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.itemView.findViewWithTag(COMPLETE);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.itemView.findViewWithTag(END);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.itemView.findViewWithTag(FAIL);
    }

    /**
     * A null tag leaves the label unmatched by every getter. The text is grey (153, 153, 153) at
     * size 13 sp.
     */
    private static TextView label(Context context, String text, String tag) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.rgb(153, 153, 153));
        view.setTextSize(13);
        view.setGravity(Gravity.CENTER);
        view.setTag(tag);
        return view;
    }

    private static FrameLayout.LayoutParams matchParent() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
