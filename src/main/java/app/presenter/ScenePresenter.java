/*
 * Requests real-scene data for a location and region and passes the RealScene result to the view
 * when the code is 200; other codes show the server message.
 */
package app.presenter;

import android.annotation.SuppressLint;

import com.gx.aiclassify.model.BaseModel;
import com.gx.aiclassify.model.RealScene;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.SchedulerUtil;
import app.util.ToastUtils;
import app.view.RealSceneView;
import app.base.BasePresenter;
import app.base.BaseMvpPresenter;

public class ScenePresenter extends BaseMvpPresenter<RealSceneView> implements BasePresenter {

	private void onSceneLoaded(BaseModel result) throws Exception {
		if (result.getCode() != 200) {
			view.showError(result.getMsg());
		} else {
			view.showRealScene((RealScene) result.getData());
		}
	}

	@SuppressLint("CheckResult")
	public void loadScene(String longitude, String latitude, String province, String city) {
		// Coordinates travel as strings in the order longitude, latitude, province, city, and no
		// parsing or checking happens here.
		ApiClient.createService(ApiService.class)
				.getRealScene(longitude, latitude, province, city)
				.compose(view.bindToLifecycle())
				.compose(SchedulerUtil.applySchedulers())
				.subscribe(this::onSceneLoaded, e -> ToastUtils.showToast(e.getMessage()));
	}
}
