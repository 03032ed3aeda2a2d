/*
 * Lets the user edit a nickname passed in the nickName extra and submit it. A TextWatcher sends
 * the trimmed length of each edit to a main-thread Handler, which makes the confirm button
 * clickable or not and gives it a matching color. Tapping confirm sends the trimmed text through
 * the presenter's updateUserInfo, and showUserInfo stores the returned token and closes the
 * screen.
 */
package com.gx.aiclassify.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gx.aiclassify.App;
import com.gx.aiclassify.R;
import com.gx.aiclassify.base.BaseActivity;
import com.gx.aiclassify.model.UserInfo;

import app.presenter.UpdateNickPresenter;
import app.view.UserInfoView;
import app.util.ActivityStackManager;
import app.util.StatusBarUtils;

/**
 * Edits the nickname and submits it through updateUserInfo. The returned token replaces the stored one.
 */
public class UpdateNickActivity extends BaseActivity<UpdateNickPresenter> implements UserInfoView {

  @BindView(R.id.tv_success)
  public TextView tvSuccess;
  @BindView(R.id.edit)
  public EditText edit;

  public String nickName;

  // Enables the confirm button only while the entered nickname is not empty
  @SuppressLint("HandlerLeak")
  public Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == 0) {
        // obj is the boxed trimmed length that afterTextChanged puts in the message; what 0 is the
        // only message handled.
        int length = (int) msg.obj;
        // For example, the input "  ab " trims to length 2 and enables the button, while input
        // made only of spaces gives 0 and disables it.
        if (length == 0) {
          tvSuccess.setClickable(false);
          tvSuccess.setTextColor(Color.parseColor("#cccccc"));
        } else {
          tvSuccess.setClickable(true);
          tvSuccess.setTextColor(Color.parseColor("#68CA0F"));
        }
      }
    }
  };

  @Override
  public int getLayoutId() {
    return R.layout.activity_update_nick;
  }

  @Override
  public void initView() {
    StatusBarUtils.setStatusBarColor(this, R.color.colorPrimary);
    nickName = getIntent().getStringExtra("nickName");
    // The text is set before the watcher is added, so the preloaded nickname does not reach the
    // handler and the button keeps its layout state until the first edit.
    edit.setText(nickName);
    addTextWatcher();
  }

  @Override
  public void beforeBindViews() {
    activityComponent.injectUpdateNickActivity(this);
  }

  public final void addTextWatcher() {
    edit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        Message message = handler.obtainMessage();
        message.what = 0;
        message.obj = editable.toString().trim().length();
        handler.sendMessage(message);
      }
    });
  }

  @OnClick({R.id.iv_back, R.id.tv_success, R.id.iv_clear})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        ActivityStackManager.getInstance().finishTopActivity();
        break;
      case R.id.iv_clear:
        // Clearing fires the watcher with length 0, which disables the confirm button.
        edit.setText("");
        break;
      case R.id.tv_success:
        // The nickname is trimmed before sending, as it is for the button check.
        presenter.updateUserInfo(edit.getText().toString().trim(), "");
        break;
    }
  }

  @Override
  public void showUserInfo(UserInfo userInfo, String token) {
    // Writes the new token before finishing, as UpdateInfoActivity does with its own token result.
    App.getInstance().writeConfig("token", token);
    ActivityStackManager.getInstance().finishTopActivity();
  }

}
