/*
 * WeChat Pay order parameters returned by the server, exposed through getters only; url and
 * original_id are the extra fields for mini-program payment.
 */
package com.szyd.goldenpig.wxapi;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数(服务端下单后返回)，小程序支付时另带 url 和 original_id
 */
public class PayBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String url;
    private String original_id;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getUrl() {
        return url;
    }

    public String getOriginal_id() {
        return original_id;
    }
}
