/*
 * Loads the user's line-ups for a scenic area and reports a push status for one line. It uses
 * bindToLifecycle and the view's showError, showProgress and hideProgress directly. loadLineUps
 * never opens progress, yet its success handler still calls hideProgress. reportPushStatus opens
 * progress before its request, and both of its exits close it. Both error handlers call
 * onLoadComplete before the toast.
 */
package app.presenter;

import android.annotation.SuppressLint;

import com.gx.aiclassify.model.BaseModel;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.SchedulerUtil;
import app.util.ToastUtils;
import app.view.LineUpView;
import app.base.BasePresenter;
import app.base.BaseMvpPresenter;

import java.util.List;

/**
 * Code 0 alone marks failure in both result handlers below.
 */
public class LineUpPresenter extends BaseMvpPresenter<LineUpView> implements BasePresenter {

    /**
     * Any non-zero code, such as 1 or 200, counts as success and shows the list; code 0 shows
     * getMsg() through showError.
     */
    private void onLineUpsLoaded(BaseModel result) throws Exception {
        if (result.getCode() == 0) {
			view.showError(result.getMsg());
        } else {
            view.showLineUps((List) result.getData());
        }
        view.hideProgress();
    }

    private void onLineUpsError(Throwable throwable) throws Exception {
        // Ends the view's loading state. Progress is left alone because loadLineUps never shows
        // it.
        view.onLoadComplete();
        ToastUtils.showToast(throwable.getMessage());
    }

    @SuppressLint("CheckResult")
    public void loadLineUps(String scenicId, int isVip) {
        // parseInt turns "12" into 12. A null or non-numeric scenicId throws NumberFormatException to
        // the caller before any request is sent.
        ApiClient.createService(ApiService.class)
                .getMyLineUps(Integer.parseInt(scenicId), isVip)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onLineUpsLoaded, this::onLineUpsError);
    }

    /**
     * Success passes no data to the view, so the response payload is ignored.
     */
    private void onPushStatusReported(BaseModel result) throws Exception {
        if (result.getCode() == 0) {
			view.showError(result.getMsg());
        } else {
            // A successful report asks the view to refresh rather than passing data.
            view.onRefresh();
        }
        view.hideProgress();
    }

    private void onPushStatusError(Throwable throwable) throws Exception {
        // Pairs with showProgress in reportPushStatus, so a failed request does not leave progress
        // open.
        view.hideProgress();
        view.onLoadComplete();
        ToastUtils.showToast(throwable.getMessage());
    }

    @SuppressLint("CheckResult")
    public void reportPushStatus(String lineId, int type, int status) {
        // Shown before subscribing, so the view stays busy for the whole round trip. lineId, type
        // and status go to the server unchanged.
        view.showProgress();
        ApiClient.createService(ApiService.class)
                .reportPushStatus(lineId, type, status)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onPushStatusReported, this::onPushStatusError);
    }
}
