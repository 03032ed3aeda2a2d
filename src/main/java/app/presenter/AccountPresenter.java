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
 * The request names below are what is sent, whatever the method names suggest.
 */
public class AccountPresenter extends BaseMvpPresenter<UserView> implements BasePresenter {

    private void onSignOut(BaseModel result) throws Exception {
        if (result.getCode() != 200) {
			view.showError(result.getMsg());
        } else {
            view.onLoadFailed();
        }
    }

    /**
     * Sends sendCode with orgCode. On code 200 the view gets onLoadFailed; otherwise it gets the
     * server message.
     */
    @SuppressLint("CheckResult")
    public void deleteAccount(String orgCode) {
        ApiClient.createService(ApiService.class)
                .sendCode(orgCode)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onSignOut, e -> ToastUtils.showToast(e.getMessage()));
    }

    private void onAccountSaved(BaseModel result) throws Exception {
        if (result.getCode() != 200) {
			view.showError(result.getMsg());
        } else {
            view.showUser((UserModel) result.getData());
        }
        // Progress closes after both result branches; onSignOut leaves it untouched.
        view.hideProgress();
    }

    /**
     * Arguments go to login in the order code, name, password, and that order must match the
     * service signature.
     */
    @SuppressLint("CheckResult")
    public void updateAccount(String code, String name, String password) {
        ApiClient.createService(ApiService.class)
                .login(code, name, password)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onAccountSaved, e -> ToastUtils.showToast(e.getMessage()));
    }
}
