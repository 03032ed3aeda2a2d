package app.presenter;

import android.annotation.SuppressLint;

import com.gx.aiclassify.model.BaseModel;

import app.base.BasePresenter;
import app.base.BaseMvpPresenter;
import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.SchedulerUtil;
import app.util.ToastUtils;
import app.view.CustomTopView;

import java.util.List;

/**
 * Loads the members of a spot, along with a phone taken from the response's getMore().
 */
public class MemberListPresenter extends BaseMvpPresenter<CustomTopView> implements BasePresenter {
    @SuppressLint("CheckResult")
    public void loadMembers(String spotId) {
        ApiClient.createService(ApiService.class)
                .getCustomTops(spotId)
                .compose(view.bindLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::handleMembersResponse, e -> ToastUtils.showToast(e.getMessage()));
    }

    private void handleMembersResponse(BaseModel response) throws Exception {
        if (response.getCode() != 200) {
            view.showMessage(response.getMsg());
        } else {
            // On success getMore() must be non-null, or the call throws and finishLoading below is
            // skipped.
            view.showCustomTops((List) response.getData(),
                    response.getMore().getPhone());
        }
        // Ends loading after either branch of the handler.
        view.finishLoading();
    }
}
