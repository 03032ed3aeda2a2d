/*
 * Binds VideoPlay.VideosDTO entries to list rows. The row's position decides the setGone calls on
 * its top and bottom views, the entry's type picks the icon, its select flag picks the left
 * background, and its image URL and title fill the picture and text.
 */
package com.gx.aiclassify.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.VideoPlay;

import app.adapter.ItemViewHolder;

import java.util.List;

public class VideoPlayAdapter extends BaseQuickAdapter<VideoPlay.VideosDTO, ItemViewHolder> {

    public VideoPlayAdapter(int layoutResId, List<VideoPlay.VideosDTO> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ItemViewHolder helper, VideoPlay.VideosDTO item) {
        // The top view gets setGone(false) only at position 0, and the bottom view only at the
        // last position. With three entries, row 0 has top false and bottom true, row 1 has both
        // true, and row 2 has top true and bottom false.
        int position = helper.getLayoutPosition();

        if (position == 0) {
            helper.setGone(R.id.top, false);
        } else {
            helper.setGone(R.id.top, true);
        }

        if (position == getData().size() - 1) {
            helper.setGone(R.id.bottom, false);
        } else {
            helper.setGone(R.id.bottom, true);
        }

        if ("video".equals(item.getType())) {
            helper.setImageResource(R.id.icon, R.mipmap.icon_play);
        } else {
            helper.setImageResource(R.id.icon, R.mipmap.point_background);
        }

        if (item.isSelect()) {
            helper.setBackgroundResource(R.id.left_bg, R.drawable.play_left_bg);
        } else {
            helper.setBackgroundResource(R.id.left_bg, R.color.bg_color);
        }

        helper.setImageUrl(R.id.pic, item.getImage());
        helper.setText(R.id.title, item.getTitle());

    }

    @Override
    public ItemViewHolder createBaseViewHolder(View view) {
        return new ItemViewHolder(view);
    }

}
