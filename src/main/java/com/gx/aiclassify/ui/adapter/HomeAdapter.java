/*
 * Binds Home items to project cards showing an image, the project and scenic-area names, the queue
 * size, the wait time and the VIP price. A badge appears only for items whose line flag is set.
 */
package com.gx.aiclassify.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.Home;

import app.adapter.ItemViewHolder;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<Home, ItemViewHolder> implements LoadMoreModule {

    public HomeAdapter(int layoutResId, List<Home> list) {
        super(layoutResId, list);
    }

    @Override
    public void convert(ItemViewHolder holder, Home item) {
        // Sets a corner radius of 20 on the rounded container on every bind.
        holder.setRoundCorners(R.id.rounded, 20);
        holder.setImageUrl(R.id.iv_icon, item.getProject_image());
        holder.setText(R.id.tv_content, item.getProject_name());
        // The scenic name gets a leading "·" and the next three values get unit text, so people 12
        // shows as "12人" and line_time 30 as "30分钟".
        holder.setText(R.id.tv_service, "·" + item.getScenic_name());
        holder.setText(R.id.tv_lineUp, item.getPeople() + "人");
        holder.setText(R.id.tv_time, item.getLine_time() + "分钟");
        holder.setText(R.id.tv_money, "VIP快速通道 " + item.getPrice() + "元/位");

        // isIs_line true passes false to setGone, which keeps iv_fast visible; false hides it.
        if (item.isIs_line()) {
            holder.setGone(R.id.iv_fast, false);
        } else {
            holder.setGone(R.id.iv_fast, true);
        }
    }

    @Override
    public ItemViewHolder createBaseViewHolder(View view) {
        return new ItemViewHolder(view);
    }
}
