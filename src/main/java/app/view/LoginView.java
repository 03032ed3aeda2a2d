package app.view;

import com.gx.aiclassify.model.UserInfo;

import app.base.BaseView;

/**
 * The loaded UserInfo, a failed load, or an expired login.
 */
public interface LoginView extends BaseView {

    void onLogout();

    void onUserInfoLoaded(UserInfo userInfo);

    void onUserInfoError();
}
