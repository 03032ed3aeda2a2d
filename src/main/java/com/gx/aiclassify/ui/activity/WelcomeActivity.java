/*
 * First screen of the app. Until the "first" marker is stored, it shows an agreement dialog that
 * cannot be cancelled. Accepting stores the marker, initialises push, AppInitializer and the QbSdk
 * settings, then opens MainActivity; declining closes every activity. Once the marker exists, the
 * screen goes straight to MainActivity and closes itself.
 */
package com.gx.aiclassify.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gx.aiclassify.App;
import com.gx.aiclassify.R;
import com.tencent.smtt.sdk.QbSdk;

import lib.util.AppInitializer;
import app.util.ActivityNavigator;
import app.util.ActivityStackManager;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 欢迎界面.
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ActivityStackManager.getInstance().push(this);
        // The marker is written only in enterApp, so the dialog returns on each launch until the
        // user accepts.
        if (StringUtils.isEmpty(App.getInstance().readConfig("first"))) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
            builder.customView(R.layout.dialog_agreement, false);
            // Without cancelable(false) the dialog could be dismissed without choosing a button,
            // leaving this screen open.
            builder.cancelable(false);

            // Controls can be found only after show has built the dialog's view, so binding comes
            // next.
            final MaterialDialog dialog = builder.show();
            // 对话框显示后绑定布局控件
            bindDialogActions(dialog);
        } else {
            ActivityNavigator.startActivity(MainActivity.class);
            ActivityStackManager.getInstance().finishTopActivity();
        }
    }


    public final void bindDialogActions(final MaterialDialog dialog) {
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btn_sure = (Button) dialog.findViewById(R.id.btn_sure);
        TextView tv_agreement = (TextView) dialog.findViewById(R.id.tv_agreement);
        TextView tv_user_agreement = (TextView) dialog.findViewById(R.id.tv_user_agreement);
        TextView tv_privacy_policy = (TextView) dialog.findViewById(R.id.tv_privacy_policy);

        // This link and the user agreement link both open the same page.
        tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startActivityWithExtras(WebViewActivity.class
                        , new Intent().putExtra("url", "https://www.travel.example/app1_ua.html"));
            }
        });
        tv_user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startActivityWithExtras(WebViewActivity.class
                        , new Intent().putExtra("url", "https://www.travel.example/app1_ua.html"));
            }
        });
        tv_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.startActivityWithExtras(WebViewActivity.class
                        , new Intent().putExtra("url", "https://www.travel.example/app1_privacy.html"));
            }
        });
        btn_cancel.setOnClickListener(v ->
        {
            dialog.dismiss();
            // Declining closes every activity in the stack, not only this one.
            ActivityStackManager.getInstance().finishAll();
        });

        btn_sure.setOnClickListener(v ->
        {
            enterApp(dialog, v);
        });
    }

    private void enterApp(MaterialDialog dialog, View v) {
        // Writing the marker first means the next launch skips the dialog.
        App.getInstance().writeConfig("first", "first");

        // 初始化极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Push, app and SDK setup run only after consent, here or at a later launch.
        AppInitializer.init(App.getInstance());
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        ActivityNavigator.startActivity(MainActivity.class);
        // The dialog is dismissed before this activity is finished.
        dialog.dismiss();
        ActivityStackManager.getInstance().finishTopActivity();
    }
}
