package app.presenter;

import android.annotation.SuppressLint;

import com.gx.aiclassify.model.BaseModel;

import app.base.BasePresenter;
import app.base.BasePresenter2;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.SchedulerUtil;
import app.util.ToastUtils;
import app.view.SearchHintView;

import java.util.List;

/**
 * Searches spots by category and keyword and passes the hints to a SearchHintView.
 */
public class SpotSearchPresenter extends BasePresenter2<SearchHintView> implements BasePresenter {
    @SuppressLint("CheckResult")
    public void searchSpots(String categoryId, String keyword) {
        ApiClient.createService(ApiService.class)
                .searchSpots(categoryId, keyword)
                .f(view.bindLifecycle())
                .f(SchedulerUtil.applySchedulers())
                .s(this::handleSearchResponse, e -> ToastUtils.showToast(e.getMessage()));
    }

    private void handleSearchResponse(BaseModel response) throws Exception {
        // Only code 200 is success; any other code shows the server message.
        if (response.getCode() != 200) {
            view.showMessage(response.getMsg());
        } else {
            // Raw List cast, so a non-list payload throws here.
            view.showSearchHints((List) response.getData());
        }
    }
}
