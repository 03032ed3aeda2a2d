/*
 * Drives a live-play screen through four independent requests keyed by a device id: a like, a play
 * lookup, a second play lookup and a switch. Each public method builds a fresh ApiService,
 * composes the view's lifecycle binding and the shared schedulers, and subscribes a private
 * handler that checks the response code. Network errors only raise a toast.
 */
package app.presenter;

import android.annotation.SuppressLint;

import com.gx.aiclassify.model.BaseModel;
import com.gx.aiclassify.model.LivePlay;
import com.gx.aiclassify.model.LiveSwitch;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.SchedulerUtil;
import app.util.ToastUtils;
import app.view.LivePlayView;
import app.base.BasePresenter;
import app.base.BaseMvpPresenter;

/**
 * Each call sends one request keyed by deviceId. Code 200 goes to a distinct view callback, and any
 * other code shows the server message. No handler here touches progress, so a caller that shows
 * progress must hide it itself.
 */
public class LivePresenter extends BaseMvpPresenter<LivePlayView> implements BasePresenter {

    /**
     * Takes no data from the response, so success is signalled by the callback alone.
     */
    private void onLiveLiked(BaseModel result) throws Exception {
        if (result.getCode() != 200) {
			view.showError(result.getMsg());
        } else {
            view.onLiveLiked();
        }
    }

    /**
     * Sends likeLive; on code 200 the view receives onLiveLiked.
     */
    @SuppressLint("CheckResult")
    public void likeLive(String deviceId) {
        ApiClient.createService(ApiService.class)
                .likeLive(deviceId)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onLiveLiked, e -> ToastUtils.showToast(e.getMessage()));
    }

    /**
     * The cast assumes getData holds a LivePlay, and onPlayUpdated reads the same model type.
     */
    private void onPlayLoaded(BaseModel result) throws Exception {
        if (result.getCode() != 200) {
			view.showError(result.getMsg());
        } else {
            view.showLivePlay((LivePlay) result.getData());
        }
    }

    @SuppressLint("CheckResult")
    public void loadLivePlay(String deviceId) {
        ApiClient.createService(ApiService.class)
                .getLivePlay(deviceId)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onPlayLoaded, e -> ToastUtils.showToast(e.getMessage()));
    }

    /**
     * Uses the same LivePlay cast as onPlayLoaded, but sends the data to showLivePlayUrl instead
     * of showLivePlay, which keeps loadLivePlus results apart from loadLivePlay results on the
     * view side.
     */
    private void onPlayUpdated(BaseModel result) throws Exception {
        if (result.getCode() != 200) {
			view.showError(result.getMsg());
        } else {
            view.showLivePlayUrl((LivePlay) result.getData());
        }
    }

    /**
     * Has the same handler shape as loadLivePlay; only the getLivePlus endpoint and the view
     * callback differ.
     */
    @SuppressLint("CheckResult")
    public void loadLivePlus(String deviceId) {
        ApiClient.createService(ApiService.class)
                .getLivePlus(deviceId)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onPlayUpdated, e -> ToastUtils.showToast(e.getMessage()));
    }

    /**
     * Unlike the other three handlers, this one receives a LiveSwitch payload.
     */
    private void onSwitchLoaded(BaseModel result) throws Exception {
        if (result.getCode() != 200) {
			view.showError(result.getMsg());
        } else {
            view.showLiveSwitch((LiveSwitch) result.getData());
        }
    }

    @SuppressLint("CheckResult")
    public void switchLive(String deviceId) {
        ApiClient.createService(ApiService.class)
                .switchLive(deviceId)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onSwitchLoaded, e -> ToastUtils.showToast(e.getMessage()));
    }
}
