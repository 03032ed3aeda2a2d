/*
 * Each search builds a fresh ApiService, binds the call to the view's lifecycle, applies the
 * shared schedulers and routes the reply to one handler. Transport errors go to a toast with the
 * exception's message.
 */
package app.presenter;

import android.annotation.SuppressLint;

import com.gx.aiclassify.model.BaseModel;

import app.base.BasePresenter;
import app.base.BaseMvpPresenter;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.SchedulerUtil;
import app.util.ToastUtils;
import app.view.SearchTextListView;

import java.util.List;

/**
 * Searches spots by text, one page at a time, and passes the results to a SearchTextListView.
 */
public class SpotSearchPresenter extends BaseMvpPresenter<SearchTextListView> implements BasePresenter {
    @SuppressLint("CheckResult")
    public void searchSpots(String text, String page) {
        ApiClient.createService(ApiService.class)
                .searchText(text, page)
                .compose(view.bindLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::handleSearchResponse, e -> ToastUtils.showToast(e.getMessage()));
    }

    private void handleSearchResponse(BaseModel response) throws Exception {
        // Any code but 200 shows the server's message and passes no results on; a 200 reply hands
        // getData to the view as the page of results.
        if (response.getCode() != 200) {
            view.showMessage(response.getMsg());
        } else {
            view.showSearchResults((List) response.getData());
        }
    }
}
