/*
 * Submits a name and an ID number for real-name verification and reports the server's verdict to a
 * RealNameView. Only code 200 counts as verified; 0 or 500 show getMsg() through showError. A
 * request error goes to the toast lambda, which neither closes progress nor notifies the view.
 */
package app.presenter;

import android.annotation.SuppressLint;

import com.gx.aiclassify.model.BaseModel;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.SchedulerUtil;
import app.util.ToastUtils;
import app.view.RealNameView;
import app.base.BasePresenter;
import app.base.BaseMvpPresenter;

/**
 * A view must be attached before verifyRealName, since bindToLifecycle is read from it while the
 * chain is built.
 */
public class RealNamePresenter extends BaseMvpPresenter<RealNameView> implements BasePresenter {

	/**
	 * Success only triggers a reload in the view; progress closes after either branch.
	 */
	private void onRealNameVerified(BaseModel result) throws Exception {
		if (result.getCode() != 200) {
			view.showError(result.getMsg());
		} else {
			view.onRealNameVerified();
		}
		view.hideProgress();
	}

	/**
	 * Sends verifyRealName with name and then idCard, so swapping the arguments changes what
	 * the server receives.
	 */
	@SuppressLint("CheckResult")
	public void verifyRealName(String name, String idCard) {
		ApiClient.createService(ApiService.class)
				.verifyRealName(name, idCard)
				.compose(view.bindToLifecycle())
				.compose(SchedulerUtil.applySchedulers())
				.subscribe(this::onRealNameVerified, e -> ToastUtils.showToast(e.getMessage()));
	}
}
