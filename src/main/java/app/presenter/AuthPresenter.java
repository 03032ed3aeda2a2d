/*
 * Fetches the current user's info for a LoginView: code 200 delivers UserInfo, other codes show
 * the server message, and a failed request either logs out or reports an error depending on the
 * exception message.
 */
package app.presenter;

import android.annotation.SuppressLint;

import com.gx.aiclassify.model.BaseModel;
import com.gx.aiclassify.model.UserInfo;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.SchedulerUtil;
import app.util.ToastUtils;
import app.view.LoginView;
import app.base.BasePresenter;
import app.base.BaseMvpPresenter;

public class AuthPresenter extends BaseMvpPresenter<LoginView> implements BasePresenter {

	private void onAuthLoaded(BaseModel result) throws Exception {
		if (result.getCode() != 200) {
			view.showError(result.getMsg());
		} else {
			view.onUserInfoLoaded((UserInfo) result.getData());
		}
	}

	/**
	 * The message is compared by exact equality, so any other wording, or a null message, takes
	 * the else branch.
	 */
	private void onAuthError(Throwable throwable) throws Exception {
		// An expired authorization logs the user out instead of showing the error
		if ("授权已过期".equals(throwable.getMessage())) {
			view.onLogout();
		} else {
			view.onUserInfoError();
			ToastUtils.showToast(throwable.getMessage());
		}
	}

	@SuppressLint("CheckResult")
	public void loadUserInfo() {
		ApiClient.createService(ApiService.class)
				.getUserInfo()
				.compose(view.bindToLifecycle())
				.compose(SchedulerUtil.applySchedulers())
				.subscribe(this::onAuthLoaded, this::onAuthError);
	}
}
