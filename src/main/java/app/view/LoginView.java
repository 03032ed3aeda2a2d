package app.view;

import com.gx.aiclassify.model.UserInfo;

import app.base.BaseView;

/**
 * Login success carries the UserInfo; error and logout carry nothing.
 */
public interface LoginView extends BaseView {

    void onLogout();

    void onLoginSuccess(UserInfo userInfo);

    void onLoginError();
}
