/*
 * Shows one type of order as a paged list with pull-to-refresh and load-more. newInstance and
 * initView fix the order type, then initView builds the list and asks the presenter for page 1. A
 * swipe resets page to 1 with loadMode "refresh", while reaching the list end raises page with
 * loadMode "loading"; both go through loadOrders to the presenter. The presenter answers through
 * showOtherOrders, which reads loadMode to choose whether the page replaces the list or is
 * appended. page and loadMode are shared between the request side and the reply side, so each must
 * be set before its request is sent.
 */
package com.gx.aiclassify.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.gx.aiclassify.R;
import com.gx.aiclassify.base.BaseMvpFragment;
import com.gx.aiclassify.model.OtherOrder;
import com.gx.aiclassify.ui.adapter.OtherOrderAdapter;
import app.presenter.OtherOrderPresenter;
import app.view.OtherOrderView;
import com.app.core.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 其它订单页面
 */
public class OtherOrderFragment extends BaseMvpFragment<OtherOrderPresenter> implements OtherOrderView, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.rv_channel_list)
    public RecyclerView recyclerView;
    @BindView(R.id.srl_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;

    public OtherOrderAdapter orderAdapter;
    /**
     * Given to the adapter as its starting data in setupAdapter; it is empty until the first page
     * arrives.
     */
    public List<OtherOrder> orders = new ArrayList<>();
    /**
     * One-based page number sent with each request; refresh sets it back to 1 and each load-more
     * raises it by one before asking.
     */
    public int page = 1;
    /**
     * Either "refresh" or "loading"; it starts as "refresh" so the first reply, from the load in
     * initView, replaces the list rather than appending.
     */
    public String loadMode = "refresh";
    /**
     * Sent unchanged with every page request.
     */
    public int orderType;

    /**
     * The type is kept on the instance and sent with every page request from loadOrders. It is
     * also kept in the arguments, from which initView reads it back when the system re-creates
     * the fragment.
     */
    public static OtherOrderFragment newInstance(int type) {
        OtherOrderFragment fragment = new OtherOrderFragment();
        fragment.orderType = type;
        Bundle args = new Bundle();
        args.putInt("orderType", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_other_order;
    }

    /**
     * Raises page before the request, so after page 1 is shown the first load-more asks for page
     * 2.
     */
    private void loadMore() {
        loadMode = "loading";
        page++;
        // Posting runs loadOrders on the main thread after the adapter's load-more callback has
        // returned.
        recyclerView.post(this::loadOrders);
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from page 1, whatever pages were loaded before.
        page = 1;
        loadMode = "refresh";
        recyclerView.post(this::loadOrders);
    }

    /**
     * A null or empty page stops the spinner and ends paging; on a refresh it also empties the
     * list.
     */
    @Override
    public void showOtherOrders(List<OtherOrder> orderList) {
        if (orderList == null || orderList.size() == 0) {
            if ("refresh".equals(loadMode)) {
                orderAdapter.setNewData(new ArrayList<>());
            }
            swipeRefreshLayout.setRefreshing(false);
            // Marks the end of paging, so the footer stops offering more pages.
            orderAdapter.getLoadMoreModule().loadMoreEnd();
            return;
        }
        // On refresh the page replaces the data and the spinner stops; otherwise it is appended
        // and loadMoreComplete clears the footer's loading state so the next scroll to the end can
        // fire again.
        if ("refresh".equals(loadMode)) {
            orderAdapter.setNewData(orderList);
            orderAdapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);
        } else {
            orderAdapter.addData(orderList);
            orderAdapter.notifyDataSetChanged();
            orderAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }


    @Override
    public void injectComponent() {
        fragmentComponent.injectOtherOrderFragment(this);
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            orderType = getArguments().getInt("orderType");
        }
        // setupAdapter must run before loadOrders, because showOtherOrders uses orderAdapter as
        // soon as the presenter replies.
        setupRecyclerView();
        setupAdapter();
        initListeners();
        loadOrders();
    }

    public final View createEmptyView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.widget_record_list_empty, null);
    }

    public final void setupAdapter() {
        orderAdapter = new OtherOrderAdapter(R.layout.other_order_list_item, orders);
        // The empty view is shown while the adapter holds no rows, such as after a refresh that
        // returned nothing.
        orderAdapter.setEmptyView(createEmptyView());
        orderAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreFooterView());
        recyclerView.setAdapter(orderAdapter);
        // Each row gets a bottom offset of -60 * 2 = -120 px, so the next row is drawn 120 px
        // higher and overlaps it.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                //设置下边框
                outRect.bottom = -60 * 2;
            }
        });
        // Fires when the list is scrolled to its end, leading to loadMore and the next page.
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
    }

    public final void initListeners() {

    }

    public final void setupRecyclerView() {
        // 使用一个线性布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //设置刷新控件
        swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner cycles through these four colors while it spins.
        swipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.orange_bd6b28, R.color.orange, R.color.orange_bd6b28);
    }


    public final void loadOrders() {
        // Sends the current orderType and page; the answer comes back through showOtherOrders.
        presenter.loadOtherOrders(orderType, page);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
