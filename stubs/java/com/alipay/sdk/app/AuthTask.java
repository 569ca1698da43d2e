// Stand-in for the Alipay SDK's AuthTask: a plain stand-in written from this app's calls (sign-in is not rebuilt: no account is ever authorised); not the library's code.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝授权。替身从不授权：每次都回答“用户中途取消”（resultStatus 6001）。
 */
public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
