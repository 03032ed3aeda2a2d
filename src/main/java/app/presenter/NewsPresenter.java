/*
 * Loads one page of messages for a MessageView. The request runs through the view's lifecycle
 * binding and the shared schedulers. A successful reply passes its list on, and a transport error
 * becomes a toast.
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
import app.view.MessageView;

import java.util.List;

public class NewsPresenter extends BaseMvpPresenter<MessageView> implements BasePresenter {
    @SuppressLint("CheckResult")
    public void loadMessages(int page) {
        ApiClient.createService(ApiService.class)
                .getMessages(page)
                .compose(view.bindLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::handleNewsResponse, e -> ToastUtils.showToast(e.getMessage()));
    }

    private void handleNewsResponse(BaseModel response) throws Exception {
        // Only 200 counts as success here; 0 or any other code shows the server's message.
        if (response.getCode() != 200) {
            view.showMessage(response.getMsg());
        } else {
            view.showMessages((List) response.getData());
        }
    }
}
