package app.view;

import com.gx.aiclassify.model.UserModel;

import app.base.BaseView;

/**
 * Delivers the user model, or onLoadFailed when loading fails.
 */
public interface UserView extends BaseView {

    void showUser(UserModel userModel);

    void onLoadFailed();
}
