package app.presenter;

import android.annotation.SuppressLint;

import com.gx.aiclassify.model.BaseModel;
import com.gx.aiclassify.model.UserModel;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.SchedulerUtil;
import app.util.ToastUtils;
import app.view.UserView;
import app.base.BasePresenter;
import app.base.BaseMvpPresenter;

/**
 * Sends the login SMS code and logs in with it.
 */
public class AccountPresenter extends BaseMvpPresenter<UserView> implements BasePresenter {

    private void onCodeSent(BaseModel result) throws Exception {
        if (result.getCode() != 200) {
			view.showError(result.getMsg());
        } else {
            view.onCodeSent();
        }
    }

    /**
     * Sends sendCode with phone. On code 200 the view gets onCodeSent; otherwise it gets the
     * server message.
     */
    @SuppressLint("CheckResult")
    public void sendCode(String phone) {
        ApiClient.createService(ApiService.class)
                .sendCode(phone)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onCodeSent, e -> ToastUtils.showToast(e.getMessage()));
    }

    private void onLoggedIn(BaseModel result) throws Exception {
        if (result.getCode() != 200) {
			view.showError(result.getMsg());
        } else {
            view.showUser((UserModel) result.getData());
        }
        // Progress closes after both result branches; onCodeSent leaves it untouched.
        view.hideProgress();
    }

    /**
     * Arguments go to login in the order phone, code, type, and that order must match the
     * service signature.
     */
    @SuppressLint("CheckResult")
    public void login(String phone, String code, String type) {
        ApiClient.createService(ApiService.class)
                .login(phone, code, type)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onLoggedIn, e -> ToastUtils.showToast(e.getMessage()));
    }
}
