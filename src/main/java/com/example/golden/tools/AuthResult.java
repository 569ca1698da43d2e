/*
 * Parses an authorization result map into three strings. The map's resultStatus entry is stored as
 * it is. Its result entry is split on & into key=value pairs, from which result_code and auth_code
 * are kept, optionally with double quotes removed.
 */
package com.example.golden.tools;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus、result(里面的 result_code、auth_code)。
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * A null map, or a map without a result entry, leaves the fields it would have filled null.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        String result = null;
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = entry.getValue();
            }
        }
        if (result == null) {
            return;
        }
        // result 形如 success="true"&result_code="200"&auth_code="xxx"&user_id="xxx"
        for (String item : result.split("&")) {
            // Splits at the first '=' only, so a value containing '=' stays whole, and pairs
            // without '=' are skipped; for example, auth_code="ab=c" with removeBrackets gives
            // ab=c.
            int index = item.indexOf('=');
            if (index < 0) {
                continue;
            }
            String key = item.substring(0, index);
            String value = item.substring(index + 1);
            if (removeBrackets) {
                value = value.replace("\"", "");
            }
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
