/*
 * Sends the typed text to searchSuggest and shows the returned hints, or the server message when
 * the code isn't 200. Each call starts a separate request, and nothing here cancels an earlier
 * one.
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
import app.view.SearchHintView;

import java.util.List;

/**
 * Loads the search hints for a typed text.
 */
public class SearchHintPresenter extends BaseMvpPresenter<SearchHintView> implements BasePresenter {
    @SuppressLint("CheckResult")
    public void loadSearchHints(String text) {
        // text is forwarded unchanged, and an empty or null string is not filtered out before the
        // request.
        ApiClient.createService(ApiService.class)
                .searchSuggest(text)
                .compose(view.bindLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::handleHintsResponse, e -> ToastUtils.showToast(e.getMessage()));
    }

    private void handleHintsResponse(BaseModel response) throws Exception {
        // Code 200 is the only success; otherwise the server message is shown.
        if (response.getCode() != 200) {
            view.showMessage(response.getMsg());
        } else {
            // Raw List cast, so a non-list payload throws here.
            view.showSearchHints((List) response.getData());
        }
    }
}
