/*
 * Binds each CustomTop in the nested top-questions list to a single text row. The answer is not
 * shown here; the click handler in CustomServiceAdapter reads it from the list.
 */
package com.gx.aiclassify.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.CustomTop;

import app.adapter.ItemViewHolder;

import java.util.List;

public class CustomTopAdapter extends BaseQuickAdapter<CustomTop, ItemViewHolder> implements LoadMoreModule {

    public CustomTopAdapter(int layoutResId, List<CustomTop> list) {
        super(layoutResId, list);
    }

    @Override
    public void convert(ItemViewHolder holder, CustomTop item) {
        holder.setText(R.id.tv_content, item.getQuestion());
    }

    @Override
    public ItemViewHolder createBaseViewHolder(View view) {
        return new ItemViewHolder(view);
    }
}
