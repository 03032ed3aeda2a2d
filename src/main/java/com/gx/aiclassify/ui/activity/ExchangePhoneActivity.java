/*
 * Screen for moving the account to a new phone number. It shows the stored mobile from the App
 * config, takes a new 11-character number and a 6-character code, requests the code and submits
 * the change through the injected presenter. Both EditText watchers post messages to one handler
 * instead of touching views directly: what 0 recomputes whether the submit button is enabled from
 * both fields, and what 1 checks the trimmed number and enables the get-code link. The presenter's
 * results come back through onCodeSent and onPhoneReplaced.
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

import app.view.ContentView;
import app.presenter.ExchangePhonePresenter;
import app.util.ActivityNavigator;
import app.util.ActivityStackManager;
import app.util.AppUtils;
import app.util.StatusBarUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.VerifyCodeTimer;

public class ExchangePhoneActivity extends BaseActivity<ExchangePhonePresenter> implements ContentView {

    @BindView(R.id.tv_currentPhone)
    public TextView tvCurrentPhone;
    @BindView(R.id.et_account)
    public EditText etAccount;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.btn_login)
    public TextView btnLogin;

    // what 0: re-check button states, what 1: validate the phone number in obj
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        // The no-argument Handler constructor ties this handler to the looper of the thread that
        // creates the activity, so these view updates run on that thread in the order they were
        // sent.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Both fields are read fresh here and msg.obj is ignored, so a what 0 from
                    // either watcher evaluates the pair together.
                    final String code = etCode.getText().toString();
                    String account = etAccount.getText().toString();
                    // Under 11 characters the get-code link and the submit button are disabled.
                    if (account.length() < 11) {
                        tvGetCode.setClickable(false);
                        tvGetCode.setTextColor(Color.parseColor("#C8C8C8"));
                        btnLogin.setClickable(false);
                        btnLogin.setBackgroundResource(R.drawable.signin_button_default);
                        return;
                    }
                    // At 11 characters or more, case 0 leaves tvGetCode alone and case 1 decides
                    // it. For example, "13800001111" with code "123456" enables the button and
                    // hides the keyboard, while the same number with a 5-character code keeps it
                    // disabled. Any account longer than 11 also stays disabled.
                    if (code.length() == 6 && account.length() == 11) {
                        btnLogin.setClickable(true);
                        btnLogin.setBackgroundResource(R.drawable.signin_button_selector);
                        AppUtils.hideKeyboard(etAccount);
                    } else {
                        btnLogin.setClickable(false);
                        btnLogin.setBackgroundResource(R.drawable.signin_button_default);
                    }
                    break;
                case 1:
                    // The text is the trimmed input, but case 0 measures the untrimmed length. A
                    // badly formatted 11-character number shows a toast and returns without
                    // enabling the link.
                    String s = (String) msg.obj;
                    if (s.length() == 11 && !StringUtils.isPhoneNumber(s)) {
                        ToastUtils.showToast("手机号格式不正确");
                        return;
                    }
                    if (s.length() == 11) {
                        tvGetCode.setClickable(true);
                        tvGetCode.setTextColor(Color.parseColor("#68CA0F"));
                    }
                // Case 1 falls into default, which only breaks.
                default:
                    break;
            }
        }
    };

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        // The link stays unclickable until a valid 11-character number arrives through a what 1
        // message.
        tvGetCode.setClickable(false);
        tvCurrentPhone.setText("当前绑定手机号：" + App.getInstance().readConfig("mobile"));
        addTextWatchers();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_phone;
    }

    @Override
    public void beforeBindViews() {
        // Fills this activity's injected members, including the presenter used by onClick.
        activityComponent.injectExchangePhoneActivity(this);
    }

    public final void addTextWatchers() {
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The what 0 message is queued before the what 1 message. The handler processes
                // them in that order, so the number check in case 1 runs after the button state is
                // recomputed.
                Message msg = handler.obtainMessage();
                msg.what = 0;
                msg.obj = s.length();
                handler.sendMessage(msg);

                Message msgPhone = handler.obtainMessage();
                msgPhone.what = 1;
                msgPhone.obj = s.toString().trim();
                handler.sendMessage(msgPhone);
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // A code change only needs the button state rechecked; the number's validity is
                // not re-examined here.
                Message msg = handler.obtainMessage();
                msg.what = 0;
                msg.obj = s.length();
                handler.sendMessage(msg);
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_get_code, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.btn_login://更换绑定
                // Sends the trimmed number and code. This is reachable only while case 0 has left
                // the button clickable.
                presenter.replacePhone(etAccount.getText().toString().trim(), etCode.getText().toString().trim());
                break;
            case R.id.tv_get_code:
                // The untrimmed text is validated again here: an empty value and a bad format each
                // show a toast and stop. On success, a 60 000 ms countdown ticking every 1000 ms
                // starts on tvGetCode before the presenter is asked to send the code.
                final String account = etAccount.getText().toString();
                if (StringUtils.isEmpty(account)) {
                    ToastUtils.showToast("手机号不能为空!");
                    return;
                }
                if (!StringUtils.isPhoneNumber(account)) {
                    ToastUtils.showToast("手机号格式不正确!");
                    return;
                }
                new VerifyCodeTimer(tvGetCode, 60 * 1000, 1000).start();
                presenter.sendCode(account);
                break;
            default:
                break;
        }
    }

    /**
     * A successful number change shows a toast and opens MainActivity.
     */
    @Override
    public void onPhoneReplaced() {
        ToastUtils.showToast("手机号更换成功");
        ActivityNavigator.startActivity(MainActivity.class);
    }

    @Override
    public void onCodeSent() {
        // Only a toast is shown, because the countdown was already started in onClick.
        ToastUtils.showToast("验证码获取成功");
    }
}
