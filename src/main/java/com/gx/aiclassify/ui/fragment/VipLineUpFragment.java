/*
 * Lists the user's line-ups in a pull-to-refresh RecyclerView. initView registers with EventBus
 * and sets up the layout manager, refresh listener, adapter with its empty view, and click
 * listeners, but loads no data itself. Data is requested by loadLineUps, which runs on swipe
 * refresh when a token is stored, or on a "refreshMain" or "refreshLineUpIng" event. loadLineUps
 * passes the configured scenicId and 1 to the presenter, and results return through showLineUps.
 * Tapping a row opens OrderInfoActivity, and tapping the row's switch toggles push reminders for
 * that line.
 */
package com.gx.aiclassify.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gx.aiclassify.App;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.MessageEvent;
import com.gx.aiclassify.model.MyLineUp;
import com.gx.aiclassify.ui.activity.OrderInfoActivity;
import com.gx.aiclassify.ui.adapter.LineUpAdapter;

import com.gx.aiclassify.base.BaseMvpFragment;
import app.view.LineUpView;
import app.presenter.LineUpPresenter;
import app.util.StringUtils;
import app.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * VIP预约
 */
public class VipLineUpFragment extends BaseMvpFragment<LineUpPresenter> implements LineUpView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    public LineUpAdapter lineUpAdapter;

    /**
     * The adapter's initial data. setNewData later replaces it with presenter results.
     */
    public List<MyLineUp> lineUps = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_lineup;
    }

    @Override
    public void injectComponent() {
        fragmentComponent.injectVipLineUpFragment(this);
    }

    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        // Sets the layout manager and refresh listener before the adapter is attached.
        // initItemListener needs the adapter that initAdapter creates.
        initRecycler();
        initAdapter();
        initItemListener();
    }

    public final View createEmptyView() {
        // Inflated with a null parent, so it gets no layout params from a parent.
        return LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
    }

    public final void initAdapter() {
        lineUpAdapter = new LineUpAdapter(R.layout.item_lineup_ing, lineUps);
        lineUpAdapter.setEmptyView(createEmptyView());
        recyclerView.setAdapter(lineUpAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A bottom offset of -120 pixels pulls each following row up by 120 pixels, so the
                // rows overlap.
                outRect.bottom = -120;
            }
        });
    }

    public final void initItemListener() {
        // Child clicks reach the listener only for ids registered here, so switchBtn must be added
        // for onChildClick to fire.
        lineUpAdapter.addChildClickViewIds(R.id.switchBtn);
        lineUpAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent();
                int lineId = lineUpAdapter.getItem(position).getLine_id();
                // The line id is sent as a String, so 42 becomes "42". is_vip is passed as the
                // item returns it.
                ActivityNavigator.startActivityWithExtras(OrderInfoActivity.class, intent.putExtra("lineId", "" + lineId).putExtra("is_vip", lineUpAdapter.getItem(position).getIs_vip()));

            }
        });
        lineUpAdapter.setOnItemChildClickListener((adapter, view, position) -> onChildClick(adapter, view, position));
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.switchBtn) {
            // The local flag is flipped without waiting for the request. reportPushStatus gets 2 when
            // turning off and 1 when turning on; the second argument is always 1.
            if (lineUpAdapter.getItem(position).isJpush_alias()) {
                lineUpAdapter.getItem(position).setJpush_alias(false);
                presenter.reportPushStatus("" + lineUpAdapter.getItem(position).getLine_id(), 1, 2);
            } else {
                lineUpAdapter.getItem(position).setJpush_alias(true);
                presenter.reportPushStatus("" + lineUpAdapter.getItem(position).getLine_id(), 1, 1);
            }
        }
    }

    @Override
    public void showLineUps(List<MyLineUp> results) {
        // Stops the spinner before swapping in the new rows.
        swipeRefreshLayout.setRefreshing(false);
        lineUpAdapter.setNewData(results);
        lineUpAdapter.notifyDataSetChanged();
    }


    public final void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorPrimaryDark);
    }

    @Override
    public void onRefresh() {
        // Goes through reloadLineUps so the token check applies to swipe refresh.
        reloadLineUps();
    }

    /**
     * 加载数据
     */
    public final void loadLineUps() {
        // scenicId is read from config on every call. The second argument is always 1.
        presenter.loadLineUps(App.getInstance().readConfig("scenicId"), 1);
    }

    public void reloadLineUps() {
        // Queued onto the UI thread through the view, so the check runs after the current work.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {

                // Without a token, no request is sent and the spinner is stopped so it does not
                // keep spinning.
                if (StringUtils.isNotEmpty(App.getInstance().readConfig("token"))) {
                    loadLineUps();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getType()) {
            case "refreshMain":
            case "refreshLineUpIng":
                // Same token check as reloadLineUps, but the spinner is not touched here.
                if (StringUtils.isNotEmpty(App.getInstance().readConfig("token"))) {
                    loadLineUps();
                }
                break;
        }
    }

    @Override
    public void onLoadComplete() {
        // Stops the spinner and leaves the list unchanged.
        swipeRefreshLayout.setRefreshing(false);
    }
}
