/*
 * Serves two lists to one HighlightView. loadLiveHighlights fetches by scenic area into
 * showHighlightList, and loadMoments fetches one page for a device into showHighlights. Both
 * chains apply the view's lifecycle transformer, then SchedulerUtil, and on a request error they
 * toast without ending loading. The two calls are independent and may run at once; each handler
 * calls finishLoading on its own.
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
import app.view.HighlightView;

import java.util.List;

/**
 * Loads live highlights for a scenic area and moments for a device, both into a HighlightView.
 */
public class HighlightPresenter extends BaseMvpPresenter<HighlightView> implements BasePresenter {
    @SuppressLint("CheckResult")
    public void loadLiveHighlights(String scenicId) {
        ApiClient.createService(ApiService.class)
                .getLiveHighlights(scenicId)
                .compose(view.bindLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::handleHighlightsResponse, e -> ToastUtils.showToast(e.getMessage()));
    }

    private void handleHighlightsResponse(BaseModel response) throws Exception {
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

    /**
     * deviceId and page are passed as strings unchanged. page is not parsed or range-checked here,
     * so the caller tracks which page comes next.
     */
    @SuppressLint("CheckResult")
    public void loadMoments(String deviceId, String page) {
        ApiClient.createService(ApiService.class)
                .getMoments(deviceId, page)
                .compose(view.bindLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::handleMomentsResponse, e -> ToastUtils.showToast(e.getMessage()));
    }

    private void handleMomentsResponse(BaseModel response) throws Exception {
        if (response.getCode() != 200) {
            view.showMessage(response.getMsg());
        } else {
            // Goes to showHighlights, not showHighlightList, so moments and live highlights reach
            // separate view methods.
            view.showHighlights((List) response.getData());
        }
        // As in the highlight handler, loading ends whichever branch ran.
        view.finishLoading();
    }
}
