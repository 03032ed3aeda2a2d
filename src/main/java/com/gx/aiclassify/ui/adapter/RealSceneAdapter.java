/*
 * Binds RealScene.PanoramaDTO entries to rows with a cover image and a title.
 */
package com.gx.aiclassify.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.RealScene;

import app.adapter.ItemViewHolder;

import java.util.List;

public class RealSceneAdapter extends BaseQuickAdapter<RealScene.PanoramaDTO, ItemViewHolder> {

    public RealSceneAdapter(int layoutResId, List<RealScene.PanoramaDTO> list) {
        super(layoutResId, list);
    }


    @Override
    public void convert(ItemViewHolder holder, RealScene.PanoramaDTO item) {

        // The panorama's cover_image is used here, not a live image as in RealHeaderAdapter.
        holder.setImageUrl(R.id.iv_small, item.getCover_image());
        holder.setText(R.id.tv_content, item.getTitle());
    }

    @Override
    public ItemViewHolder createBaseViewHolder(View view) {
        return new ItemViewHolder(view);
    }
}
