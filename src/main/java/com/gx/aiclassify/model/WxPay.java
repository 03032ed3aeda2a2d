/*
 * Read-only set of payment parameters for one order.
 */
package com.gx.aiclassify.model;

/**
 * WeChat app-pay parameters of a new order, with its order number.
 */
public class WxPay {

    private String order_sn;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * The only numeric field, a long that reads 0 if unset; the rest are strings that stay null
     * unless filled from outside.
     */
    private long timestamp;
    private String sign;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
