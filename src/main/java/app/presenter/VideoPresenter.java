/*
 * Likes a video and loads its playback data, both keyed by a string id. Each public method
 * subscribes a private handler that treats code 200 as success and any other code as an error
 * message. Network errors only toast, and no progress is touched.
 */
package app.presenter;

import android.annotation.SuppressLint;

import com.gx.aiclassify.model.BaseModel;
import com.gx.aiclassify.model.VideoPlay;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.SchedulerUtil;
import app.util.ToastUtils;
import app.view.VideoPlayView;
import app.base.BasePresenter;
import app.base.BaseMvpPresenter;

public class VideoPresenter extends BaseMvpPresenter<VideoPlayView> implements BasePresenter {

    private void onVideoLiked(BaseModel result) throws Exception {
        if (result.getCode() != 200) {
			view.showError(result.getMsg());
        } else {
            view.onVideoLiked();
        }
    }

    /**
     * Sends likeVideo; on code 200 the view receives onVideoLiked with no data.
     */
    @SuppressLint("CheckResult")
    public void likeVideo(String id) {
        ApiClient.createService(ApiService.class)
                .likeVideo(id)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onVideoLiked, e -> ToastUtils.showToast(e.getMessage()));
    }

    /**
     * Casts getData to VideoPlay; unlike onVideoLiked, this handler passes response data to the
     * view.
     */
    private void onVideoLoaded(BaseModel result) throws Exception {
        if (result.getCode() != 200) {
			view.showError(result.getMsg());
        } else {
            view.showVideoPlay((VideoPlay) result.getData());
        }
    }

    @SuppressLint("CheckResult")
    public void loadVideoPlay(String id) {
        // Each call creates a new service and subscription, so repeated calls send separate
        // requests.
        ApiClient.createService(ApiService.class)
                .getVideoPlay(id)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onVideoLoaded, e -> ToastUtils.showToast(e.getMessage()));
    }
}
