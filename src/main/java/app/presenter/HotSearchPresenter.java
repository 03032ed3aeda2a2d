/*
 * Fetches the hot search texts and passes them to showSearchTexts when the code is 200, or shows
 * the server message otherwise. Neither path calls finishLoading or hideProgress, so a view that
 * shows progress must end it itself.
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
import app.view.SearchTextView;

import java.util.List;

/**
 * Loads search texts for a SearchTextView. Only code 200 counts as success.
 */
public class HotSearchPresenter extends BaseMvpPresenter<SearchTextView> implements BasePresenter {
    @SuppressLint("CheckResult")
    public void loadHotSearches() {
        // Takes no parameters; a failed request only shows a toast.
        ApiClient.createService(ApiService.class)
                .getHotSearches()
                .compose(view.bindLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::handleHotSearchesResponse, e -> ToastUtils.showToast(e.getMessage()));
    }

    /**
     * A failure shows getMsg() through showMessage, which by default reaches showError and a toast
     * unless the view overrides it.
     */
    private void handleHotSearchesResponse(BaseModel response) throws Exception {
        if (response.getCode() != 200) {
            view.showMessage(response.getMsg());
        } else {
            // Raw List cast, so element types are not checked here.
            view.showSearchTexts((List) response.getData());
        }
    }
}
