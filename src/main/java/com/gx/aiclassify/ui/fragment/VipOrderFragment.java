/*
 * Lists records of one order type in a pull-to-refresh RecyclerView, using the same adapter and
 * row layout as the line-up screen. initView restores orderType from the arguments, sets up the
 * recycler, adapter and listeners, and loads at once through the presenter's
 * loadRecords(orderType). Results come back through showMyLineUps. onLoadStart queues another load
 * and onLoadFinish stops the spinner. Swipe refresh always reloads, while a "refreshOrder" event
 * reloads only when a token is stored. Tapping a row opens OrderInfoActivity, and the row switch
 * toggles reminders unless the record's invalid status blocks it.
 */
package com.gx.aiclassify.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;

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
import app.view.LineUpDetailView;
import app.presenter.RecordPresenter;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipOrderFragment extends BaseMvpFragment<RecordPresenter> implements LineUpDetailView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set by newInstance and passed to loadRecords. newInstance also keeps it in the arguments,
     * from which initView reads it back when the system re-creates the fragment.
     */
    public int orderType;
    public LineUpAdapter orderAdapter;

    public List<MyLineUp> orders = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_order;
    }

    @Override
    public void injectComponent() {
        fragmentComponent.injectVipOrderFragment(this);
    }

    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        // Without arguments, orderType keeps its current value, which is 0 for a fragment built
        // with the plain constructor.
        if (getArguments() != null) {
            orderType = getArguments().getInt("orderType");
        }

        initRecycler();
        initAdapter();
        initListeners();
        // The first load runs with no token check, unlike the event path.
        loadOrders();
    }

    /**
     * For example, newInstance(2) sets orderType to 2 and stores "orderType" = 2 in the arguments.
     */
    public static VipOrderFragment newInstance(int type) {
        VipOrderFragment fragment = new VipOrderFragment();
        fragment.orderType = type;
        Bundle args = new Bundle();
        args.putInt("orderType", type);
        fragment.setArguments(args);
        return fragment;
    }

    public final View createEmptyView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
    }

    public final void initAdapter() {
        orderAdapter = new LineUpAdapter(R.layout.item_lineup_ing, orders);
        orderAdapter.setEmptyView(createEmptyView());
        recyclerView.setAdapter(orderAdapter);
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

    public final void initListeners() {
        // switchBtn must be registered here for onChildClick to receive its taps.
        orderAdapter.addChildClickViewIds(R.id.switchBtn);
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent();
                int lineId = orderAdapter.getItem(position).getLine_id();
                // The line id is sent as a String, so 42 becomes "42".
                ActivityNavigator.startActivityWithExtras(OrderInfoActivity.class, intent.putExtra("lineId", "" + lineId).putExtra("is_vip", orderAdapter.getItem(position).getIs_vip()));
            }
        });

        // Forwards child taps to onChildClick. Only the ids added above reach it.
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> onChildClick(adapter, view, position));

    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.switchBtn) {
            // Invalid statuses 1, 2, 3, 4, 7 and 8 block reminders: the switch is forced off, a
            // toast is shown, and neither the item flag nor the server is changed. The cast
            // requires switchBtn to be a Switch in item_lineup_ing.
            switch (orderAdapter.getItem(position).getInvalid_status()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 7:
                case 8:
                    ((Switch) orderAdapter.getViewByPosition(position, R.id.switchBtn)).setChecked(false);
                    ToastUtils.showToast("当前状态不可打开消息提醒");
                    break;
                default:
                    // Other statuses toggle as on the line-up screen. The flag is flipped locally
                    // first, then reportPushStatus is called with 2 to turn off or 1 to turn on.
                    if (orderAdapter.getItem(position).isJpush_alias()) {
                        orderAdapter.getItem(position).setJpush_alias(false);
                        presenter.reportPushStatus("" + orderAdapter.getItem(position).getLine_id(), 1, 2);
                    } else {
                        orderAdapter.getItem(position).setJpush_alias(true);
                        presenter.reportPushStatus("" + orderAdapter.getItem(position).getLine_id(), 1, 1);
                    }
                    break;
            }
        }
    }

    @Override
    public void showMyLineUps(List<MyLineUp> results) {
        // Stops the spinner, then replaces the rows with the results.
        swipeRefreshLayout.setRefreshing(false);
        orderAdapter.setNewData(results);
        orderAdapter.notifyDataSetChanged();
    }

    public final void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorPrimaryDark);
    }


    public final void loadOrders() {
        // No token check here. Only the event handler checks for a token.
        presenter.loadRecords(orderType);
    }

    @Override
    public void onLoadStart() {
        // Queues loadOrders onto the UI thread through the view instead of running it immediately.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadOrders();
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
            case "refreshOrder":
                // The event reloads only when a token is stored. Other event types are ignored.
                if (StringUtils.isNotEmpty(App.getInstance().readConfig("token"))) {
                    loadOrders();
                }
                break;
        }
    }

    @Override
    public void onLoadFinish() {
        // Stops the spinner and leaves the list unchanged.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Swipe refresh loads directly, without a token check.
        loadOrders();
    }
}
