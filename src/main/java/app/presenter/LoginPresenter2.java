package app.presenter;

import android.annotation.SuppressLint;

import com.gx.aiclassify.model.BaseModel;

import app.base.BasePresenter;
import app.base.BaseMvpPresenter;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.SchedulerUtil;
import app.util.ToastUtils;
import app.view.ContentView;

/**
 * Handles delete and update actions for a ContentView. Code 200 is the only success.
 */
public class LoginPresenter2 extends BaseMvpPresenter<ContentView> implements BasePresenter {
    @SuppressLint("CheckResult")
    public void deleteItem(String id) {
        ApiClient.createService(ApiService.class)
                .sendCode(id)
                .compose(view.bindLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::handleDeleteResponse, e -> ToastUtils.showToast(e.getMessage()));
    }

    private void handleDeleteResponse(BaseModel response) throws Exception {
        if (response.getCode() != 200) {
            view.showMessage(response.getMsg());
        } else {
            // A successful delete only hides loading; the failure branch does not call
            // hideLoading.
            view.hideLoading();
        }
    }

    /**
     * Sends id and note together; a failed request only raises a toast.
     */
    @SuppressLint("CheckResult")
    public void updateItem(String id, String note) {
        ApiClient.createService(ApiService.class)
                .replacePhone(id, note)
                .compose(view.bindLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::handleUpdateResponse, e -> ToastUtils.showToast(e.getMessage()));
    }

    private void handleUpdateResponse(BaseModel response) throws Exception {
        if (response.getCode() != 200) {
            view.showMessage(response.getMsg());
        } else {
            // A successful update shows the empty state.
            view.showEmpty();
        }
    }
}
