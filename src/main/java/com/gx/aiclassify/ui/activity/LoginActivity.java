/*
 * Logs a user in with a phone number and a verification code. Text watchers on both fields post
 * messages to messageHandler, which re-checks whether the get-code and login buttons may be
 * clicked and shows a phone format hint. getCode validates the phone, starts a 60 second countdown
 * on its button and asks the presenter to send a code. login requires the agreement checkbox and
 * passes phone, code and device brand to the presenter. showUser stores the token that
 * LivePlayActivity checks, then closes the top activity.
 */
package com.gx.aiclassify.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.gx.aiclassify.App;
import com.gx.aiclassify.R;
import com.gx.aiclassify.base.BaseActivity;
import com.gx.aiclassify.model.UserModel;

import app.presenter.AccountPresenter;
import app.util.ActivityNavigator;
import app.util.ActivityStackManager;
import app.util.AppUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.VerifyCodeTimer;
import app.view.UserView;

public class LoginActivity extends BaseActivity<AccountPresenter> implements UserView {

    @BindView(R.id.et_account)
    public EditText etAccount;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.tv_code_tip)
    public TextView tvCodeTip;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.tv_account_tip)
    public TextView tvAccountTip;
    @BindView(R.id.btn_login)
    public TextView btnLogin;
    @BindView(R.id.checkbox)
    public CheckBox checkbox;

    /**
     * Static accessor for the instance's handler, used by the text watchers below.
     */
    public static Handler getHandler(LoginActivity loginActivity) {
        return loginActivity.messageHandler;
    }

    @Override
    public void showUser(UserModel user) {
        // Other screens decide login state from whether the "token" config value is empty.
        App.getInstance().writeConfig("token", user.getToken());
        App.getInstance().writeConfig("userId", "" + user.getId());
        ActivityStackManager.getInstance().finishTopActivity();
    }

    @Override
    public void onCodeSent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarFitsSystemWindows(this, false);
        // Get-code stays unclickable until message 1 sees an 11 character valid phone.
        tvGetCode.setClickable(false);
        bindInputWatchers();
    }

    public void agreement(View v) {
        // Both agreement and privacy open WebViewActivity with the page address in the "url"
        // extra.
        ActivityNavigator.startActivityWithExtras(WebViewActivity.class, new Intent().putExtra("url", "https://www.app-site.example/app1_ua.html"));
    }

    public void privacy(View v) {
        ActivityNavigator.startActivityWithExtras(WebViewActivity.class, new Intent().putExtra("url", "https://www.app-site.example/app1_privacy.html"));
    }

    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 ignores its obj and reads both fields directly, so either watcher can send
            // it.
            switch (msg.what) {
                case 0:
                    String codeStr = etCode.getText().toString();
                    String account = etAccount.getText().toString();
                    // Example: a 10-digit account greys out get-code and login.
                    if (account.length() < 11) {
                        tvGetCode.setClickable(false);
                        tvGetCode.setTextColor(Color.parseColor("#C8C8C8"));
                        btnLogin.setClickable(false);
                        btnLogin.setBackgroundResource(R.drawable.shape_login_bg_gray);
                        return;
                    }
                    // Example: account 11 and code 6 turns login green; account 12 and code 6
                    // falls to the else branch and turns it gray.
                    if (codeStr.length() == 6 && account.length() == 11) {
                        btnLogin.setClickable(true);
                        btnLogin.setBackgroundResource(R.drawable.shape_login_bg_green);
                        // 隐藏键盘,登录按钮变绿后收起键盘
                        AppUtils.hideKeyboard(etAccount);
                    } else {
                        btnLogin.setClickable(false);
                        btnLogin.setBackgroundResource(R.drawable.shape_login_bg_gray);
                    }
                    break;
                case 1:
                    // obj is the trimmed account text; only exactly 11 characters are checked, and
                    // other lengths leave get-code as message 0 set it.
                    String content = (String) msg.obj;
                    if (content.length() == 11) {
                        // An invalid number shows the tip and keeps get-code in its current state;
                        // a valid one enables it and hides the tip.
                        if (!StringUtils.isValidPhone(content)) {
                            tvAccountTip.setVisibility(View.VISIBLE);
                            tvAccountTip.setText("*手机号格式不正确");
                            return;
                        } else {
                            tvGetCode.setClickable(true);
                            tvGetCode.setTextColor(Color.parseColor("#68CA0F"));
                            tvAccountTip.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void beforeBindViews() {
        activityComponent.injectLoginActivity(this);
    }

    // 获取验证码
    public void getCode(View v) {
        String phone = etAccount.getText().toString();

        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showToast("手机号不能为空!");
            return;
        } else if (!StringUtils.isValidPhone(phone)) {
            ToastUtils.showToast("手机号格式不正确!");
            return;
        }
        // Counts down 60000 ms in 1000 ms ticks, started before the code request is sent.
        new VerifyCodeTimer(tvGetCode, 1000 * 60, 1000).start();
        presenter.sendCode(phone);
    }

    public void login(View v) {
        // Checked first, so nothing reaches the presenter until the agreement box is ticked.
        if (!checkbox.isChecked()) {
            ToastUtils.showToast("同意用户协议与隐私政策后才可以登录哦~");
            return;
        }
        String phone = etAccount.getText().toString();
        String code = etCode.getText().toString();
        // Build.BRAND, the device maker's brand string, is passed as the third argument.
        presenter.login(phone, code, Build.BRAND);
    }

    /**
     * 绑定输入框字符变化的监听器
     */
    private void bindInputWatchers() {
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {

                // Message 0 is sent before message 1, so a short number is greyed out first and
                // message 1 can then enable get-code only for 11 characters.
                Message msgCodeLength = getHandler(LoginActivity.this).obtainMessage();
                msgCodeLength.what = 0;
                msgCodeLength.obj = s.length();
                getHandler(LoginActivity.this).sendMessage(msgCodeLength);

                Message msgPhoneFormat = getHandler(LoginActivity.this).obtainMessage();
                msgPhoneFormat.what = 1;
                msgPhoneFormat.obj = s.toString().trim();
                getHandler(LoginActivity.this).sendMessage(msgPhoneFormat);
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A code change only affects the login button, so only message 0 is sent.
                Message msgCodeLength = getHandler(LoginActivity.this).obtainMessage();
                msgCodeLength.what = 0;
                msgCodeLength.obj = s.length();
                getHandler(LoginActivity.this).sendMessage(msgCodeLength);
            }
        });
    }
}
