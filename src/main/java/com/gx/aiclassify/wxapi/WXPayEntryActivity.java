/*
 * Receives WeChat's pay result intent and turns it into an EventBus MessageEvent. handleIntent
 * calls back onResp synchronously before finish() closes this activity, which never shows a screen
 * of its own.
 */
package com.gx.aiclassify.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.gx.aiclassify.model.MessageEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/** WeChat pay callback: posts the result as the "paySuccess" or "payError" event. */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent dispatches the incoming intent to onReq or onResp on this handler; finish()
        // follows because the activity exists only to receive that call.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other command type are ignored and post nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any non-OK code, including a user cancel, is reported as payError.
            String type = resp.errCode == BaseResp.ErrCode.ERR_OK ? "paySuccess" : "payError";
            EventBus.getDefault().post(new MessageEvent(type, type));
        }
    }
}
