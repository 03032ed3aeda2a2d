/*
 * Shows paged search results for the keyword passed in the "content" extra and lets the user pick
 * one. initView reads the keyword, builds the RecyclerView and adapter, then asks the presenter
 * for page 1. Results arrive in showSearchResults, which replaces or appends rows depending on
 * loadMode. Reaching the end of the list fires the load-more listener, which switches loadMode to
 * "loading", bumps page and queries again. Tapping a row posts that row as JSON on the EventBus
 * and opens MainActivity.
 */
package com.gx.aiclassify.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gx.aiclassify.base.BaseActivity;
import com.gx.aiclassify.model.MessageEvent;
import com.gx.aiclassify.model.SearchText;
import com.gx.aiclassify.ui.adapter.SearchResultAdapter;
import com.gx.aiclassify.R;

import app.view.SearchTextListView;
import app.presenter.SpotSearchPresenter;
import app.util.ActivityNavigator;
import app.util.ActivityStackManager;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import com.app.core.widget.LoadMoreFooterView;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索景点名称结果展示
 */

public class SearchResultActivity extends BaseActivity<SpotSearchPresenter> implements SearchTextListView {


    @BindView(R.id.edit_query)
    public EditText editQuery;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Query text taken from the launching intent and sent unchanged with every page request, so
     * editing the box does not change what later pages fetch.
     */
    public String keyword;
    public SearchResultAdapter adapter;

    /**
     * Backing list handed to the adapter when it is built; later updates go through the adapter's
     * setNewData and addData.
     */
    public List<SearchText> searchResults = new ArrayList<>();
    /**
     * 1-based page number sent to the presenter as a string, so page 3 is sent as "3";
     * loadNextPage increments it before each follow-up request.
     */
    public int page = 1;
    /**
     * Decides whether showSearchResults replaces the list ("refresh") or appends to it (any other
     * value).
     */
    public String loadMode = "refresh";//模式切换 refresh 刷新 loading加载


    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }


    @Override
    public void beforeBindViews() {
        activityComponent.injectSearchResultActivity(this);
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);

        keyword = getIntent().getStringExtra("content");

        initRecyclerLayout();
        initAdapter();

        // Set after the adapter exists but before initItemListeners attaches the TextWatcher, so
        // filling in the keyword does not send a text-change message.
        editQuery.setText(keyword);

        initItemListeners();
        loadSearchResults();

    }

    @OnClick({R.id.iv_back})
    public void onClick() {
        ActivityStackManager.getInstance().finishTopActivity();
    }


    /**
     * Inflated with no parent so the adapter can host it as its empty view while the list has no
     * rows.
     */
    public final View createEmptyView() {
        return LayoutInflater.from(this).inflate(R.layout.layout_search_empty, null);
    }

    public final void initAdapter() {
        adapter = new SearchResultAdapter(R.layout.item_search_result, searchResults);
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreFooterView());
        adapter.setEmptyView(createEmptyView());
        recyclerView.setAdapter(adapter);
        // Fires when the user scrolls to the footer; loadNextPage then requests the following
        // page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadNextPage();
        });
    }


    public final void initItemListeners() {
        //item click
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The row is read through the activity's adapter field rather than the listener
                // parameter, serialised with Gson and sent as the refreshSceneResult payload.
                EventBus.getDefault()
                        .post(new MessageEvent("refreshSceneResult", new Gson().toJson(SearchResultActivity.this.adapter.getItem(position))));
                ActivityNavigator.startActivity(MainActivity.class);
            }
        });

        editQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends the new text length to the handler as message 0, to be handled on the
                // thread whose looper the handler was created on.
                Message message = handler.obtainMessage();
                message.what = 0;
                message.obj = s.length();
                handler.sendMessage(message);
            }
        });
    }


    public final void initRecyclerLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public final void loadSearchResults() {
        presenter.searchSpots(keyword, "" + page);
    }

    private void loadNextPage() {
        loadMode = "loading";
        page++;
        // Posting to the RecyclerView defers the request until the load-more callback has
        // returned, instead of starting it inside that callback.
        recyclerView.post(this::loadSearchResults);
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (StringUtils.isEmpty(editQuery.getText().toString().trim())) {
                    }
                    break;

                default:
                    break;
            }
        }
    };


    @Override
    public void showSearchResults(List<SearchText> searchTexts) {
        // A null list means no further pages, so the footer switches to its end state; an empty
        // non-null list takes the normal path.
        if (searchTexts == null) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            if ("refresh".equals(loadMode)) {
                adapter.setNewData(searchTexts);
                adapter.notifyDataSetChanged();
            } else {
                // Loading mode appends the new page and clears the footer's loading state, so the
                // next scroll to the end can trigger again.
                adapter.addData(searchTexts);
                adapter.notifyDataSetChanged();
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }


    }
}
