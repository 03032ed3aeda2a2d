/*
 * Loads and updates the user's profile and uploads an avatar image for an UploadView. Each public
 * method builds an ApiService, composes the view's lifecycle binding and the shared schedulers,
 * and subscribes a handler that treats code 200 as success. Only the update flow hides progress,
 * on both a response and an error, so its caller shows it; the other two flows leave progress
 * alone.
 */
package app.presenter;

import android.annotation.SuppressLint;

import com.gx.aiclassify.model.BaseModel;
import com.gx.aiclassify.model.UpLoadImage;
import com.gx.aiclassify.model.UserInfo;

import app.net.ApiClient;
import app.net.api.ApiService;
import app.util.SchedulerUtil;
import app.util.ToastUtils;
import app.view.UploadView;
import app.base.BasePresenter;
import app.base.BaseMvpPresenter;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserPresenter extends BaseMvpPresenter<UploadView> implements BasePresenter {

    private void onUserInfo(BaseModel result) throws Exception {
        if (result.getCode() != 200) {
            view.showError(result.getMsg());
        } else {
            view.showUserDetail((UserInfo) result.getData());
        }
    }

    @SuppressLint("CheckResult")
    public void loadUserInfo() {
        ApiClient.createService(ApiService.class)
                .getUserInfo()
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onUserInfo, e -> ToastUtils.showToast(e.getMessage()));
    }

    private void onUpload(BaseModel result) throws Exception {
            if (result.getCode() != 200) {
                view.showError(result.getMsg());
            } else {
                view.showUploadImage((UpLoadImage) result.getData());
            }
    }

    @SuppressLint("CheckResult")
    public void uploadAvatar(String path) {
        // The file is read only when the request body is written, so a missing or unreadable path
        // surfaces as a request error and a toast rather than here.
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named file and carries the file's own name as the part filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        ApiClient.createService(ApiService.class)
                .uploadImage(part)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onUpload, e -> ToastUtils.showToast(e.getMessage()));
    }

    private void onUserInfoUpdated(BaseModel result) throws Exception {
        if (result.getCode() != 200) {
            view.showError(result.getMsg());
        } else {
            // On success the user data and the token from getMore are passed to the view together.
            view.showUserInfoWithToken((UserInfo) result.getData(), result.getMore().getToken());
        }
        view.hideProgress();
    }

    @SuppressLint("CheckResult")
    public void updateUserInfo(String name, String avatar) {
        ApiClient.createService(ApiService.class)
                .updateUserInfo(name, avatar)
                .compose(view.bindToLifecycle())
                .compose(SchedulerUtil.applySchedulers())
                .subscribe(this::onUserInfoUpdated, e -> {
                    ToastUtils.showToast(e.getMessage());
                    view.hideProgress();
                });
    }
}
