/*
 * Shows each hot-search SearchText as one text chip holding its value.
 */
package com.gx.aiclassify.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.SearchText;

import app.adapter.ItemViewHolder;

import java.util.List;

public class HotSearchAdapter extends BaseQuickAdapter<SearchText, ItemViewHolder> {

    public HotSearchAdapter(int layoutResId, List<SearchText> list) {
        super(layoutResId, list);
    }

    @Override
    public void convert(ItemViewHolder holder, SearchText item) {
        // Only the value is bound; any image on the SearchText is ignored here, unlike in
        // SearchResultAdapter.
        holder.setText(R.id.tv_chat, item.getValue());
    }

    @Override
    public ItemViewHolder createBaseViewHolder(View view) {
        return new ItemViewHolder(view);
    }
}
