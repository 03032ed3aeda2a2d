package com.gx.aiclassify.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.Faq;

import app.adapter.ItemViewHolder;

import java.util.List;

/**
 * FAQ list that shows each question in tv_chat and its answer in tv_content, which the
 * activity's accordion opens and closes.
 */
public class CustomsAdapter extends BaseQuickAdapter<Faq, ItemViewHolder> {

    public CustomsAdapter(int layoutResId, List<Faq> list) {
        super(layoutResId, list);
    }

    @Override
    public void convert(ItemViewHolder holder, Faq item) {
        holder.setText(R.id.tv_chat, item.getQuestion());
        holder.setText(R.id.tv_content, item.getAnswer());
    }

    @Override
    public ItemViewHolder createBaseViewHolder(View view) {
        return new ItemViewHolder(view);
    }
}
