/*
 * Binds Highlight items to rows that show a thumbnail, a title and a status icon chosen by the
 * item's type.
 */
package com.gx.aiclassify.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.Highlight;

import app.adapter.ItemViewHolder;

import java.util.List;

public class HighlightAdapter extends BaseQuickAdapter<Highlight, ItemViewHolder> {

    public HighlightAdapter(int layoutResId, List<Highlight> list) {
        super(layoutResId, list);
    }

    @Override
    public void convert(ItemViewHolder holder, Highlight item) {
        holder.setImageUrl(R.id.iv_small, item.getLive_image());
        holder.setText(R.id.tv_content, item.getLive_title());
        // The literal is the receiver, so a null type makes no call on null and falls through to
        // the play icon, as does any value other than "video".
        if ("video".equals(item.getType())) {
            holder.setImageResource(R.id.iv_status, R.mipmap.icon_shipin);
        } else {
            holder.setImageResource(R.id.iv_status, R.mipmap.icon_play);
        }
    }

    @Override
    public ItemViewHolder createBaseViewHolder(View view) {
        return new ItemViewHolder(view);
    }
}
