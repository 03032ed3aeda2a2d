/*
 * Sends a payment request to the WeChat app through the WeChat open SDK. PayOrder is a chained
 * builder holding the seven request fields, and createPayment wraps it in a WeChatPay.
 * pay(context) then creates the API, registers it with the order's app ID, and sends the request
 * on a new thread.
 */
package app.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatPay {

    public PayOrder order;
    public IWXAPI api;

    public WeChatPay(PayOrder order) {
        this.order = order;
    }

    public void pay(Context context) {
        // The API is created without an app ID and registered with the order's right after, so
        // appId must be set before pay is called.
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(order.getAppId());

        // sendPayRequest reads the api field, so it runs only after pay has set it. pay returns
        // without waiting for the send to finish.
        Runnable payRunnable = () -> sendPayRequest();
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void sendPayRequest() {
        // Each PayReq field is copied from the order as is; builder fields that were never set
        // stay null.
        PayReq req = new PayReq();
        req.appId = order.getAppId();
        req.partnerId = order.getPartnerId();
        req.prepayId = order.getPrepayId();
        req.packageValue = order.getPackageValue();
        req.nonceStr = order.getNonceStr();
        req.timeStamp = order.getTimeStamp();
        req.sign = order.getSign();
        api.sendReq(req);
    }

    /**
     * Setters return this, so an order can be built in one chain that ends in createPayment.
     */
    public static class PayOrder {
        public String appId;
        public String partnerId;
        public String prepayId;
        public String packageValue;
        public String nonceStr;
        public String timeStamp;
        public String sign;

        public PayOrder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public PayOrder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public PayOrder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public PayOrder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public PayOrder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public PayOrder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public PayOrder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public String getAppId() {
            return appId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getSign() {
            return sign;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public WeChatPay createPayment() {
            return new WeChatPay(this);
        }
    }
}
