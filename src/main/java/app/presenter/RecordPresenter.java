/*
 * Loads the order records of one type into a LineUpDetailView and reports a push status, using the
 * view's progress and its load start and finish callbacks. Both result handlers treat only code 0
 * as failure. A network error ends loading through onLoadFinish, and only the push-status path
 * also closes progress.
 */
package app.presenter;

import android.annotation.SuppressLint;

import com.gx.aiclassify.model.BaseModel;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.SchedulerUtil;
import app.util.ToastUtils;
import app.view.LineUpDetailView;
import app.base.BasePresenter;
import app.base.BaseMvpPresenter;

import java.util.List;

public class RecordPresenter extends BaseMvpPresenter<LineUpDetailView> implements BasePresenter {

    private void onRecordsLoaded(BaseModel result) throws Exception {
        if (result.getCode() == 0) {
            view.showError(result.getMsg());
        } else {
            view.showMyLineUps((List) result.getData());
        }
        // Progress is hidden after a response even though loadRecords never shows it, so the
        // caller owns showProgress for this flow.
        view.hideProgress();
    }

    private void onRecordsError(Throwable throwable) throws Exception {
        // Unlike the success path, this does not hide progress; only onLoadFinish and the toast
        // run.
        view.onLoadFinish();
        ToastUtils.showToast(throwable.getMessage());
    }

    @SuppressLint("CheckResult")
    public void loadRecords(int orderType) {
        ApiClient.createService(ApiService.class)
                .getMyOrders(orderType)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onRecordsLoaded, this::onRecordsError);
    }

    private void onPushStatusReported(BaseModel result) throws Exception {
        if (result.getCode() == 0) {
            view.showError(result.getMsg());
        } else {
            // A reported status leads to onLoadStart rather than to a dedicated callback.
            view.onLoadStart();
        }
        view.hideProgress();
    }

    private void onPushStatusError(Throwable throwable) throws Exception {
        // Pairs with showProgress in reportPushStatus, so a failed request does not leave progress
        // open.
        view.hideProgress();
        view.onLoadFinish();
        ToastUtils.showToast(throwable.getMessage());
    }

    @SuppressLint("CheckResult")
    public void reportPushStatus(String lineId, int type, int status) {
        view.showProgress();
        ApiClient.createService(ApiService.class)
                .reportPushStatus(lineId, type, status)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onPushStatusReported, this::onPushStatusError);
    }
}
