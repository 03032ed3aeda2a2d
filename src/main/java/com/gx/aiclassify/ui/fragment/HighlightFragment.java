/*
 * Lists highlights for one scenic id and opens live playback for a tapped one. initView registers
 * with EventBus, then sets up the list, adapter and click listener before asking the presenter to
 * load. The presenter answers through showHighlightList, which tags each item as a video and
 * appends it to the highlights list that backs the adapter. The EventBus registration made in
 * initView is undone in onDestroy.
 */
package com.gx.aiclassify.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.Highlight;
import com.gx.aiclassify.model.Highlights;
import com.gx.aiclassify.model.MessageEvent;
import com.gx.aiclassify.ui.activity.LivePlayActivity;
import com.gx.aiclassify.ui.adapter.HighlightAdapter;

import com.gx.aiclassify.base.BaseMvpFragment;
import app.view.HighlightView;
import app.presenter.HighlightPresenter;
import app.util.ActivityNavigator;
import app.util.ActivityStackManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the highlight list for one scenic area and opens live playback for a tapped item.
 */
public class HighlightFragment extends BaseMvpFragment<HighlightPresenter> implements HighlightView {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public HighlightAdapter adapter;
    /**
     * This same list instance is handed to the adapter in initAdapter, so items appended in
     * showHighlightList are the ones the adapter shows.
     */
    public List<Highlight> highlights = new ArrayList<>();

    public String scenicId;

    /**
     * The scenic id is kept for loadData, which sends it to the presenter.
     */
    public static HighlightFragment newInstance(String scenicId) {
        HighlightFragment fragment = new HighlightFragment();
        fragment.scenicId = scenicId;
        return fragment;
    }

    @Override
    public void injectComponent() {
        fragmentComponent.injectHighlightFragment(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_highlights;
    }

    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        initRecyclerView();
        initAdapter();
        initListener();
        loadData();
    }

    public final View createEmptyView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
    }

    public final void initAdapter() {
        adapter = new HighlightAdapter(R.layout.item_highlight, highlights);
        // The empty layout is shown while the adapter has no items, which includes a load that
        // returned nothing.
        adapter.setEmptyView(createEmptyView());
        recyclerView.setAdapter(adapter);
    }

    public final void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The device id is read from the adapter's item at the tapped position and passed
                // to LivePlayActivity as the "device_id" extra.
                String device_id = adapter.getItem(position).getDevice_id();
                ActivityNavigator.startActivityWithExtras(
                        LivePlayActivity.class,
                        new Intent().putExtra("device_id", device_id));

                // The new activity is started first, then the activity on top of the stack is
                // finished.
                ActivityStackManager.getInstance().finishTopActivity();
            }
        });
    }

    @SuppressLint("WrongConstant")
    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public final void loadData() {
        presenter.loadLiveHighlights(scenicId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showHighlights(List<Highlights> list) {

    }

    @Override
    public void showHighlightList(List<Highlight> data) {
        // A null or empty result leaves the items already shown in place and only asks the adapter
        // to redraw.
        if (data == null || data.size() == 0) {
            adapter.notifyDataSetChanged();
        } else {
            // Each call appends and never clears: with 3 items already shown and 2 received, the
            // list then holds 5, each new one typed "video".
            for (int i = 0; i < data.size(); i++) {
                Highlight highlight = data.get(i);
                highlight.setType("video");
                highlights.add(highlight);
            }

            // The adapter is given the highlights list again, so it shows the accumulated items.
            adapter.setNewData(highlights);

            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case "refreshLive":

                break;

        }
    }
}
