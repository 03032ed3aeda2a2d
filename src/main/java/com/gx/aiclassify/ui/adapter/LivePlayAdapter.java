/*
 * Binds LivePlay.LivesDTO entries to a vertical list in which only the first row shows a top
 * spacer and only the last shows a bottom spacer. Selected entries are outlined.
 */
package com.gx.aiclassify.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.LivePlay;

import app.adapter.ItemViewHolder;

import java.util.List;

public class LivePlayAdapter extends BaseQuickAdapter<LivePlay.LivesDTO, ItemViewHolder> {

    public LivePlayAdapter(int layoutResId, List<LivePlay.LivesDTO> list) {
        super(layoutResId, list);
    }

    @Override
    public void convert(ItemViewHolder holder, LivePlay.LivesDTO item) {
        // The layout position decides whether this row is first or last.
        int position = holder.getLayoutPosition();
        if (position == 0) {
            holder.setGone(R.id.view_top, false);
        } else {
            holder.setGone(R.id.view_top, true);
        }
        // With 3 items only position 2 shows view_bottom. With a single item, position 0 is both
        // first and last, so both spacers show.
        if (position == getData().size() - 1) {
            holder.setGone(R.id.view_bottom, false);
        } else {
            holder.setGone(R.id.view_bottom, true);
        }
        // A selected row gets the stroke_rectangle outline, and any other row gets plain white.
        // Both branches set the background, so a recycled row never keeps the outline.
        if (item.isSelect()) {
            holder.setBackgroundResource(R.id.ll_root, R.drawable.stroke_rectangle);
        } else {
            holder.setBackgroundResource(R.id.ll_root, R.color.white);
        }
        holder.setImageUrl(R.id.iv_small, item.getLive_image());
        holder.setText(R.id.tv_content, item.getLive_title());
    }

    @Override
    public ItemViewHolder createBaseViewHolder(View view) {
        return new ItemViewHolder(view);
    }
}
