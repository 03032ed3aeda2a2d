/*
 * Sends a new name and avatar. On code 200 it hands the returned UserInfo and the token from
 * getMore() to showUserInfo; other codes show getMsg() through showError. The handler closes
 * progress, but no code here opens it, and a request error only toasts.
 */
package app.presenter;

import android.annotation.SuppressLint;

import com.gx.aiclassify.model.BaseModel;
import com.gx.aiclassify.model.UserInfo;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.SchedulerUtil;
import app.util.ToastUtils;
import app.view.UserInfoView;
import app.base.BasePresenter;
import app.base.BaseMvpPresenter;

/**
 * Sends the same request as UserPresenter.updateUserInfo, but hands the user and token to showUserInfo.
 */
public class UpdateNickPresenter extends BaseMvpPresenter<UserInfoView> implements BasePresenter {

    /**
     * A ClassCastException from the UserInfo cast, or a null getMore(), throws before hideProgress
     * and goes to the toast lambda instead.
     */
    private void onUserInfoUpdated(BaseModel result) throws Exception {
            if (result.getCode() != 200) {
                view.showError(result.getMsg());
            } else {
                // The token is taken from getMore() and read only when the code is 200.
                view.showUserInfo((UserInfo) result.getData(), result.getMore().getToken());
            }
        // Closes progress whether or not the server accepted the update.
        view.hideProgress();
    }

    @SuppressLint("CheckResult")
    public void updateUserInfo(String name, String avatar) {
        ApiClient.createService(ApiService.class)
                .updateUserInfo(name, avatar)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onUserInfoUpdated, e -> ToastUtils.showToast(e.getMessage()));
    }
}
