/*
 * Settings screen with three actions: the back icon closes it, the flag_cache row opens
 * AccountSettingActivity, and the tvClick button asks for logout confirmation. Confirming blanks
 * the stored token, userId and mobile values, posts a loginOut event on the EventBus and closes
 * the screen; cancelling only dismisses the dialog.
 */
package com.gx.aiclassify.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gx.aiclassify.App;
import com.gx.aiclassify.R;
import com.gx.aiclassify.base.BaseActivity;
import com.gx.aiclassify.model.MessageEvent;

import app.base.BaseView;
import app.presenter.SettingPresenter;
import app.util.ActivityNavigator;
import app.util.ActivityStackManager;
import app.util.StatusBarUtils;
import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity<SettingPresenter> implements BaseView {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void beforeBindViews() {
        activityComponent.injectSettingActivity(this);
    }


    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);


    }

    @OnClick({R.id.iv_back, R.id.flag_cache, R.id.tvClick})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                ActivityStackManager.getInstance().finishTopActivity();
                break;
            case R.id.flag_cache:
                ActivityNavigator.startActivity(AccountSettingActivity.class);
                break;

            case R.id.tvClick:
                //登出
                showLogoutDialog();
                break;
        }
    }


    /**
     * Builds a two-button confirmation dialog; onAny receives whichever button is pressed and
     * branches on it.
     */
    public final void showLogoutDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.title("提示");
        builder.content("您确定要退出登录吗?");
        builder.positiveText("确定");
        builder.negativeText("取消");
        builder.onAny((dialog, which) -> {
            if (which == DialogAction.POSITIVE) {
                // 正面操作 ok
                App.getInstance().writeConfig("token", "");
                App.getInstance().writeConfig("userId", "");
                App.getInstance().writeConfig("mobile", "");
                //发送消息
                EventBus.getDefault()
                        .post(new MessageEvent("loginOut", "loginOut"));
                // Closes the settings screen itself; the dialog is then dismissed explicitly.
                ActivityStackManager.getInstance().finishTopActivity();
                dialog.dismiss();
            } else if (which == DialogAction.NEGATIVE) {
                // 取消
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
