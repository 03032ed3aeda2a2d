/*
 * Shows a paged list of system messages with swipe-to-refresh and load-more. Each fetch goes
 * through presenter.loadMessages(pageNum), and the answer comes back in showMessages, which reads
 * the shared pageNum and loadType to decide whether to replace or append. onResume and onRefresh
 * reset to page 1 in refresh mode, while the load-more listener moves to the next page in loading
 * mode. setupViews must run before setupItemClick, because the item listener is set on the adapter
 * that setupViews creates.
 */
package com.gx.aiclassify.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gx.aiclassify.R;
import com.gx.aiclassify.base.BaseActivity;
import com.gx.aiclassify.model.Message;
import com.gx.aiclassify.ui.adapter.SystemMessageAdapter;

import app.presenter.NewsPresenter;
import app.view.MessageView;
import app.util.ActivityNavigator;
import app.util.ActivityStackManager;
import app.util.StatusBarUtils;
import com.app.core.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseActivity<NewsPresenter> implements MessageView, SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.recyclerView)
  public RecyclerView recyclerView;
  @BindView(R.id.swipeRefreshLayout)
  public SwipeRefreshLayout swipeRefreshLayout;

  public SystemMessageAdapter adapter;
  public List<Message> messages = new ArrayList<>();

  /**
   * Page number sent to the presenter. It starts at 1, returns to 1 on resume or refresh, and only
   * grows through onLoadMore, so two load-more triggers after a refresh ask for pages 2 and then
   * 3.
   */
  public int pageNum = 1;
  // "refresh" replaces the list, "loading" appends the next page
  public String loadType = "refresh";

  @Override
  public int getLayoutId() {
    return R.layout.activity_system_messages;
  }

  @Override
  public void initView() {
    StatusBarUtils.setStatusBarColor(this, R.color.colorPrimary);
    setupViews();
    setupItemClick();
  }

  @Override
  public void beforeBindViews() {
    activityComponent.injectSystemMessageActivity(this);
  }

  public final View createEmptyView() {
    return LayoutInflater.from(this).inflate(R.layout.empty_view, null);
  }

  public final void setupItemClick() {
    adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
  }

  private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    // Reads the item through the adapter field, not the lambda parameter, and passes that item's
    // id as the msgId extra.
    ActivityNavigator.startActivityWithExtras(MessageInfoActivity.class, new Intent().putExtra("msgId", this.adapter.getItem(position).getId()));
  }

  @OnClick({R.id.iv_back})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        ActivityStackManager.getInstance().finishTopActivity();
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads page 1 each time the screen comes back, so returning from another screen re-fetches
    // the first page and replaces the list.
    pageNum = 1;
    loadType = "refresh";
    fetchMessages();
  }

  public final void setupViews() {
    swipeRefreshLayout.setOnRefreshListener(this);
    swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorBg, R.color.colorAccent, R.color.colorBg
    );
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new SystemMessageAdapter(R.layout.item_messages, messages);
    adapter.setEmptyView(createEmptyView());
    adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreFooterView());
    recyclerView.setAdapter(adapter);
    adapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());
  }

  private void onLoadMore() {
    loadType = "loading";
    pageNum++;
    // The fetch is posted to the RecyclerView's queue, so it runs after the load-more callback has
    // returned instead of inside it.
    recyclerView.post(new Runnable() {
      @Override
      public void run() {
        fetchMessages();
      }
    });
  }

  public final void fetchMessages() {
    presenter.loadMessages(pageNum);
  }

  @Override
  public void onRefresh() {
    pageNum = 1;
    loadType = "refresh";
    recyclerView.post(new Runnable() {
      @Override
      public void run() {
        fetchMessages();
      }
    });
  }

  @Override
  public void showMessages(List<Message> datas) {
    // A null or empty page counts as the end. The spinner stops, load-more reports no more data,
    // and a refresh empties the list.
    if (datas == null || datas.size() == 0) {
      if ("refresh".equals(loadType)) {
        adapter.setNewData(null);
      }
      swipeRefreshLayout.setRefreshing(false);
      adapter.getLoadMoreModule().loadMoreEnd();
    } else {
      // For example, after a swipe pageNum is 1 and loadType is refresh, so the page replaces the
      // whole list and the spinner stops.
      if ("refresh".equals(loadType)) {
        adapter.setNewData(datas);
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
      } else {
        // Appends the next page, then marks this load as complete, so a later scroll to the end
        // can fire onLoadMore again.
        adapter.addData(datas);
        adapter.notifyDataSetChanged();
        adapter.getLoadMoreModule().loadMoreComplete();
      }
    }
  }

}
