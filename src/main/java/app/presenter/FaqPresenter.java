/*
 * Requests the FAQ list with no parameters. handleFaqsResponse then shows either the server
 * message or the list, with getMore() passed along. Because the success test is code != 0 rather
 * than code == 200, a response with code 500 is shown as data.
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
import app.view.FaqView;

import java.util.List;

/**
 * Fetches the FAQ list and shows it on a FaqView, together with getMore().
 */
public class FaqPresenter extends BaseMvpPresenter<FaqView> implements BasePresenter {
    @SuppressLint("CheckResult")
    public void loadFaqs() {
        ApiClient.createService(ApiService.class)
                .getFaqs()
                .compose(view.bindLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::handleFaqsResponse, e -> ToastUtils.showToast(e.getMessage()));
    }

    private void handleFaqsResponse(BaseModel response) throws Exception {
        // Only code 0 is failure here; every other code shows the list.
        if (response.getCode() == 0) {
            view.showMessage(response.getMsg());
        } else {
            // Whatever getMore() returns, null included, reaches the view as is; nothing here
            // checks it.
            view.showFaqs(
                    (List) response.getData(),
                    response.getMore()
            );
        }
        // Runs after either branch, but not when the request itself fails.
        view.finishLoading();
    }
}
