/*
 * Binds ScenicSpot.ScenicIconDTO entries to icon tabs. The first tab shows an extra cl_bg layer,
 * and a selected tab takes its background image and text colour from the item itself.
 */
package com.gx.aiclassify.ui.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.ScenicSpot;

import app.adapter.ItemViewHolder;

import java.util.List;

public class ScenicSpotServiceAdapter extends BaseQuickAdapter<ScenicSpot.ScenicIconDTO, ItemViewHolder> {

    public ScenicSpotServiceAdapter(int layoutResId, List<ScenicSpot.ScenicIconDTO> list) {
        super(layoutResId, list);
    }

    @Override
    public void convert(ItemViewHolder holder, ScenicSpot.ScenicIconDTO item) {
        // The adapter position, unlike the layout position used in the other adapters, decides
        // whether the row is first.
        int position = holder.getAdapterPosition();

        // Only position 0 shows cl_bg.
        if (position == 0) {
            holder.setGone(R.id.cl_bg, false);
        } else {
            holder.setGone(R.id.cl_bg, true);
        }

        if (item.isSelect()) {
            holder.setBackgroundImage(R.id.cl_select, item.getColor_image());
            // text_color is parsed with Color.parseColor, which throws IllegalArgumentException
            // for strings it cannot read, such as an empty one.
            holder.setTextColor(R.id.tv_content, Color.parseColor(item.getText_color()));
        } else {
            // An unselected tab is reset to transparent and #333333, so a recycled selected holder
            // does not keep its image or colour.
            holder.setBackgroundResource(R.id.cl_select, R.color.transparent);
            holder.setTextColor(R.id.tv_content, Color.parseColor("#333333"));
        }
        holder.setText(R.id.tv_content, item.getName());
        holder.setImageUrl(R.id.iv_small, item.getIcon_image());
    }

    @Override
    public ItemViewHolder createBaseViewHolder(View view) {
        return new ItemViewHolder(view);
    }
}
