package com.szyd.goldenpig.wxapi;

/**
 * 支付结果事件(EventBus)：0 成功，1 失败，-1 微信支付错误，-2 取消，-3 支付宝授权成功，
 * -4 调用微信失败，-5 订单异常发起微信支付失败
 */
public class EventPayCode {
    private int code;

    public EventPayCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
