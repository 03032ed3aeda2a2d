/*
 * Shows two tag flows: search history read from HistorySearchRepository, and hot searches that the
 * presenter supplies. Tapping a tag in either flow opens SearchResultActivity with the tag's text
 * as the "content" extra. initView loads the history, hides the history section when it is empty,
 * builds the history flow, and then asks the presenter for hot searches. The presenter's answer
 * arrives through showSearchTexts, which builds the hot flow. A hot tag tap also saves its text to
 * history, keeping at most 8 entries, and the clear button deletes all stored history and hides
 * the history section.
 */
package com.gx.aiclassify.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gx.aiclassify.R;
import com.gx.aiclassify.model.HistorySearch;
import com.gx.aiclassify.model.SearchText;
import com.gx.aiclassify.ui.activity.SearchResultActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.gx.aiclassify.base.BaseMvpFragment;
import app.view.SearchTextView;
import app.presenter.HotSearchPresenter;
import app.util.HistorySearchRepository;
import app.util.ActivityNavigator;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment extends BaseMvpFragment<HotSearchPresenter> implements SearchTextView {
    @BindView(R.id.flowlayout_hot)
    public TagFlowLayout flowlayoutHot;
    @BindView(R.id.rl_clear)
    public RelativeLayout rlClear;
    @BindView(R.id.flowlayout)
    public TagFlowLayout flowlayout;

    /**
     * Created in initView. The hot-tag listener and the clear handler both use it, so neither may
     * run before initView.
     */
    public HistorySearchRepository historyStore;

    private List<SearchText> hotSearchTexts = new ArrayList<>();
    /**
     * Replaced in initView by the result of queryAll. The history adapter is built over whatever
     * list this holds when initHistoryFlow runs.
     */
    public List<HistorySearch> histories = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_history;
    }

    @Override
    public void injectComponent() {
        fragmentComponent.injectSearchHistoryFragment(this);
    }

    @Override
    public void initView(View view) {
        historyStore = new HistorySearchRepository();
        histories = historyStore.queryAll();
        // An empty history hides both the clear row and the history flow. A non-empty one leaves
        // their layout visibility as it is.
        if (histories.size() == 0) {
            rlClear.setVisibility(View.GONE);
            flowlayout.setVisibility(View.GONE);
        }
        // Must run after histories is assigned, because the adapter takes that list when it is
        // constructed.
        initHistoryFlow();

        // The hot flow appears only once the presenter answers through showSearchTexts.
        presenter.loadHotSearches();
    }

    public final void initHistoryFlow() {
        flowlayout.setAdapter(new TagAdapter<HistorySearch>(histories) {
            @Override
            public View getView(FlowLayout parent, int position, HistorySearch historySearch) {
                View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_text, flowlayout, false);
                TextView tvName = item.findViewById(R.id.tv_name);
                tvName.setText(historySearch.getText());
                return item;
            }
        });
        // Reads the histories field at tap time; it holds the histories the flow shows.
        flowlayout.setOnTagClickListener((view, position, parent) -> {
            /**
             *  点击跳转出去搜索
             */
            ActivityNavigator.startActivityWithExtras(SearchResultActivity.class, new Intent().putExtra("content", histories.get(position).getText()));
            return true;
        });
    }

    /**
     * Builds the hot tags over texts. Each tap reads its text back from texts by position.
     */
    public final void initHotFlow(List<SearchText> texts) {
        flowlayoutHot.setAdapter(new TagAdapter<SearchText>(texts) {
            @Override
            public View getView(FlowLayout parent, int position, SearchText searchText) {
                View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_text, flowlayoutHot, false);
                TextView tvName = item.findViewById(R.id.tv_name);
                tvName.setText(searchText.getValue());
                return item;
            }
        });
        flowlayoutHot.setOnTagClickListener((view, position, parent) -> {
            /**
             *  点击跳转出去搜索
             *
             *  增加历史搜索记录
             */
            List<HistorySearch> histories = historyStore.queryAll();
            HistorySearch historySearch = new HistorySearch();
            historySearch.setText(texts.get(position).getValue());

            // Keeps the history at 8 entries. Below 8 it only inserts. At exactly 8 it deletes the
            // first entry queryAll returned and then inserts, so the count stays 8. Above 8
            // nothing is stored, but navigation still happens.
            if (histories.size() < 8) {
                historyStore.insert(historySearch);
            } else if (histories.size() == 8) {
                historyStore.delete(histories.get(0));
                historyStore.insert(historySearch);
            }

            // Runs whichever history branch was taken.
            ActivityNavigator.startActivityWithExtras(SearchResultActivity.class, new Intent().putExtra("content", texts.get(position).getValue()));
            return true;
        });
    }

    /**
     * Called through the debounced listener that the view binding attaches to tv_clear.
     */
    @OnClick(R.id.tv_clear)
    public void onClick() {
        // Clears storage only. The histories field keeps its old contents.
        historyStore.deleteAll();
        rlClear.setVisibility(View.GONE);
        flowlayout.setVisibility(View.GONE);
    }

    @Override
    public void showSearchTexts(List<SearchText> results) {
        // A null result leaves the hot flow without an adapter.
        if (results == null) {
            return;
        }
        initHotFlow(results);
    }
}
