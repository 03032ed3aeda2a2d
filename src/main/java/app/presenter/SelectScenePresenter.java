/*
 * Requests the scenes for a position and region and shows them, or shows the message when the code
 * is 0. So code 200 or 1 both display scenes. The coordinates arrive as strings and are forwarded
 * unparsed, unlike HomePresenter, which takes doubles.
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
import app.view.SceneSelectView;

import java.util.List;

/**
 * Loads the scenes near a location; the response carries a scene list.
 */
public class SelectScenePresenter extends BaseMvpPresenter<SceneSelectView> implements BasePresenter {
    @SuppressLint("CheckResult")
    public void loadScenes(String longitude, String latitude, String province, String city) {
        // Argument order is longitude, latitude, province, city; swapping the first two sends a
        // different position.
        ApiClient.createService(ApiService.class)
                .getSelectScenes(longitude, latitude, province, city)
                .compose(view.bindLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::handleScenesResponse, e -> ToastUtils.showToast(e.getMessage()));
    }

    private void handleScenesResponse(BaseModel response) throws Exception {
        // Only code 0 is failure; any other code shows the returned scenes.
        if (response.getCode() == 0) {
            view.showMessage(response.getMsg());
        } else {
            view.showSelectScenes((List) response.getData());
        }
        // Runs after either branch, but not after a failed request.
        view.finishLoading();
    }
}
