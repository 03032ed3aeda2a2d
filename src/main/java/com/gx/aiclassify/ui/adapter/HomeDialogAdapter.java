/*
 * Binds HomeDialog items to selectable number chips, where the number plus a unit suffix is the
 * label and the select flag drives the chip's look. The rows only show the flag; flipping it and
 * refreshing happen outside this adapter.
 */
package com.gx.aiclassify.ui.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.HomeDialog;

import app.adapter.ItemViewHolder;

import java.util.List;

public class HomeDialogAdapter extends BaseQuickAdapter<HomeDialog, ItemViewHolder> implements LoadMoreModule {

    public HomeDialogAdapter(int layoutResId, List<HomeDialog> list) {
        super(layoutResId, list);
    }

    @Override
    public void convert(ItemViewHolder holder, HomeDialog item) {
        // num 2 becomes "2位"; the number is joined as text, not looked up as a resource.
        holder.setText(R.id.tv_num, item.getNum() + "位");

        // Both branches set the background, colour and style, so a recycled holder never keeps the
        // other state's look. Selected rows are bold and others normal.
        if (item.isSelect()) {
            holder.setBackgroundResource(R.id.tv_num, R.drawable.shape_checked);
            // Selected chips get white text over the shape_checked drawable; unselected chips get
            // grey #999999 over shape_nocheck.
            holder.setTextColor(R.id.tv_num, Color.parseColor("#FFFFFF"));
            holder.setTextStyle(R.id.tv_num, Typeface.BOLD);
        } else {
            holder.setBackgroundResource(R.id.tv_num, R.drawable.shape_nocheck);
            holder.setTextColor(R.id.tv_num, Color.parseColor("#999999"));
            holder.setTextStyle(R.id.tv_num, Typeface.NORMAL);
        }

    }

    @Override
    public ItemViewHolder createBaseViewHolder(View view) {
        return new ItemViewHolder(view);
    }
}
