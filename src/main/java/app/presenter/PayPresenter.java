/*
 * Handles line and payment actions for one DetailsView: rebooking or cancelling a line, loading
 * line details, creating a payment and reporting a push status. Each public method builds an
 * ApiService, composes the view's lifecycle binding and the shared schedulers, and subscribes a
 * private handler that branches on the response code. The view's progress is state shared by all
 * five flows, and four of them close it without opening it.
 */
package app.presenter;

import android.annotation.SuppressLint;

import com.gx.aiclassify.model.BaseModel;
import com.gx.aiclassify.model.Details;
import com.gx.aiclassify.model.WxPay;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.SchedulerUtil;
import app.util.ToastUtils;
import app.view.DetailsView;
import app.base.BasePresenter;
import app.base.BaseMvpPresenter;

/**
 * Every result handler treats only code 0 as failure and closes progress after both branches. Only
 * reportPushStatus also closes it on a network error, because it is the only method that opens it.
 */
public class PayPresenter extends BaseMvpPresenter<DetailsView> implements BasePresenter {

    private void onLineRebooked(BaseModel result) throws Exception {
        // A code of 0 shows the server message; any other code, for example 200, casts getData to
        // Details.
        if (result.getCode() == 0) {
			view.showError(result.getMsg());
        } else {
            view.onLineRebooked((Details) result.getData());
        }
        view.hideProgress();
    }

    /**
     * Books the cancelled line again; the Details result goes to onLineRebooked.
     */
    @SuppressLint("CheckResult")
    public void rebookLine(String scenicId, String lineId, String projectId) {
        // Arguments are forwarded in the order scenicId, lineId, projectId, while cancelLine takes
        // lineId, scenicId, projectId, so each caller must match its own signature.
        ApiClient.createService(ApiService.class)
                .rebookLine(scenicId, lineId, projectId)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onLineRebooked, e -> ToastUtils.showToast(e.getMessage()));
    }

    private void onLineCancelled(BaseModel result) throws Exception {
        if (result.getCode() == 0) {
            view.showError(result.getMsg());
        } else {
            // Success carries no data, so only onPayCancel is called.
            view.onPayCancel();
        }
        view.hideProgress();
    }

    @SuppressLint("CheckResult")
    public void cancelLine(String lineId, String scenicId, String projectId) {
        // The Observable is created and subscribed on every call, so two quick cancels send two
        // requests.
        ApiClient.createService(ApiService.class)
                .cancelLine(lineId, scenicId, projectId)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onLineCancelled, e -> ToastUtils.showToast(e.getMessage()));
    }

    /**
     * Uses the same code rule and progress handling as onLineRebooked; only the view callback
     * differs.
     */
    private void onDetailsLoaded(BaseModel result) throws Exception {
        if (result.getCode() == 0) {
			view.showError(result.getMsg());
        } else {
            view.showDetails((Details) result.getData());
        }
        view.hideProgress();
    }

    /**
     * Unlike rebookLine, the Details result goes to showDetails.
     */
    @SuppressLint("CheckResult")
    public void loadDetails(String lineId, String orderSn) {
        ApiClient.createService(ApiService.class)
                .getLineDetails(lineId, orderSn)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onDetailsLoaded, e -> ToastUtils.showToast(e.getMessage()));
    }

    private void onWxPayLoaded(BaseModel result) throws Exception {
        if (result.getCode() == 0) {
			view.showError(result.getMsg());
        } else {
            // The WxPay payload goes to onPayResult as is, and a response with code 0 never
            // reaches it.
            view.onPayResult((WxPay) result.getData());
        }
        view.hideProgress();
    }

    @SuppressLint("CheckResult")
    public void createPayment(String scenicId, int people, int projectId, int channel) {
        // people, projectId and channel are ints passed straight through after scenicId. Nothing
        // here checks their range, so zero or negative values reach the server unchanged.
        ApiClient.createService(ApiService.class)
                .getWxPay(scenicId, people, projectId, channel)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onWxPayLoaded, e -> ToastUtils.showToast(e.getMessage()));
    }

    private void onPushStatusReported(BaseModel result) throws Exception {
        if (result.getCode() == 0) {
			view.showError(result.getMsg());
        } else {
            // A successful status report goes to the view, and progress is hidden on
            // the next line.
            view.onPushStatusReported();
        }
        view.hideProgress();
    }

    private void onPushStatusError(Throwable throwable) throws Exception {
        view.hideProgress();
        ToastUtils.showToast(throwable.getMessage());
    }

    @SuppressLint("CheckResult")
    public void reportPushStatus(String lineId, int type, int status) {
        // Shown before the request so that onPushStatusReported and onPushStatusError can both close it.
        view.showProgress();
        ApiClient.createService(ApiService.class)
                .reportPushStatus(lineId, type, status)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onPushStatusReported, this::onPushStatusError);
    }
}
