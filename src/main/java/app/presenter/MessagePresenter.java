/*
 * Loads one message's details by numeric id and passes the MsgDetails to the view when the
 * response code is 200. Any other code shows the server message, and a failed request only raises
 * a toast.
 */
package app.presenter;

import android.annotation.SuppressLint;

import com.gx.aiclassify.model.BaseModel;
import com.gx.aiclassify.model.MsgDetails;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.SchedulerUtil;
import app.util.ToastUtils;
import app.view.MsgDetailsView;
import app.base.BasePresenter;
import app.base.BaseMvpPresenter;

public class MessagePresenter extends BaseMvpPresenter<MsgDetailsView> implements BasePresenter {

	private void onMessageLoaded(BaseModel result) throws Exception {
		if (result.getCode() != 200) {
			view.showError(result.getMsg());
		} else {
			// Neither branch hides progress, so a caller that shows progress must close it itself.
			view.showMsgDetails((MsgDetails) result.getData());
		}
	}

	@SuppressLint("CheckResult")
	public void loadMessage(int id) {
		ApiClient.createService(ApiService.class)
				.getMsgDetails(id)
				.compose(view.bindToLifecycle())
				.compose(SchedulerUtil.applySchedulers())
				.subscribe(this::onMessageLoaded, e -> ToastUtils.showToast(e.getMessage()));
	}
}
