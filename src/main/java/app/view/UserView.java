package app.view;

import com.gx.aiclassify.model.UserModel;

import app.base.BaseView;

/**
 * Delivers the logged-in user model, or onCodeSent once the code is sent.
 */
public interface UserView extends BaseView {

    void showUser(UserModel userModel);

    void onCodeSent();
}
