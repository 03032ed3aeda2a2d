/*
 * Requests the top list for one scenic area and, through handleCustomTopsResponse, shows either
 * that list with the phone from getMore() or the server message. The chain reads
 * view.bindLifecycle() while it is built, so attachView must run before loadCustomTops or a
 * NullPointerException is thrown. A request error only toasts and leaves loading open.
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
import app.view.CustomTopView;

import java.util.List;

/**
 * Loads the top questions of a scenic area, along with a phone taken from the response's getMore().
 */
public class CustomTopPresenter extends BaseMvpPresenter<CustomTopView> implements BasePresenter {
    @SuppressLint("CheckResult")
    public void loadCustomTops(String scenicId) {
        ApiClient.createService(ApiService.class)
                .getCustomTops(scenicId)
                .compose(view.bindLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::handleCustomTopsResponse, e -> ToastUtils.showToast(e.getMessage()));
    }

    private void handleCustomTopsResponse(BaseModel response) throws Exception {
        // Example: code 0 or 500 shows getMsg(); only 200 reaches showCustomTops.
        if (response.getCode() != 200) {
            view.showMessage(response.getMsg());
        } else {
            // On success getMore() must be non-null, or the call throws and finishLoading below is
            // skipped.
            view.showCustomTops((List) response.getData(),
                    response.getMore().getPhone());
        }
        // Ends loading after either branch of the handler.
        view.finishLoading();
    }
}
