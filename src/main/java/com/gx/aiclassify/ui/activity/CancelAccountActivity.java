/*
 * Lets a signed-in user delete their account after verifying a code sent to the stored phone
 * number. Requesting a code starts a 60-second countdown on the get-code view and calls the
 * presenter. Each text change in the code field posts a message to the activity's handler, which
 * enables the submit button only at six characters. Submitting also requires the agreement box to
 * be ticked. When the presenter reports success, onAccountCleared wipes the stored credentials,
 * posts a logout event and opens the main screen.
 */
package com.gx.aiclassify.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gx.aiclassify.App;
import com.gx.aiclassify.base.BaseActivity;
import com.gx.aiclassify.model.MessageEvent;
import com.gx.aiclassify.R;

import app.presenter.CodeSubmitPresenter;
import app.util.ActivityNavigator;
import app.util.ActivityStackManager;
import app.util.AppUtils;
import app.util.ToastUtils;
import app.util.StatusBarUtils;
import app.util.VerifyCodeTimer;
import app.view.ActionView;
import org.greenrobot.eventbus.EventBus;

/**
 * 注销账号
 */
public class CancelAccountActivity extends BaseActivity<CodeSubmitPresenter> implements ActionView {


    @BindView(R.id.tv_currentPhone)
    public TextView tvCurrentPhone;
    /**
     * Read from the stored config in initView, shown in tvCurrentPhone, and sent unchanged
     * whenever a code is requested.
     */
    public String phone;

    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.btn_login)
    public TextView btnLogin;
    @BindView(R.id.checkbox)
    public CheckBox checkbox;
    @BindView(R.id.tv_content)
    public TextView tvContent;

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        phone = App.getInstance().readConfig("mobile");
        tvCurrentPhone.setText("当前绑定手机号："+phone);
        // HTML font tags give the agreement text two colours in one view. Tapping anywhere on it
        // opens the policy page set up in initListeners.
        tvContent.setText(Html.fromHtml("<font color=\"#999999\">同意。根据</font><font color=\"#68CA0F\">《隐私政策》</font><font color=\"#999999\">规定，注销账号后不可恢复，您在平台的数据记录将会于180天后清除，请慎重操作！</font>"));

        initListeners();
    }

    @Override
    public void beforeBindViews() {
        activityComponent.injectCancelAccountActivity(this);
    }

    public final void initListeners(){
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens WebViewActivity with the policy page address passed as the "url" extra.
                ActivityNavigator.startActivityWithExtras(WebViewActivity.class, new Intent().putExtra("url","https://www.app-vendor.example/app1_privacy.html"));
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
                //更新视图
                Message msg = getHandler(CancelAccountActivity.this).obtainMessage();
                // Only what matters here, because handleMessage re-reads the field's text and does
                // not use the length placed in obj.
                msg.what = 0;
                msg.obj = s.length();
                getHandler(CancelAccountActivity.this).sendMessage(msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_account;
    }

    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.btn_login})
    public void onClick(View view){

        switch (view.getId()){
            case R.id.iv_back:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.btn_login:
                if(!checkbox.isChecked()){
                    ToastUtils.showToast("请先勾选同意");
                    return;
                }
                // clearAccount receives the entered code, trimmed. sendCode below receives the phone
                // number.
                presenter.clearAccount(etCode.getText().toString().trim());
                break;
            case R.id.tv_get_code:
                // Each tap creates and starts a new timer over tvGetCode that lasts 60 000 ms with
                // a 1 000 ms tick, then requests a code for the stored phone.
                VerifyCodeTimer verifyCodeTimer = new VerifyCodeTimer(tvGetCode,60*1000,1000);
                verifyCodeTimer.start();
                presenter.sendCode(phone);
                break;
        }
    }


    /**
     * The handler is created with the activity, so it runs on the main thread and its button
     * changes happen on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For example, "12345" leaves the button grey and not clickable. The sixth digit makes
            // it green and clickable and hides the keyboard. Deleting a digit greys it again.
            if(msg.what==0){
                // 验证码满 6 位时才允许提交
                if(etCode.getText().toString().length()==6){
                    btnLogin.setClickable(true);
                    btnLogin.setBackgroundResource(R.drawable.shape_login_bg_green);
                    AppUtils.hideKeyboard(etCode);
                }else{
                    btnLogin.setClickable(false);
                    btnLogin.setBackgroundResource(R.drawable.shape_login_bg_gray);
                }
            }
        }
    };

    /**
     * Static accessor that the text watcher uses to reach this instance's handler.
     */
    public static Handler getHandler(CancelAccountActivity cancelAccountActivity){
        return cancelAccountActivity.handler;
    }

    @Override
    public void onCodeSent() {
        ToastUtils.showToast("验证码获取成功");
    }

    @Override
    public void onAccountCleared() {
        // The token, user id and mobile entries are overwritten before the logout event is posted,
        // so subscribers see the cleared values when they react.
        App.getInstance().writeConfig("token","");
        App.getInstance().writeConfig("userId","");
        App.getInstance().writeConfig("mobile","");
        EventBus.getDefault().post(new MessageEvent("loginOut","loginOut"));
        ToastUtils.showToast("注销成功");
        ActivityNavigator.startActivity(MainActivity.class);
    }
}
