/*
 * Renders a customer-service chat list with three row kinds, picking a layout from each
 * CustomService item's type. convert binds a row's text, and for a top-questions row it builds a
 * nested list with CustomTopAdapter. Tapping one of those nested questions posts a MessageEvent on
 * the default EventBus, so whoever subscribes can add that question and its answer to the chat.
 */
package com.gx.aiclassify.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemViewHolder;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gx.aiclassify.App;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.CustomService;
import com.gx.aiclassify.model.CustomTop;
import com.gx.aiclassify.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CustomServiceAdapter extends BaseMultiItemQuickAdapter<CustomService, ItemViewHolder> {


    public CustomServiceAdapter(List<CustomService> list) {
        super(list);

        // MESSAGE_CUSTOM shows getCustom_content(), MESSAGE_ME shows getMe_content(), and MESSAGE_TOP
        // shows getCustom_content() above a nested list of top questions.
        addItemType(CustomService.MESSAGE_CUSTOM, R.layout.item_custom);// 客服
        addItemType(CustomService.MESSAGE_ME, R.layout.item_ask);// 我
        addItemType(CustomService.MESSAGE_TOP, R.layout.item_ref);// top
    }

    @Override
    public void convert(ItemViewHolder holder, CustomService item) {

        // The view type comes from the item's type through addItemType in the constructor, so each
        // branch here matches one registered layout.
        switch (holder.getItemViewType()) {
            case CustomService.MESSAGE_CUSTOM:
                holder.setText(R.id.tv_content, item.getCustom_content());
                break;
            case CustomService.MESSAGE_ME:
                holder.setText(R.id.tv_content, item.getMe_content());

                break;
            case CustomService.MESSAGE_TOP:
                holder.setText(R.id.tv_content, item.getCustom_content());

                // The nested list gets a new layout manager and adapter on every bind, so a
                // recycled row never keeps the questions of the item it showed before.
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(App.getAppContext()));
                BaseQuickAdapter<CustomTop, ItemViewHolder> adapter = new CustomTopAdapter(R.layout.item_ref_top, item.getTopList());
                recyclerView.setAdapter(adapter);
                // The listener registered below is for whole-item clicks, not child clicks.
                adapter.addChildClickViewIds(R.id.tv_content);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        // The event name is "updateCustomItem", followed by the question and
                        // answer at the tapped position. Position indexes item.getTopList(), the
                        // same list the nested adapter shows, so the two stay aligned while that
                        // list is unchanged.
                        EventBus.getDefault().post(new MessageEvent("updateCustomItem", item.getTopList().get(position).getQuestion(), item.getTopList().get(position).getAnswer()));
                    }
                });
                break;
        }

    }
}
