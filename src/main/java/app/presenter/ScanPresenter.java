/*
 * Sends a scanned code string to the server and hands the AppScan result to the view when the code
 * is 200. Any other code shows the server message, and a failed request raises a toast.
 */
package app.presenter;

import android.annotation.SuppressLint;

import com.gx.aiclassify.model.AppScan;
import com.gx.aiclassify.model.BaseModel;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.SchedulerUtil;
import app.util.ToastUtils;
import app.view.AppScanView;
import app.base.BasePresenter;
import app.base.BaseMvpPresenter;

public class ScanPresenter extends BaseMvpPresenter<AppScanView> implements BasePresenter {

    private void onScanLoaded(BaseModel result) throws Exception {
            if (result.getCode() != 200) {
                view.showError(result.getMsg());
            } else {
                view.showAppScan((AppScan) result.getData());
            }
    }

    /**
     * The parameter named result is request input that goes to scanCode unchanged; it is not a
     * response.
     */
    @SuppressLint("CheckResult")
    public void scanCode(String result) {
        ApiClient.createService(ApiService.class)
                .scanCode(result)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onScanLoaded, e -> ToastUtils.showToast(e.getMessage()));
    }
}
