/*
 * Binds each Message to a list row: the message's status flag picks the background of the row's
 * status icon, and its time, title and brief strings fill the matching text views. Implementing
 * LoadMoreModule adds BaseQuickAdapter's load-more support.
 */
package com.gx.aiclassify.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.Message;

import app.adapter.ItemViewHolder;

import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<Message, ItemViewHolder> implements LoadMoreModule {

    public SystemMessageAdapter(int layoutResId, List<Message> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ItemViewHolder helper, Message item) {
        // A true status gets bg_store_discount and a false one gets color_line_up, so each bind
        // sets one of the two and a recycled row keeps no earlier icon.
        if (item.isStatus()) {
            helper.setBackgroundResource(R.id.status_icon, R.mipmap.bg_store_discount);
        } else {
            helper.setBackgroundResource(R.id.status_icon, R.mipmap.color_line_up);
        }

        helper.setText(R.id.time, item.getTime());
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.brief, item.getBrief());

    }

    @Override
    public ItemViewHolder createBaseViewHolder(View view) {
        return new ItemViewHolder(view);
    }

}
