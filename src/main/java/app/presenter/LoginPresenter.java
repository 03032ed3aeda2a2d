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
 * Sends the same request as UserPresenter.login, but hands the user and token to showUserInfo.
 */
public class LoginPresenter extends BaseMvpPresenter<UserInfoView> implements BasePresenter {

    private void onLoginResult(BaseModel result) throws Exception {
            if (result.getCode() != 200) {
                view.showError(result.getMsg());
            } else {
                // The token is taken from getMore() and read only when the code is 200.
                view.showUserInfo((UserInfo) result.getData(), result.getMore().getToken());
            }
        // Closes progress whether or not the server accepted the login.
        view.hideProgress();
    }

    @SuppressLint("CheckResult")
    public void login(String phone, String code) {
        ApiClient.createService(ApiService.class)
                .updateUserInfo(phone, code)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onLoginResult, e -> ToastUtils.showToast(e.getMessage()));
    }
}
