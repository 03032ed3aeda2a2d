/*
 * Pages through the highlights recorded for one device. initView sets up a list with a load-more
 * footer and requests page 1 from the presenter, which answers through showHighlights. loadState
 * decides whether a result replaces the list ("refresh") or is appended after scrolling. A
 * "refreshVideo" event switches to another device and scenic id and starts again from page 1.
 * Tapping an item opens VideoPlayActivity with the item's id and the current scenic id.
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
import com.gx.aiclassify.ui.activity.VideoPlayActivity;
import com.gx.aiclassify.ui.adapter.HighlightsAdapter;

import com.gx.aiclassify.base.BaseMvpFragment;
import app.view.HighlightView;
import app.presenter.HighlightPresenter;
import app.util.ActivityNavigator;
import app.util.ActivityStackManager;
import com.app.core.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HighlightsFragment extends BaseMvpFragment<HighlightPresenter> implements HighlightView {
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public HighlightsAdapter adapter;
    public List<Highlights> highlights = new ArrayList<>();

    public String deviceId;
    /**
     * The page number is 1-based and sent as a String. loadMore increments it, and a refreshVideo
     * event resets it to 1.
     */
    public int page = 1;

    /**
     * Holds "refresh" when the next result should replace the list. loadMore sets it to "loading",
     * and results are then appended.
     */
    public String loadState = "refresh";

    public static HighlightsFragment newInstance(String deviceId, String scenicId) {
        HighlightsFragment fragment = new HighlightsFragment();
        fragment.deviceId = deviceId;
        fragment.scenicId = scenicId;
        return fragment;
    }

    @Override
    public void injectComponent() {
        fragmentComponent.injectHighlightsFragment(this);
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
        requestHighlights();
    }

    public final View createEmptyView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, null);
    }

    public final void initAdapter() {
        adapter = new HighlightsAdapter(R.layout.item_highlight, highlights);
        // The load-more listener fires loadMore when the user scrolls to the end of the list, and
        // the footer shows the loading state.
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreFooterView());
        adapter.setEmptyView(createEmptyView());
        recyclerView.setAdapter(adapter);

        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
    }

    public final void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The int id is sent as a String extra, together with the scenicId held at tap
                // time, which a refreshVideo event may have replaced.
                int id = adapter.getItem(position).getId();
                ActivityNavigator.startActivityWithExtras(
                        VideoPlayActivity.class,
                        new Intent().putExtra("id", "" + id)
                                .putExtra("scenic_id", scenicId));

                ActivityStackManager.getInstance().finishTopActivity();
            }
        });
    }

    @SuppressLint("WrongConstant")
    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showHighlights(List<Highlights> data) {
        if (data == null || data.size() == 0) {
            // An empty or null page marks the end, so no further load-more is triggered. This
            // happens for the first page as well.
            adapter.getLoadMoreModule().loadMoreEnd();
            adapter.notifyDataSetChanged();
        } else {

            // Example: after refreshVideo, page 1 in "refresh" mode replaces the items. A later
            // scroll sets "loading" and page 2, whose items are appended. loadMoreComplete then
            // lets the next scroll request page 3.
            if ("refresh".equals(loadState)) {
                adapter.setNewData(data);
                adapter.notifyDataSetChanged();
            } else {
                adapter.addData(data);
                adapter.notifyDataSetChanged();
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public void showHighlightList(List<Highlight> data) {

    }

    /**
     * 上拉加载
     */
    private void loadMore() {
        // The mode stays "loading" until a refreshVideo event sets it back, so every later result
        // is appended.
        loadState = "loading";
        page++;
        // Posting defers the request to a later pass on the main thread, outside the adapter's
        // load-more callback.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                requestHighlights();
            }
        });
    }

    public final void requestHighlights() {
        presenter.loadMoments(deviceId, "" + page);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case "refreshVideo":
                page = 1;
                loadState = "refresh";
                deviceId = messageEvent.getValue();
                scenicId = messageEvent.getValue2();
                // Page and mode are reset before the adapter is pointed back at the highlights
                // list. Page 1 is then requested for the device id carried in the event.
                adapter.setNewData(highlights);
                requestHighlights();
                break;

        }
    }

    /**
     * Set by newInstance and by refreshVideo events, and read only when an item is tapped.
     */
    public String scenicId;
}
