package app.presenter;

import android.annotation.SuppressLint;

import com.gx.aiclassify.model.BaseModel;

import app.base.BasePresenter;
import app.base.BaseMvpPresenter;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.SchedulerUtil;
import app.util.ToastUtils;
import app.view.ActionView;

/**
 * Sends a code and clears the account with the entered one. Unlike most presenters here, only code 0 counts as failure.
 */
public class CodeSubmitPresenter extends BaseMvpPresenter<ActionView> implements BasePresenter {
    // Receives the entered code (CancelAccountActivity) and clears the account with it.
    @SuppressLint("CheckResult")
    public void clearAccount(String code) {
        ApiClient.createService(ApiService.class)
                .clearAccount(code)
                .compose(view.bindLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::handleClearResponse, e -> ToastUtils.showToast(e.getMessage()));
    }

    private void handleClearResponse(BaseModel response) throws Exception {
        // Any code other than 0, 200 included, takes the success branch.
        if (response.getCode() == 0) {
            view.showMessage(response.getMsg());
        } else {
            // A cleared account reports onAccountCleared to the view.
            view.onAccountCleared();
        }
    }

    // Receives the phone number and asks for a code to be sent to it.
    @SuppressLint("CheckResult")
    public void sendCode(String phone) {
        ApiClient.createService(ApiService.class)
                .sendCode(phone)
                .compose(view.bindLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::handleSendCodeResponse, e -> ToastUtils.showToast(e.getMessage()));
    }

    private void handleSendCodeResponse(BaseModel response) throws Exception {
        if (response.getCode() == 0) {
            view.showMessage(response.getMsg());
        } else {
            // A sent code reports onCodeSent to the view.
            view.onCodeSent();
        }
    }
}
