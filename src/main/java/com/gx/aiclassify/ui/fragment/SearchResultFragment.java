/*
 * Shows search texts in a RecyclerView and refreshes them as the query changes. Queries arrive as
 * EventBus MessageEvents of type "searchText". A non-empty query calls the presenter's
 * loadSearchHints, and its results come back through showSearchHints, which replaces the list. An
 * empty query restores hotSearchTexts. Tapping a row saves its text to history with the same
 * 8-entry cap as the history screen, then opens SearchResultActivity.
 */
package com.gx.aiclassify.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gx.aiclassify.R;
import com.gx.aiclassify.model.HistorySearch;
import com.gx.aiclassify.model.MessageEvent;
import com.gx.aiclassify.model.SearchText;
import com.gx.aiclassify.ui.activity.SearchResultActivity;
import com.gx.aiclassify.ui.adapter.HotSearchAdapter;

import com.gx.aiclassify.base.BaseMvpFragment;
import app.view.SearchHintView;
import app.presenter.SearchHintPresenter;
import app.util.HistorySearchRepository;
import app.util.StringUtils;
import app.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultFragment extends BaseMvpFragment<SearchHintPresenter> implements SearchHintView {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public HotSearchAdapter hotAdapter;

    /**
     * Initial adapter data, and the list shown again whenever the query becomes empty.
     */
    public List<SearchText> hotSearchTexts = new ArrayList<>();
    /**
     * Overwritten on every row tap with a fresh queryAll.
     */
    public List<HistorySearch> historyList = new ArrayList<>();

    public HistorySearchRepository historyStore;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    public void injectComponent() {
        fragmentComponent.injectSearchResultFragment(this);
    }

    @Override
    public void initView(View view) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        historyStore = new HistorySearchRepository();

        // The adapter must exist before initItemClick attaches its listener to hotAdapter.
        initLayoutManager();
        initAdapter();
        initItemClick();
    }

    @Override
    public void showSearchHints(List<SearchText> results) {
        if (results == null) {
            return;
        }
        // Replaces the adapter's data with the hint results. A null result keeps the current rows.
        hotAdapter.setNewData(results);
    }


    public final void initAdapter() {
        hotAdapter = new HotSearchAdapter(R.layout.item_hot_search, hotSearchTexts);
        recyclerView.setAdapter(hotAdapter);
    }

    public final void initItemClick() {
        hotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                historyList = historyStore.queryAll();
                HistorySearch historySearch = new HistorySearch();
                // The row text is read from the adapter when the tap happens, so it matches
                // whatever list is currently shown.
                historySearch.setText(hotAdapter.getItem(position).getValue());

                // With 8 stored, the first returned entry is deleted and the new one inserted,
                // leaving 8. With more than 8, nothing is stored.
                if (historyList.size() < 8) {
                    historyStore.insert(historySearch);
                } else if (historyList.size() == 8) {
                    historyStore.delete(historyList.get(0));
                    historyStore.insert(historySearch);
                }

                ActivityNavigator.startActivityWithExtras(SearchResultActivity.class, new Intent().putExtra("content", hotAdapter.getItem(position).getValue()));
            }
        });
    }

    public final void initLayoutManager() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Event types other than "searchText" are ignored.
        switch (event.getType()) {
            case "searchText":
                String query = event.getValue();
                if (StringUtils.isEmpty(query)) {
                    hotAdapter.setNewData(hotSearchTexts);
                } else {
                    presenter.loadSearchHints(query);
                }
                break;
        }
    }
}
