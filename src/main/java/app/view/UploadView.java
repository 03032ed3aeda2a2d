/*
 * Screen callbacks for an uploaded image result and for user details, with one form also carrying
 * a token string.
 */
package app.view;

import com.gx.aiclassify.model.UpLoadImage;
import com.gx.aiclassify.model.UserInfo;

import app.base.BaseView;

public interface UploadView extends BaseView {

    void showUploadImage(UpLoadImage image);

    void showUserDetail(UserInfo info);//用户详情

    void showUserInfoWithToken(UserInfo info,String token);
}
