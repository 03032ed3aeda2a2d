/*
 * Drives a two-step phone change: sendCode asks the server for a code for a phone, and
 * replacePhone later submits that phone with the code. The presenter keeps nothing between the two
 * calls, so the caller must pass the same phone again. Neither request touches progress or
 * finishLoading. Both read view.bindLifecycle() at call time, so a view must already be attached.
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
import app.view.ContentView;

/**
 * Sends the SMS code and replaces the phone for a ContentView. Code 200 is the only success.
 */
public class ExchangePhonePresenter extends BaseMvpPresenter<ContentView> implements BasePresenter {
    @SuppressLint("CheckResult")
    public void sendCode(String phone) {
        ApiClient.createService(ApiService.class)
                .sendCode(phone)
                .compose(view.bindLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::handleSendCodeResponse, e -> ToastUtils.showToast(e.getMessage()));
    }

    /**
     * onCodeSent is the view's cue that the code went out. A non-200 code such as 500 shows
     * getMsg() instead, and onCodeSent is not called.
     */
    private void handleSendCodeResponse(BaseModel response) throws Exception {
        if (response.getCode() != 200) {
            view.showMessage(response.getMsg());
        } else {
            view.onCodeSent();
        }
    }

    /**
     * Sends the new phone and its code together; a failed request only raises a toast.
     */
    @SuppressLint("CheckResult")
    public void replacePhone(String phone, String code) {
        ApiClient.createService(ApiService.class)
                .replacePhone(phone, code)
                .compose(view.bindLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::handleReplaceResponse, e -> ToastUtils.showToast(e.getMessage()));
    }

    /**
     * Mirrors handleSendCodeResponse, but reports success through onPhoneReplaced.
     */
    private void handleReplaceResponse(BaseModel response) throws Exception {
        if (response.getCode() != 200) {
            view.showMessage(response.getMsg());
        } else {
            view.onPhoneReplaced();
        }
    }
}
