/*
 * Binds SearchText results to rows with an image and text. It supports paging through the
 * library's LoadMoreModule.
 */
package com.gx.aiclassify.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.SearchText;

import app.adapter.ItemViewHolder;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<SearchText, ItemViewHolder> implements LoadMoreModule {

    public SearchResultAdapter(int layoutResId, List<SearchText> list) {
        super(layoutResId, list);
    }

    @Override
    public void convert(ItemViewHolder holder, SearchText item) {
        // Same model as HotSearchAdapter, but this adapter also shows the image.
        holder.setImageUrl(R.id.iv_small, item.getImage());
        holder.setText(R.id.tv_content, item.getValue());

    }

    @Override
    public ItemViewHolder createBaseViewHolder(View view) {
        return new ItemViewHolder(view);
    }
}
