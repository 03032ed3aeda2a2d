/*
 * Fetches one page of orders for an order type and passes the list to showOtherOrders. When the
 * code isn't 200 it passes getMsg() to showError instead. A request error only toasts, and nothing
 * here ends loading, so the view handles its own progress.
 */
package app.presenter;

import android.annotation.SuppressLint;

import com.gx.aiclassify.model.BaseModel;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.SchedulerUtil;
import app.util.ToastUtils;
import app.view.OtherOrderView;
import app.base.BasePresenter;
import app.base.BaseMvpPresenter;

import java.util.List;

/**
 * Only code 200 counts as success, and this presenter never changes progress.
 */
public class OtherOrderPresenter extends BaseMvpPresenter<OtherOrderView> implements BasePresenter {

    /**
     * Example: code 200 casts getData() to a raw List. A non-list payload throws there, and the
     * error toast shows instead.
     */
    private void onOtherOrdersLoaded(BaseModel result) throws Exception {
        if (result.getCode() != 200) {
			view.showError(result.getMsg());
        } else {
            view.showOtherOrders((List) result.getData());
        }
    }

    /**
     * orderType and page are forwarded unchanged; no bounds are checked here.
     */
    @SuppressLint("CheckResult")
    public void loadOtherOrders(int orderType, int page) {
        ApiClient.createService(ApiService.class)
                .getOtherOrders(orderType, page)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onOtherOrdersLoaded, e -> ToastUtils.showToast(e.getMessage()));
    }
}
