/*
 * Runs three independent requests for a HomeView: the home line list near a location, a WxPay
 * order and a Wxline. Each response handler treats code 0 alone as failure and shows getMsg() in
 * that case. Otherwise it hands the payload to the view, and either way it then calls
 * finishLoading. The pay and Wxline requests only toast on a request error.
 */
package app.presenter;

import android.annotation.SuppressLint;

import com.gx.aiclassify.model.BaseModel;
import com.gx.aiclassify.model.WxPay;
import com.gx.aiclassify.model.Wxline;

import app.base.BasePresenter;
import app.base.BaseMvpPresenter;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.LogUtils;
import app.util.SchedulerUtil;
import app.util.ToastUtils;
import app.view.HomeView;

import java.util.List;

/**
 * Handles the home line list, WxPay order creation and the Wxline request for a HomeView.
 */
public class HomePresenter extends BaseMvpPresenter<HomeView> implements BasePresenter {
    @SuppressLint("CheckResult")
    public void loadHomeLines(double lng, double lat, String province, String city) {
        // Both coordinates are logged before the request, one line each.
        LogUtils.logError("longitude:" + lng);
        LogUtils.logError("latitude:" + lat);
        // Only this request has its own error handler, which also notifies the view.
        ApiClient.createService(ApiService.class)
                .getHomeLines(lng, lat, province, city)
                .compose(view.bindLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::handleHomeResponse, this::handleError);
    }

    /**
     * With code 0 the message shows and showHome is not called, so the view keeps whatever lines
     * it already had.
     */
    private void handleHomeResponse(BaseModel response) throws Exception {
        // Only code 0 is failure; any other code shows the home lines.
        if (response.getCode() == 0) {
            view.showMessage(response.getMsg());
        } else {
            view.showHome((List) response.getData());
        }
        view.finishLoading();
    }

    /**
     * Also receives exceptions thrown inside handleHomeResponse, because RxJava sends an onNext
     * failure to the error consumer. On that path finishLoading is skipped.
     */
    private void handleError(Throwable e) throws Exception {
        // The view is told of the failure first, then the toast shows the exception message.
        view.onLoadFailed();
        ToastUtils.showToast(e.getMessage());
    }

    /**
     * The four arguments go to getWxPay unchanged, and none is validated here. channel is the only
     * argument requestWxline lacks.
     */
    @SuppressLint("CheckResult")
    public void requestPay(String scenicId, int people, int projectId, int channel) {
        ApiClient.createService(ApiService.class)
                .getWxPay(scenicId, people, projectId, channel)
                .compose(view.bindLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::handlePayResponse, e -> ToastUtils.showToast(e.getMessage()));
    }

    /**
     * Example: code 0 shows the message, while code 1 or 200 casts getData() to WxPay and shows
     * it. A failed cast goes to the toast lambda, so loading stays open.
     */
    private void handlePayResponse(BaseModel response) throws Exception {
        if (response.getCode() == 0) {
            view.showMessage(response.getMsg());
        } else {
            // On success the payload must be a WxPay, or the cast throws before finishLoading.
            view.showWxPay((WxPay) response.getData());
        }
        view.finishLoading();
    }

    /**
     * Takes the same scenic, people and project values as requestPay, minus channel, and is
     * answered through handleWxlineResponse.
     */
    @SuppressLint("CheckResult")
    public void requestWxline(String scenicId, int people, int projectId) {
        ApiClient.createService(ApiService.class)
                .getWxline(scenicId, people, projectId)
                .compose(view.bindLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::handleWxlineResponse, e -> ToastUtils.showToast(e.getMessage()));
    }

    private void handleWxlineResponse(BaseModel response) throws Exception {
        if (response.getCode() == 0) {
            view.showMessage(response.getMsg());
        } else {
            // The success payload must be a Wxline for this cast to hold.
            view.showWxLine((Wxline) response.getData());
        }
        view.finishLoading();
    }
}
