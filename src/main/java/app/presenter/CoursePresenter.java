package app.presenter;

import android.annotation.SuppressLint;

import com.gx.aiclassify.model.BaseModel;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.SchedulerUtil;
import app.util.ToastUtils;
import app.view.LineUpView;
import app.base.BasePresenter;
import app.base.BaseMvpPresenter;

import java.util.List;

/**
 * Code 0 alone marks failure in both result handlers below.
 */
public class CoursePresenter extends BaseMvpPresenter<LineUpView> implements BasePresenter {

    private void onCoursesLoaded(BaseModel result) throws Exception {
        if (result.getCode() == 0) {
			view.showError(result.getMsg());
        } else {
            view.showLineUps((List) result.getData());
        }
        view.hideProgress();
    }

    private void onCoursesError(Throwable throwable) throws Exception {
        // Ends the view's loading state. Progress is left alone because loadCourses never shows
        // it.
        view.onLoadComplete();
        ToastUtils.showToast(throwable.getMessage());
    }

    @SuppressLint("CheckResult")
    public void loadCourses(String id, int page) {
        // parseInt turns "12" into 12. A null or non-numeric id throws NumberFormatException to
        // the caller before any request is sent.
        ApiClient.createService(ApiService.class)
                .getMyLineUps(Integer.parseInt(id), page)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onCoursesLoaded, this::onCoursesError);
    }

    private void onCourseUpdated(BaseModel result) throws Exception {
        if (result.getCode() == 0) {
			view.showError(result.getMsg());
        } else {
            // A successful report asks the view to refresh rather than passing data.
            view.onRefresh();
        }
        view.hideProgress();
    }

    private void onCourseUpdateError(Throwable throwable) throws Exception {
        // Pairs with showProgress in updateCourse, so a failed request does not leave progress
        // open.
        view.hideProgress();
        view.onLoadComplete();
        ToastUtils.showToast(throwable.getMessage());
    }

    @SuppressLint("CheckResult")
    public void updateCourse(String id, int count, int type) {
        view.showProgress();
        ApiClient.createService(ApiService.class)
                .reportPushStatus(id, count, type)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onCourseUpdated, this::onCourseUpdateError);
    }
}
