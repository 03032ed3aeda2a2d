/*
 * Shares a web page link to WeChat with the open SDK. After checking that the WeChat app is
 * installed, it wraps the URL, title, description and thumbnail in a media message and sends it
 * either to the timeline or to a chat.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatShare {

    /**
     * toTimeline true posts to the WeChat timeline, false sends to a chat; appId is used only to
     * create the API here.
     */
    public static void shareWebpage(boolean toTimeline,
                                     Context context,
                                     String appId,
                                     String webPageUrl,
                                     String title,
                                     String description,
                                     Bitmap thumbBitmap) {
        // IWXAPI是第三方app和微信通信的openapi接口
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);

        // 检查手机或模拟器是否安装了微信
        if (!api.isWXAppInstalled()) {
            // Without WeChat installed, the user sees a toast and nothing is sent.
            ToastUtils.showToast("您还没有安装微信");
            return;
        }

        // 初始化一个WXWebpageObject对象，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webPageUrl;

        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(thumbBitmap);

        // 构造一个req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // The flag only picks the scene. The message is the same for both, and the transaction is
        // the fixed string "webpage".
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;


        // 调用api接口，发送数据到微信
        api.sendReq(req);
    }
}
