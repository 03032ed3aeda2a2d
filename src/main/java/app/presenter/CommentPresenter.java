package app.presenter;

import android.annotation.SuppressLint;

import com.gx.aiclassify.model.BaseModel;

import app.base.BasePresenter;
import app.base.BaseMvpPresenter;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.SchedulerUtil;
import app.util.ToastUtils;
import app.view.HighlightView;

import java.util.List;

/**
 * Loads highlights for an order and comments for a device, both into a HighlightView.
 */
public class CommentPresenter extends BaseMvpPresenter<HighlightView> implements BasePresenter {
    @SuppressLint("CheckResult")
    public void loadDetails(String orderId) {
        ApiClient.createService(ApiService.class)
                .getLiveHighlights(orderId)
                .compose(view.bindLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::handleDetailsResponse, e -> ToastUtils.showToast(e.getMessage()));
    }

    private void handleDetailsResponse(BaseModel response) throws Exception {
        // Success is code 200 only; otherwise the server message is shown.
        if (response.getCode() != 200) {
            view.showMessage(response.getMsg());
        } else {
            view.showHighlightList((List) response.getData());
        }
        // Loading ends on both branches. A failed request only toasts and never calls
        // finishLoading.
        view.finishLoading();
    }

    @SuppressLint("CheckResult")
    public void loadComments(String deviceId, String range) {
        ApiClient.createService(ApiService.class)
                .getMoments(deviceId, range)
                .compose(view.bindLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::handleCommentsResponse, e -> ToastUtils.showToast(e.getMessage()));
    }

    private void handleCommentsResponse(BaseModel response) throws Exception {
        if (response.getCode() != 200) {
            view.showMessage(response.getMsg());
        } else {
            view.showHighlights((List) response.getData());
        }
        // As in the highlight handler, loading ends whichever branch ran.
        view.finishLoading();
    }
}
