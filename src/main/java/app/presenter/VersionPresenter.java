/*
 * Asks the server for version info, passes the CheckVersion result to the view, and closes
 * progress after any response.
 */
package app.presenter;

import android.annotation.SuppressLint;

import com.gx.aiclassify.model.BaseModel;
import com.gx.aiclassify.model.CheckVersion;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.SchedulerUtil;
import app.util.ToastUtils;
import app.view.VersionView;
import app.base.BasePresenter;
import app.base.BaseMvpPresenter;

public class VersionPresenter extends BaseMvpPresenter<VersionView> implements BasePresenter {

	private void onVersionLoaded(BaseModel result) throws Exception {
		// Only code 0 counts as failure, unlike the presenters that require 200. A network error
		// only toasts and leaves progress open.
		if (result.getCode() == 0) {
			view.showError(result.getMsg());
		} else {
			view.showCheckVersion((CheckVersion) result.getData());
		}
		view.hideProgress();
	}

	@SuppressLint("CheckResult")
	public void checkVersion() {
		ApiClient.createService(ApiService.class)
				.checkVersion()
				.compose(view.bindToLifecycle())
				.compose(SchedulerUtil.applySchedulers())
				.subscribe(this::onVersionLoaded, e -> ToastUtils.showToast(e.getMessage()));
	}
}
