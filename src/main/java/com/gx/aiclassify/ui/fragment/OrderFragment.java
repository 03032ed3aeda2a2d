/*
 * Pull-to-refresh list of MyLineUp records. loadLineUps asks the presenter for records, and
 * showMyLineUps swaps the result into the LineUpAdapter and stops the spinner. A row tap opens
 * OrderInfoActivity for that line; a tap on a row's switchBtn flips its push flag and reports the
 * new state. Reloads come from swipes, from onLoadStart, and from "refreshOrder" events while a
 * token is stored.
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
import app.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseMvpFragment<RecordPresenter> implements LineUpDetailView, SwipeRefreshLayout.OnRefreshListener {
	@BindView(R.id.recycler_view) public RecyclerView recyclerView;
	@BindView(R.id.swipe_layout) public SwipeRefreshLayout swipeRefreshLayout;
	public LineUpAdapter adapter;
	/**
	 * Initial backing list given to the adapter; showMyLineUps replaces the adapter's data without
	 * changing this field.
	 */
	public List<MyLineUp> lineUps = new ArrayList<>();

	@Override
	public int getLayoutId() {
		return R.layout.fragment_order;
	}

	@Override
	public void injectComponent() {
		fragmentComponent.injectOrderFragment(this);
	}

	@Override
	public void onLoadFinish() {
		// Only stops the spinner; the list keeps its current rows.
		swipeRefreshLayout.setRefreshing(false);
	}

	@Override
	public void showMyLineUps(List<MyLineUp> lineUps) {
		swipeRefreshLayout.setRefreshing(false);
		adapter.setNewData(lineUps);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onLoadStart() {
		// post defers the reload until after the current layout pass.
		recyclerView.post(new Runnable() {
			@Override
			public void run() {
				loadLineUps();
			}
		});
	}

	@Override
	public void initView(View view) {
		EventBus.getDefault().register(this);
		// setupAdapter must run before setupListeners, which attaches listeners to the adapter it
		// creates; the first load is requested last.
		setupRecyclerView();
		setupAdapter();
		setupListeners();
		loadLineUps();
	}

	public final void setupRecyclerView() {
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorSchemeResources(R.color.common_google_signin_btn_text_dark_default,
				R.color.common_google_signin_btn_text_light_default,
				R.color.common_google_signin_btn_text_dark_default,
				R.color.common_google_signin_btn_text_light_default);
	}

	public final View createEmptyView() {
		// Inflated without a parent and handed to the adapter as its empty-state view, shown when
		// the list has no rows.
		return LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, null);
	}

	public final void setupAdapter() {
		adapter = new LineUpAdapter(R.layout.item_line_up, lineUps);
		adapter.setEmptyView(createEmptyView());
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				// A negative bottom offset of 120 pixels pulls each following row up, so
				// consecutive rows overlap by that amount.
				outRect.bottom = -120;
			}
		});
	}

	public final void setupListeners() {
		// switchBtn must be registered as a child click id for the child listener below to receive
		// its taps.
		adapter.addChildClickViewIds(R.id.switchBtn);
		adapter.setOnItemClickListener((adapter, view, position) -> {
			onLineUpClicked(adapter, view, position);
		});
		adapter.setOnItemChildClickListener((adapter, view, position) -> {
			onLineUpChildClicked(adapter, view, position);
		});
	}

	private void onLineUpClicked(BaseQuickAdapter adapter, View view, int position) {
		Intent intent = new Intent();
		// The line id is sent as a string extra, while is_vip is passed as the item returns it.
		int lineId = this.adapter.getItem(position).getLine_id();
		ActivityNavigator.startActivityWithExtras(OrderInfoActivity.class, intent.putExtra("lineId", lineId + "")
				.putExtra("is_vip", this.adapter.getItem(position).getIs_vip()));
	}

	private void onLineUpChildClicked(BaseQuickAdapter adapter, View view, int position) {
		switch (view.getId()) {
			case R.id.switchBtn:
				// The item's flag changes in place before reporting; turning it off sends 2 as the
				// last argument and turning it on sends 1.
				if(this.adapter.getItem(position).isJpush_alias()) {
					this.adapter.getItem(position).setJpush_alias(false);
					presenter.reportPushStatus(this.adapter.getItem(position).getLine_id() + "", 1, 2);
				} else {
					this.adapter.getItem(position).setJpush_alias(true);
					presenter.reportPushStatus(this.adapter.getItem(position).getLine_id() + "", 1, 1);
				}
				break;
		}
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
				if(StringUtils.isNotEmpty(App.getInstance().readConfig("token")))  {
					loadLineUps();
				}
				break;
		}
	}
	
	public final void loadLineUps() {
		// Every load, whether from a swipe, onLoadStart, initView or an event, passes the same
		// argument 0.
		presenter.loadRecords(0);
	}
	
	@Override
	public void onRefresh() {
		loadLineUps();
	}
}
