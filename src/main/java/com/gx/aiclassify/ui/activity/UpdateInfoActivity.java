/*
 * Keeps a profile screen in step with the server. onResume asks the presenter for user details,
 * and showUserDetail stores the avatar, nickname and verification status and fills the views.
 * Saving an avatar is a chain of callbacks: the picker result goes to uploadAvatar,
 * showUploadImage passes the uploaded URL to updateUserInfo, and showUserInfoWithToken stores the
 * new token and closes the screen. Registering with EventBus in initView lets onMessageEvent
 * change the verification label while the screen is alive.
 */
package com.gx.aiclassify.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gx.aiclassify.App;
import com.gx.aiclassify.R;
import com.gx.aiclassify.base.BaseActivity;
import com.gx.aiclassify.model.MessageEvent;
import com.gx.aiclassify.model.UpLoadImage;
import com.gx.aiclassify.model.UserInfo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.language.LanguageConfig;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import de.hdodenhof.circleimageview.CircleImageView;

import app.presenter.UserPresenter;
import app.view.UploadView;
import app.util.ActivityNavigator;
import app.util.ActivityStackManager;
import app.util.GlideEngineProvider;
import app.util.ImageLoader;
import app.util.LogUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile screen. It shows avatar, nickname and verification state, and saves a new avatar by
 * uploading the picked image and then passing its URL to updateUserInfo.
 */
public class UpdateInfoActivity extends BaseActivity<UserPresenter> implements UploadView {
  @BindView(R.id.iv_user)
  public CircleImageView ivUser;
  @BindView(R.id.tv_name)
  public TextView tvName;
  @BindView(R.id.tv_real)
  public TextView tvReal;
  /**
   * These three hold the last values from showUserDetail. nickName is null until that first
   * callback arrives, and it is the value that ll_name hands to UpdateNickActivity.
   */
  public String avatarUrl;
  public String nickName;
  public int realStatus;
  @Override
  public int getLayoutId() {
    return R.layout.activity_update_info;
  }

  @Override
  public void initView() {
    // Paired with the unregister call in onDestroy.
    EventBus.getDefault().register(this);
    StatusBarUtils.setStatusBarColor(this, R.color.colorPrimary);
  }

  @Override
  public void beforeBindViews() {
    activityComponent.injectUpdateInfoActivity(this);
  }

  @OnClick({R.id.iv_back, R.id.ll_image, R.id.ll_name, R.id.ll_real})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        ActivityStackManager.getInstance().finishTopActivity();
        break;
      case R.id.ll_image:
        openPictureSelector();
        break;
      case R.id.ll_name:
        ActivityNavigator.startActivityWithExtras(UpdateNickActivity.class, new Intent().putExtra("nickName", nickName));
        break;
      case R.id.ll_real:
        // Opens RealNameActivity only when the label differs from the text that showUserDetail
        // sets for realStatus 1, so this tap does nothing for a verified account.
        if(!"已认证".equals(tvReal.getText().toString())) {
          ActivityNavigator.startActivity(RealNameActivity.class);
        }
        break;
    }
  }

  /**
   * Sets up the picker for exactly one image (minimum and maximum 1, single mode), allows the
   * camera, leaves out GIFs and compresses at quality 50, then handles the result in the callback
   * below.
   */
  public final void openPictureSelector() {
    PictureSelector.create(this)
        .openGallery(PictureMimeType.ofImage())
        .maxSelectNum(1)
        .setLanguage(LanguageConfig.CHINESE)
        .minSelectNum(1)
        .imageSpanCount(4)
        .selectionMode(PictureConfig.SINGLE)//单选模式
        .isCamera(true)
        .isZoomAnim(true)
        .compress(true)
        .compressQuality(50)
        .hideBottomControls(true)
        .isGif(false)
        .synOrAsy(true)
        .isDragFrame(false)
        .loadImageEngine(GlideEngineProvider.createGlideEngine())
        .forResult(new OnResultCallbackListener<LocalMedia>() {
          @Override
          public void onResult(List<LocalMedia> list) {
            // An empty selection shows the invalid-image toast and uploads nothing.
            if (list.size() == 0) {
              ToastUtils.showToast("选择的图片无效");
              return;
            }
            for (LocalMedia media : list) {
              // Prefers the compressed file and falls back to getAndroidQToPath when that path is
              // null or empty. If the fallback is also null, the toast shows and the loop stops.
              String mediaPath = media.getCompressPath();
              if (TextUtils.isEmpty(mediaPath)) {
                mediaPath = media.getAndroidQToPath();
              }
              LogUtils.logError("imagePath:" + mediaPath);
              if (mediaPath == null) {
                ToastUtils.showToast("选择的图片无效");
                return;
              }
              // Each accepted path starts one upload, and its result arrives in showUploadImage.
              // With the picker limited to one image, this runs once.
              presenter.uploadAvatar(mediaPath);
            }
          }
          // Cancelling the picker leaves the screen unchanged.
          @Override
          public void onCancel() {
          }
        });
  }

  @Override
  public void showUserDetail(UserInfo userInfo) {
    realStatus = userInfo.getIs_real();
    avatarUrl = userInfo.getAvatar();
    nickName = userInfo.getUsername();
    // Maps status 0, 1 and 2 to three labels. Any other value leaves tvReal showing its previous
    // text.
    if(realStatus==0){
      tvReal.setText("未认证");
    }else if(realStatus==1){
      tvReal.setText("已认证");
    }else if(realStatus==2){
      tvReal.setText("认证中");
    }
    ImageLoader.loadCircleImage(this, ivUser, avatarUrl);
    tvName.setText(nickName);
  }

  /**
   * The uploaded URL goes in as updateUserInfo's second argument, with "" first. UpdateNickActivity uses
   * the reverse order, passing the nickname first and "" second.
   */
  @Override
  public void showUploadImage(UpLoadImage image) {
    presenter.updateUserInfo("", image.getUrl());
  }

  /**
   * updateUserInfo returns a new token, which replaces the stored one before the screen closes.
   */
  @Override
  public void showUserInfoWithToken(UserInfo userInfo, String token) {
    ToastUtils.showToast("提交成功。");
    App.getInstance().writeConfig("token", token);
    tvName.setText(userInfo.getUsername());
    ImageLoader.loadCircleImage(this, ivUser, userInfo.getAvatar());
    ActivityStackManager.getInstance().finishTopActivity();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads the details on every resume, so returning from another screen refreshes the labels
    // through showUserDetail.
    presenter.loadUserInfo();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregisters after super.onDestroy, so onMessageEvent stops receiving events once the screen
    // is gone.
    EventBus.getDefault().unregister(this);
  }

  // Marks the account as verified once the real-name flow reports success
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MessageEvent event) {
    switch (event.getType()) {
      // Any other event type falls through the switch and is ignored.
      case "refreshRealName":
        tvReal.setText("已认证");
        break;
    }
  }
}
