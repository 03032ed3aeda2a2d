/*
 * Binds Chat messages to one bubble whose colour and background depend on the message type.
 */
package com.gx.aiclassify.ui.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.Chat;

import app.adapter.ItemViewHolder;

import java.util.List;

public class InteractiveChatAdapter extends BaseQuickAdapter<Chat, ItemViewHolder> {

    public InteractiveChatAdapter(int layoutResId, List<Chat> list) {
        super(layoutResId, list);
    }

    @Override
    public void convert(ItemViewHolder holder, Chat item) {
        // Only type 0 gets white text on shape_row. Every other value, not just 1, gets grey text
        // on shape_column.
        if (item.getType() == 0) {
            holder.setTextColor(R.id.tv_chat, Color.parseColor("#ffffff"));
            // The text colour is set before setTextAndBackground, which takes the content and the
            // drawable together.
            holder.setTextAndBackground(R.id.tv_chat, item.getContent(), R.drawable.shape_row);
        } else {
            holder.setTextColor(R.id.tv_chat, Color.parseColor("#999999"));
            holder.setTextAndBackground(R.id.tv_chat, item.getContent(), R.drawable.shape_column);
        }
    }

    @Override
    public ItemViewHolder createBaseViewHolder(View view) {
        return new ItemViewHolder(view);
    }
}
