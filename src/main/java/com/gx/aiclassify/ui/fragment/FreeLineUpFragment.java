/*
 * Shows the user's queue entries of one lineUpType for the scenic id held in config. loadLineUps
 * runs only while a token is stored: on pull-to-refresh and on refreshLineUpIng or refreshMain
 * events. The presenter answers with showLineUps or onLoadComplete, and each of them stops the
 * refresh spinner. Tapping an entry opens OrderInfoActivity, and its switch toggles the entry's
 * push reminder and reports the change to the presenter.
 */
package com.gx.aiclassify.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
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
import app.presenter.LineUpPresenter;
import app.view.LineUpView;
import app.util.ActivityNavigator;
import app.util.StringUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FreeLineUpFragment extends BaseMvpFragment<LineUpPresenter> implements LineUpView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public LineUpAdapter lineUpAdapter;
    public List<MyLineUp> lineUps = new ArrayList<>();

    /**
     * Set by newInstance and passed to the presenter with each load.
     */
    public int lineUpType;

    public static FreeLineUpFragment newInstance(int lineUpType) {

        FreeLineUpFragment fragment = new FreeLineUpFragment();
        fragment.lineUpType = lineUpType;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_free_line_up;
    }

    @Override
    public void injectComponent() {
        fragmentComponent.injectFreeLineUpFragment(this);
    }

    @Override
    public void initView(View view) {

        EventBus.getDefault().register(this);

        initRecyclerView();

        initAdapter();

        initClickListeners();
    }

    public final View createEmptyView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view_history, null);
    }

    public final void initAdapter() {

        lineUpAdapter = new LineUpAdapter(R.layout.item_line_up, lineUps);

        // The adapter shows this view when its data is empty.
        lineUpAdapter.setEmptyView(createEmptyView());

        recyclerView.setAdapter(lineUpAdapter);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // A negative bottom offset pulls each next item up by 120 pixels, so consecutive
                // rows overlap.
                outRect.bottom = -120;
            }
        });
    }

    public final void initClickListeners() {

        // Only switchBtn clicks reach the child listener below; a tap elsewhere on the row goes to
        // the item listener.
        lineUpAdapter.addChildClickViewIds(R.id.switchBtn);
        lineUpAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                Intent intent = new Intent();

                // The line id is sent as a string under "lineId", with the entry's is_vip value
                // beside it.
                int lineId = lineUpAdapter.getItem(position).getLine_id();
                ActivityNavigator.startActivityWithExtras(OrderInfoActivity.class,
                        intent.putExtra("lineId", "" + lineId).putExtra("is_vip", lineUpAdapter.getItem(position).getIs_vip()));

            }
        });

        lineUpAdapter.setOnItemChildClickListener((adapter, view, position) -> onChildSwitchClick(adapter, view, position));
    }

    private void onChildSwitchClick(BaseQuickAdapter adapter, View view, int position) {

        if (view.getId() == R.id.switchBtn) {

            // For invalid_status 1, 2, 3, 4, 7 or 8, the switch is forced back off, a toast says
            // the reminder can't be turned on in this state, and nothing is reported.
            int status = lineUpAdapter.getItem(position).getInvalid_status();

            if (status == 1 || status == 2 || status == 3 || status == 4 || status == 7 || status == 8) {
                Switch aSwitch = (Switch) lineUpAdapter.getViewByPosition(position, R.id.switchBtn);
                aSwitch.setChecked(false);
                ToastUtils.showToast("当前状态不可打开消息提醒");
                return;
            }

            // In every other case the local jpush_alias flag is flipped and reported: turning it
            // off sends (lineId, 1, 2) and turning it on sends (lineId, 1, 1).
            if (lineUpAdapter.getItem(position).isJpush_alias()) {
                lineUpAdapter.getItem(position).setJpush_alias(false);
                presenter.reportPushStatus("" + lineUpAdapter.getItem(position).getLine_id(), 1, 2);
            } else {
                lineUpAdapter.getItem(position).setJpush_alias(true);
                presenter.reportPushStatus("" + lineUpAdapter.getItem(position).getLine_id(), 1, 1);
            }

        }

    }

    public final void initRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        swipeRefreshLayout.setOnRefreshListener(this);
        // The four color resources alternate as the spinner's colors.
        swipeRefreshLayout.setColorSchemeResources(R.color.color_progress_bar,
                R.color.color_select, R.color.color_progress_bar, R.color.color_select);

    }

    @Override
    public void onRefresh() {
        refreshIfLoggedIn();
    }

    @Override
    public void onLoadComplete() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        switch (event.getType()) {

            // Both events reload in the same way, and both are skipped when no token is stored.
            case "refreshLineUpIng": {

                if (StringUtils.isNotEmpty(App.getInstance().readConfig("token"))) {
                    loadLineUps();
                }
                break;
            }

            case "refreshMain": {
                if (StringUtils.isNotEmpty(App.getInstance().readConfig("token"))) {
                    loadLineUps();
                }
                break;
            }

            default:
                break;
        }


    }

    @Override
    public void showLineUps(List<MyLineUp> myLineUps) {
        swipeRefreshLayout.setRefreshing(false);
        // Replaces the adapter data with the presenter's list; an empty list shows the empty view.
        lineUpAdapter.setNewData(myLineUps);
        lineUpAdapter.notifyDataSetChanged();

    }

    public void refreshIfLoggedIn() {

        // Posted to the RecyclerView's message queue, so the check runs after pending UI work.
        // Without a token nothing loads, so the spinner is stopped here; with one, showLineUps or
        // onLoadComplete stops it.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isNotEmpty(App.getInstance().readConfig("token"))) {
                    loadLineUps();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }

            }
        });
    }

    public final void loadLineUps() {
        // Reads scenicId from config on each call, so a scene change takes effect on the next
        // load.
        presenter.loadLineUps(App.getInstance().readConfig("scenicId"), lineUpType);
    }

}
