/*
 * Binds OtherOrder payment records to rows showing the order body, device id, fee, creation text
 * and order number. An integer status code sets the status label and its colour.
 */
package com.gx.aiclassify.ui.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.OtherOrder;

import app.adapter.ItemViewHolder;

import java.util.List;

public class OtherOrderAdapter extends BaseQuickAdapter<OtherOrder, ItemViewHolder> implements LoadMoreModule {

    public OtherOrderAdapter(int layoutResId, List<OtherOrder> list) {
        super(layoutResId, list);
    }

    @Override
    public void convert(ItemViewHolder holder, OtherOrder item) {

        holder.setText(R.id.tv_service, item.getBody());
        holder.setText(R.id.tv_content, item.getDevice_id());
        // The fee is prefixed with "￥", so total_fee 9.9 shows as "￥9.9".
        holder.setText(R.id.tv_fee, "￥" + item.getTotal_fee());
        holder.setText(R.id.tv_create_time, item.getCreatetime_txt());
        holder.setText(R.id.tv_number, item.getOrde_sn());

        // Codes 1 to 6 each set both the text and the colour of tv_status together.
        switch (item.getStatus()) {
            // Status 1 is shown in orange #FF5C16.
            case 1:
                holder.setText(R.id.tv_status, "未支付");
                holder.setTextColor(R.id.tv_status, Color.parseColor("#FF5C16"));
                break;
            // Status 2 is the only one shown in green #68ca0f.
            case 2:
                holder.setText(R.id.tv_status, "已支付");
                holder.setTextColor(R.id.tv_status, Color.parseColor("#68ca0f"));
                break;
            // Statuses 3 to 6 share grey #999999 and differ only in their label text.
            case 3:
                holder.setText(R.id.tv_status, "交易完成");
                holder.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
                break;
            case 4:
                holder.setText(R.id.tv_status, "退款中");
                holder.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
                break;
            case 5:
                holder.setText(R.id.tv_status, "退款完成");
                holder.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
                break;
            case 6:
                holder.setText(R.id.tv_status, "退款失败");
                holder.setTextColor(R.id.tv_status, Color.parseColor("#999999"));
                break;
        }
    }


    @Override
    public ItemViewHolder createBaseViewHolder(View view) {
        return new ItemViewHolder(view);
    }

}
