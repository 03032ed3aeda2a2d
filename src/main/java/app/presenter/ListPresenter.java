/*
 * Loads the line-up list returned by getMyLineUps for one scenic id, hands it to the
 * LineUpListView, and closes progress once a response arrives.
 */
package app.presenter;

import android.annotation.SuppressLint;

import com.gx.aiclassify.model.BaseModel;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.SchedulerUtil;
import app.util.ToastUtils;
import app.view.LineUpListView;
import app.base.BasePresenter;
import app.base.BaseMvpPresenter;

import java.util.List;

public class ListPresenter extends BaseMvpPresenter<LineUpListView> implements BasePresenter {

    private void onListLoaded(BaseModel result) throws Exception {
        // Only code 0 counts as failure here, so a code such as 200 or 500 reaches showLineUpList
        // with whatever getData returns.
        if (result.getCode() == 0) {
            view.showError(result.getMsg());
        } else {
            view.showLineUpList((List) result.getData());
        }
        // This runs after both branches, but a request error only shows a toast and leaves
        // progress open.
        view.hideProgress();
    }

    @SuppressLint("CheckResult")
    public void loadList(int scenicId) {
        // The second argument is always 1 here; only the scenic id varies.
        ApiClient.createService(ApiService.class)
                .getMyLineUps(scenicId, 1)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onListLoaded, e -> ToastUtils.showToast(e.getMessage()));
    }
}
