/*
 * Hosts the scene search box above two fragments, a search history list and a live result list,
 * that share one container. Every text change and the clear button send a message to the handler,
 * which shows history when the box is empty and results otherwise, then broadcasts the trimmed
 * text as a searchText event. Pressing the keyboard's search action stores the query in the
 * history repository and opens SearchResultActivity with the query as the "content" extra. This
 * code never grows the history beyond eight entries.
 */
package com.gx.aiclassify.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.fragment.app.FragmentTransaction;

import com.gx.aiclassify.base.BaseActivity;
import com.gx.aiclassify.model.HistorySearch;
import com.gx.aiclassify.model.MessageEvent;
import com.gx.aiclassify.ui.fragment.SearchHistoryFragment;
import com.gx.aiclassify.ui.fragment.SearchResultFragment;
import com.gx.aiclassify.R;

import app.base.BaseView;
import app.presenter.SearchScenePresenter;
import app.util.ActivityNavigator;
import app.util.ActivityStackManager;
import app.util.AppUtils;
import app.util.HistorySearchRepository;
import app.util.StatusBarUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索景区
 */
public class SearchSceneActivity extends BaseActivity<SearchScenePresenter> implements BaseView {


    @BindView(R.id.edit_query)
    public EditText editQuery;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;

    /**
     * Index into fragments of the fragment now visible: 0 is history, 1 is results.
     */
    public int currentIndex = 0;
    public Fragment[] fragments;

    /**
     * Index the handler wants shown next; commitFragment compares it with currentIndex.
     */
    public int pendingIndex;

    public SearchHistoryFragment historyFragment;
    public SearchResultFragment resultFragment;
    public HistorySearchRepository historyManager;
    public List<HistorySearch> historyList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_scene;
    }


    @Override
    public void beforeBindViews() {
        activityComponent.injectSearchSceneActivity(this);
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        historyManager = new HistorySearchRepository();

        historyFragment = new SearchHistoryFragment();
        resultFragment = new SearchResultFragment();
        // The array order defines the indices used by currentIndex and pendingIndex.
        fragments = new Fragment[]{historyFragment, resultFragment};

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fl_search_container, historyFragment);
        transaction.add(R.id.fl_search_container, resultFragment);
        // Both fragments are added up front with only history visible, so later switches are
        // hide/show pairs.
        transaction.hide(resultFragment).show(historyFragment).commit();
        initListeners();
    }

    @OnClick({R.id.iv_back, R.id.iv_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                // Clearing the text also fires afterTextChanged with length 0; the explicit
                // message below sends the same 0, so the handler shows history and hides the clear
                // icon.
                editQuery.setText("");
                AppUtils.hideKeyboard(editQuery);
                Message message = handler.obtainMessage();
                message.what = 0;
                message.obj = 0;
                handler.sendMessage(message);
                break;
            case R.id.iv_back:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
        }
    }


    public final void commitFragment() {
        // Equal indices mean the wanted fragment is already shown, so no transaction is built; for
        // example, typing a second character keeps pendingIndex at 1 and does nothing here.
        if (currentIndex != pendingIndex) {

            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();

            transaction.hide(fragments[currentIndex]);

            // Only a fragment that is not yet attached is passed to add, so it is never added twice.
            if (!fragments[pendingIndex].isAdded()) {
                transaction.add(R.id.fl_search_container, fragments[pendingIndex]);
            }

            transaction
                    .show(fragments[pendingIndex])
                    .commit();

            // Updated after the commit so the next call hides the fragment just shown.
            currentIndex = pendingIndex;
        }
    }

    public final void initListeners() {
        editQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Message message = handler.obtainMessage();
                message.what = 0;
                message.obj = s.length();
                handler.sendMessage(message);
            }
        });

        editQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String keywords = editQuery.getText().toString().trim();
                        // Reloads the stored history each time so the size check below reflects
                        // the current store.
                        historyList = historyManager.queryAll();
                        HistorySearch historySearch = new HistorySearch();
                        historySearch.setText(keywords);
                        // Below eight entries the query is simply added; at exactly eight, the
                        // entry at index 0 of queryAll's result is deleted first, so the count
                        // stays at eight.
                        if (historyList.size() < 8) {
                            historyManager.insert(historySearch);
                        } else if (historyList.size() == 8) {
                            historyManager.delete(historyList.get(0));
                            historyManager.insert(historySearch);
                        }
                        ActivityNavigator.startActivityWithExtras(SearchResultActivity.class, new Intent().putExtra("content", keywords));
                        break;

                }
                // Returning false leaves the action unconsumed, so the framework's default
                // handling for it still runs.
                return false;
            }
        });

    }


    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // obj carries the text length boxed as an Integer and is unboxed here; 0 shows
                    // history and hides the clear icon, and any other length shows results.
                    if ((int) msg.obj == 0) {
                        pendingIndex = 0;
                        //清空
                        ivClear.setVisibility(View.GONE);

                        commitFragment();
                    } else {
                        pendingIndex = 1;//切换到搜索内容列表
                        ivClear.setVisibility(View.VISIBLE);
                        commitFragment();

                    }
                    // Posted for every message, empty text included, after the fragment switch.
                    EventBus.getDefault()
                            .post(new MessageEvent("searchText", editQuery.getText().toString().trim()));
                    break;

                default:
                    break;
            }
        }
    };


}
