/*
 * Binds Highlights items to an image and title row. It implements LoadMoreModule so the library's
 * load-more support can page through a longer list.
 */
package com.gx.aiclassify.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.Highlights;

import app.adapter.ItemViewHolder;

import java.util.List;

public class HighlightsAdapter extends BaseQuickAdapter<Highlights, ItemViewHolder> implements LoadMoreModule {

    public HighlightsAdapter(int layoutResId, List<Highlights> list) {
        super(layoutResId, list);
    }

    @Override
    public void convert(ItemViewHolder holder, Highlights item) {
        // Image and title both come straight from the item with no formatting.
        holder.setImageUrl(R.id.iv_small, item.getImage());
        holder.setText(R.id.tv_content, item.getTitle());
    }

    @Override
    public ItemViewHolder createBaseViewHolder(View view) {
        return new ItemViewHolder(view);
    }
}
