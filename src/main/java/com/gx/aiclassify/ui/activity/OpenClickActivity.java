/*
 * Handles a tap on a push notification and closes itself straight away. openNotification takes the
 * payload from the intent's data URI or, failing that, from the JMessageExtra extra, and parses it
 * as JSON. It reports the open to JPush, then parses the n_extras field as a second JSON object.
 * For type 1 it starts OrderInfoActivity with the line id.
 */
package com.gx.aiclassify.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.gx.aiclassify.App;

import app.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

// 此activity主要是 用来打开orderinfoactivity
// 该activity主要是处理打开通知情况，所以不用设计界面
public class OpenClickActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openNotification();
        // No UI of its own: closes whatever the notification held.
        finish();
    }

    /**
     * 打开通知的处理。
     */
    public final void openNotification() {
        // 处理启动
        LogUtils.logError("用户点击打开了通知");

        // The data URI wins; the extra is read only when the URI is absent or empty. If both are
        // empty, nothing is reported or opened.
        String msgContent = null;
        if (this.getIntent().getData() != null) {
            msgContent = this.getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(msgContent) && this.getIntent().getExtras() != null) {
            msgContent = this.getIntent().getExtras().getString("JMessageExtra");
        }
        LogUtils.logError("msg content is " + msgContent);
        if (TextUtils.isEmpty(msgContent)) {
            return;
        }

        try {
            // The opt getters do not throw on missing keys: absent strings come back empty and
            // absent numbers come back as 0.
            JSONObject obj = new JSONObject(msgContent);
            final String msg_id = obj.optString("msg_id");
            final byte rom_type = (byte) obj.optInt("rom_type");
            final String title = obj.optString("n_title");
            final String content = obj.optString("n_content");
            final String extras = obj.optString("n_extras");

            StringBuilder sb = new StringBuilder();
            sb.append("msgId:");
            sb.append(String.valueOf(msg_id));
            sb.append("\n");
            sb.append("title:");
            sb.append(String.valueOf(title));
            sb.append("\n");
            sb.append("content:");
            sb.append(String.valueOf(content));
            sb.append("\n");
            sb.append("extras:");
            sb.append(String.valueOf(extras));
            sb.append("\n");
            sb.append("platform:");
            sb.append(getPlatformName(rom_type));

            // The open is reported before the extras are parsed, so it is still reported when
            // n_extras is missing or malformed.
            JPushInterface.reportNotificationOpened(this, msg_id, rom_type);

            // 跳转种类
            LogUtils.logError("获取的通知内容是：" + extras);

            // A missing n_extras yields an empty string, which JSONObject rejects with a
            // JSONException that the catch below only logs.
            JSONObject json = new JSONObject(extras);
            int type = json.optInt("type");
            int line_id = json.optInt("line_id");

            if (type == 1){
                Intent intent = new Intent(App.getAppContext(), OrderInfoActivity.class);
                // Example: extras {"type":1,"line_id":42} put "42" under lineId; a missing line_id
                // becomes "0".
                intent.putExtra("lineId", ""+line_id);
                intent.putExtra("message", "message");
                // NEW_TASK is required because the start goes through the application context
                // rather than this activity. CLEAR_TOP with SINGLE_TOP brings an OrderInfoActivity
                // already in the task to the top and hands it this intent, instead of stacking a
                // new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                App.getAppContext().startActivity(intent);
                finish();
            }

        } catch (JSONException e) {
            LogUtils.logError("parse notification error");
        }
    }

    /**
     * Maps the rom_type code to a channel label; codes with no case, such as 0 or 7, keep the
     * default jpush.
     */
    public final String getPlatformName(byte platformType) {
        String platformName = "jpush";
        switch (platformType) {
            case 1:
                platformName = "xiaomi";
                break;
            case 2:
                platformName = "huawei";
                break;
            case 3:
                platformName = "meizu";
                break;
            case 4:
                platformName = "oppo";
                break;
            case 5:
                platformName = "vivo";
                break;
            case 6:
                platformName = "asus";
                break;
            case 8:
                platformName = "fcm";
                break;
            default:
                break;
        }
        return platformName;
    }
}
