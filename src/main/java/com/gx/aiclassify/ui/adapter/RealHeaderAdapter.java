/*
 * Binds RealScene.LivesDTO entries to a list with a spacer above the first row and below the last.
 * The edge logic matches LivePlayAdapter but has no selection state.
 */
package com.gx.aiclassify.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.RealScene;

import app.adapter.ItemViewHolder;

import java.util.List;

public class RealHeaderAdapter extends BaseQuickAdapter<RealScene.LivesDTO, ItemViewHolder> {

    public RealHeaderAdapter(int layoutResId, List<RealScene.LivesDTO> list) {
        super(layoutResId, list);
    }

    @Override
    public void convert(ItemViewHolder holder, RealScene.LivesDTO item) {
        // The layout position is compared with 0 and with getData().size() - 1 to choose which
        // spacers show.
        int position = holder.getLayoutPosition();
        if (position == 0) {
            holder.setGone(R.id.view_top, false);
        } else {
            holder.setGone(R.id.view_top, true);
        }
        // For a 4-item list, only position 3 shows view_bottom; a 1-item list shows both spacers
        // on its one row.
        if (position == getData().size() - 1) {
            holder.setGone(R.id.view_bottom, false);
        } else {
            holder.setGone(R.id.view_bottom, true);
        }
        holder.setImageUrl(R.id.iv_small, item.getLive_image());
        holder.setText(R.id.tv_content, item.getLive_title());
    }

    @Override
    public ItemViewHolder createBaseViewHolder(View view) {
        return new ItemViewHolder(view);
    }
}
