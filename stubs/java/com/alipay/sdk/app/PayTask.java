// Stand-in for the Alipay SDK's PayTask: a plain stand-in written from this app's calls (billing is not rebuilt: no payment is ever made); not the library's code.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付。替身从不付款：每次都回答“用户中途取消”（resultStatus 6001），订单保持未支付。
 */
public class PayTask {

    /** 支付结果：用户中途取消 */
    private static final String RESULT_STATUS_CANCELLED = "6001";

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /**
     * 发起支付（调用方在子线程里等待结果）
     *
     * @param orderInfo   服务端签好的订单串
     * @param showLoading 是否显示等待框
     * @return resultStatus / result / memo
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_STATUS_CANCELLED);
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
