/*
 * Declares a SortModel adapter whose convert binds nothing.
 */
package com.gx.aiclassify.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.aiclassify.model.SortModel;

import app.adapter.ItemViewHolder;

public class SortAdapter extends BaseQuickAdapter<SortModel, ItemViewHolder> {

    /**
     * Rows are created but left as the layout defines them.
     */
    @Override
    public void convert(ItemViewHolder holder, SortModel item) {
    }

    @Override
    public ItemViewHolder createBaseViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    /**
     * Passes layout id 0 and no list; being protected, it can be called only from a subclass or
     * from within the package.
     */
    protected SortAdapter() {
        super(0);
    }
}
