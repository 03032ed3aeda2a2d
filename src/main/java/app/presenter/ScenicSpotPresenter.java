/*
 * Serves a ScenicSpotView with two requests: map devices for a scenic area filtered by device
 * type, and the detail of one spot. Both are built the same way, with lifecycle binding, shared
 * schedulers, a handler that checks for code 200, and a toast for transport errors.
 */
package app.presenter;

import android.annotation.SuppressLint;

import com.gx.aiclassify.model.BaseModel;
import com.gx.aiclassify.model.ScenicSpot;

import app.base.BasePresenter;
import app.base.BaseMvpPresenter;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.SchedulerUtil;
import app.util.ToastUtils;
import app.view.ScenicSpotView;

import java.util.List;

public class ScenicSpotPresenter extends BaseMvpPresenter<ScenicSpotView> implements BasePresenter {
    @SuppressLint("CheckResult")
    public void loadMapDevices(String scenicId, int deviceType) {
        // view is dereferenced here when the chain is built, so it must be attached before this is
        // called.
        ApiClient.createService(ApiService.class)
                .getMapDevices(scenicId, deviceType)
                .compose(view.bindLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::handleSpotsResponse, e -> ToastUtils.showToast(e.getMessage()));
    }

    private void handleSpotsResponse(BaseModel response) throws Exception {
        if (response.getCode() != 200) {
            view.showMessage(response.getMsg());
        } else {
            view.showMapDevices((List) response.getData());
        }
    }

    @SuppressLint("CheckResult")
    public void loadSpotDetail(String id) {
        ApiClient.createService(ApiService.class)
                .getScenicSpot(id)
                .compose(view.bindLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::handleSpotResponse, e -> ToastUtils.showToast(e.getMessage()));
    }

    private void handleSpotResponse(BaseModel response) throws Exception {
        if (response.getCode() != 200) {
            view.showMessage(response.getMsg());
        } else {
            // On success getData is expected to be a ScenicSpot, while the devices handler above
            // expects a List instead.
            view.showScenicSpot((ScenicSpot) response.getData());
        }
    }
}
