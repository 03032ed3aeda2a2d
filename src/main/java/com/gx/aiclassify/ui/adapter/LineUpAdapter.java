/*
 * Binds MyLineUp queue tickets to cards showing the project, ticket number, queue size, wait
 * estimate, a QR code and a push-notification switch. The invalid_status code picks the status
 * badge, how visible the QR block is, the label colour and whether the cancel control shows.
 */
package com.gx.aiclassify.ui.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.MyLineUp;

import app.adapter.ItemViewHolder;

import java.util.List;

public class LineUpAdapter extends BaseQuickAdapter<MyLineUp, ItemViewHolder> {

    public LineUpAdapter(int layoutResId, List<MyLineUp> list) {
        super(layoutResId, list);
    }

    @Override
    public void convert(ItemViewHolder holder, MyLineUp item) {
        holder.setText(R.id.tv_content, item.getProject_name());
        holder.setText(R.id.tv_num, item.getNumber());
        holder.setText(R.id.tv_lineUp, "排队人数：" + item.getPeople() + "人");
        // line_time 15 gives "预计等待时间：15分"; the label before it follows the same pattern with "人".
        holder.setText(R.id.tv_time, "预计等待时间：" + item.getLine_time() + "分");
        holder.setImageUrl(R.id.iv_qrcode, item.getQrcode_image());
        // The switch mirrors the item's jpush_alias flag on each bind.
        holder.setSwitchChecked(R.id.switchBtn, item.isJpush_alias());
        // Status 0 and 6 keep the QR block fully opaque on shape_maincolor; the other matched
        // codes dim it to 0.4 on shape_browes.
        switch (item.getInvalid_status()) {
            // Status 0: queueing badge, full opacity, light label, cancel hidden.
            case 0:
                holder.setTextAndBackground(R.id.tv_status, "排队中", R.drawable.icon_status);
                holder.setAlphaAndBackground(R.id.ll_qrcode, 1.0f, R.drawable.shape_maincolor);
                holder.setTextColor(R.id.tv_label, Color.parseColor("#CCCCCC"));
                holder.setGone(R.id.tv_cancel, true);
                break;
            // Status 1 and status 4 render the same way: the cancelled badge and a dimmed QR
            // block.
            case 1:
                holder.setTextAndBackground(R.id.tv_status, "已取消", R.drawable.icon_status_cancel);
                holder.setAlphaAndBackground(R.id.ll_qrcode, 0.4f, R.drawable.shape_browes);
                holder.setTextColor(R.id.tv_label, Color.parseColor("#CCCCCC"));
                holder.setGone(R.id.tv_cancel, true);
                break;
            // Status 2 uses the cancel drawable with its own badge text.
            case 2:
                holder.setTextAndBackground(R.id.tv_status, "核销", R.drawable.icon_status_cancel);
                holder.setAlphaAndBackground(R.id.ll_qrcode, 0.4f, R.drawable.shape_browes);
                holder.setTextColor(R.id.tv_label, Color.parseColor("#CCCCCC"));
                holder.setGone(R.id.tv_cancel, true);
                break;
            // Status 3 is the only case that uses icon_status_pass.
            case 3:
                holder.setTextAndBackground(R.id.tv_status, "已过号", R.drawable.icon_status_pass);
                holder.setAlphaAndBackground(R.id.ll_qrcode, 0.4f, R.drawable.shape_browes);
                holder.setTextColor(R.id.tv_label, Color.parseColor("#CCCCCC"));
                holder.setGone(R.id.tv_cancel, true);
                break;
            // Status 8 is listed before 4, but case order does not matter in a switch.
            case 8:
                holder.setTextAndBackground(R.id.tv_status, "关闭", R.drawable.icon_status_cancel);
                holder.setAlphaAndBackground(R.id.ll_qrcode, 0.4f, R.drawable.shape_browes);
                holder.setTextColor(R.id.tv_label, Color.parseColor("#CCCCCC"));
                holder.setGone(R.id.tv_cancel, true);
                break;
            case 4:
                holder.setTextAndBackground(R.id.tv_status, "已取消", R.drawable.icon_status_cancel);
                holder.setAlphaAndBackground(R.id.ll_qrcode, 0.4f, R.drawable.shape_browes);
                holder.setTextColor(R.id.tv_label, Color.parseColor("#CCCCCC"));
                holder.setGone(R.id.tv_cancel, true);
                break;
            // Status 6 is the only case that shows tv_cancel and uses the darker #333333 label,
            // with the QR block fully opaque and the jp badge drawable.
            case 6:
                holder.setTextAndBackground(R.id.tv_status, "检票中", R.drawable.icon_status_jp);
                holder.setAlphaAndBackground(R.id.ll_qrcode, 1.0f, R.drawable.shape_maincolor);
                holder.setTextColor(R.id.tv_label, Color.parseColor("#333333"));
                holder.setGone(R.id.tv_cancel, false);
                break;
            // Status 7 dims the QR block like the other inactive codes.
            case 7:
                holder.setTextAndBackground(R.id.tv_status, "已暂停", R.drawable.icon_status_cancel);
                holder.setAlphaAndBackground(R.id.ll_qrcode, 0.4f, R.drawable.shape_browes);
                holder.setTextColor(R.id.tv_label, Color.parseColor("#CCCCCC"));
                holder.setGone(R.id.tv_cancel, true);
                break;
        }
    }

    @Override
    public ItemViewHolder createBaseViewHolder(View view) {
        return new ItemViewHolder(view);
    }
}
