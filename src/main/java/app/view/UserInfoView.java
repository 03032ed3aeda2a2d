/*
 * Callback that passes UserInfo together with a token string to its screen.
 */
package app.view;

import com.gx.aiclassify.model.UserInfo;

import app.base.BaseView;

public interface UserInfoView extends BaseView {

    /**
     * 展示用户信息
     */

    void showUserInfo(UserInfo info,String token);
}
