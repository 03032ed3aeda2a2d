/*
 * Requests the order types with no arguments, and onOrderTypesLoaded hands the view the list plus
 * the phone from getMore(). Non-200 codes show getMsg() through showError. A throw inside the
 * handler, such as from a null getMore(), is routed by RxJava to the toast lambda, and
 * hideProgress is then skipped.
 */
package app.presenter;

import android.annotation.SuppressLint;

import com.gx.aiclassify.model.BaseModel;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.SchedulerUtil;
import app.util.ToastUtils;
import app.view.OrderTypeView;
import app.base.BasePresenter;
import app.base.BaseMvpPresenter;

import java.util.List;

/**
 * Loads the order types together with a phone number from one response.
 */
public class OrderTypePresenter extends BaseMvpPresenter<OrderTypeView> implements BasePresenter {

    private void onOrderTypesLoaded(BaseModel result) throws Exception {
        if (result.getCode() != 200) {
			view.showError(result.getMsg());
        } else {
            // The phone travels in getMore() beside the list; both are read only on code 200.
            view.showOrderTypes((List) result.getData(), result.getMore().getPhone());
        }
        // Closes progress after either branch; a network error only shows a toast.
        view.hideProgress();
    }

    @SuppressLint("CheckResult")
    public void loadOrderTypes() {
        // Nothing here calls showProgress; the hideProgress in the handler closes whatever the
        // caller opened.
        ApiClient.createService(ApiService.class)
                .getOrderTypes()
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onOrderTypesLoaded, e -> ToastUtils.showToast(e.getMessage()));
    }
}
