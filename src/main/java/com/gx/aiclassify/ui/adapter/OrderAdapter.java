/*
 * Binds Orders to queue-order rows with an image, the project and scenic names, the party size,
 * the creation time, an optional VIP badge and a status icon chosen from a string status code.
 */
package com.gx.aiclassify.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.Orders;

import app.adapter.ItemViewHolder;

/**
 * The only constructor passes 0 as the layout id and no list, and it is protected, so the class is
 * built only by a subclass or from within the package.
 */
public class OrderAdapter extends BaseQuickAdapter<Orders, ItemViewHolder> implements LoadMoreModule {
    @Override
    public void convert(ItemViewHolder holder, Orders item) {

        holder.setImageUrl(R.id.iv_icon, item.getProject_image());
        // Names are joined with "·" into one label.
        holder.setText(R.id.tv_service, item.getProject_name() + "·" + item.getScenic_name());
        holder.setText(R.id.tv_people, "排队人数：" + item.getPeople() + "位");
        holder.setText(R.id.tv_time, "排队时间：" + item.getCreatetime());

        // is_vip 0 hides the badge, and any other value shows it.
        if (item.getIs_vip() == 0) {
            holder.setGone(R.id.iv_vip, true);
        } else {
            holder.setGone(R.id.iv_vip, false);
        }

        // The switch compares strings, so status "3", "4" and any unmatched string all get
        // icon_guohao. A null status throws NullPointerException, as every switch on a null String
        // does.
        switch (item.getInvalid_status()) {
            case "0":
                holder.setImageResource(R.id.iv_status, R.mipmap.icon_paidui);
                break;
            case "1":
                holder.setImageResource(R.id.iv_status, R.mipmap.icon_quxiao);
                break;
            case "2":
                holder.setImageResource(R.id.iv_status, R.mipmap.icon_hexiao);
                break;
            case "3":
                holder.setImageResource(R.id.iv_status, R.mipmap.icon_guohao);
                break;
            case "4":
                holder.setImageResource(R.id.iv_status, R.mipmap.icon_guohao);
                break;
            default:
                holder.setImageResource(R.id.iv_status, R.mipmap.icon_guohao);
                break;
        }
    }


    @Override
    public ItemViewHolder createBaseViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    protected OrderAdapter() {
        super(0);
    }

}
