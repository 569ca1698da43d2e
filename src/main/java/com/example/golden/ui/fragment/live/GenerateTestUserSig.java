/*
 * Stateless: each call reads the key afresh and stamps the current second. Two calls in different
 * seconds therefore give different strings for the same user, and a failure anywhere returns an
 * empty string instead of throwing.
 */
package com.example.golden.ui.fragment.live;

import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 生成进房/登录用的 UserSig。
 * 密钥不写在代码里:取自系统属性 {@link #SECRET_KEY_PROPERTY}(默认空)。没有密钥时返回空串,
 * 由 SDK 拒绝进房。签名 = HMAC-SHA256(密钥, 用户id/SDKAppID/签发时间/有效期),
 * 连同这些字段组成 JSON,压缩后做 URL 安全的 Base64。
 */
public class GenerateTestUserSig {

    /** 腾讯云 SDKAppID(LiveDetailsActivity、StartLiveActivity 进房时用的同一个值) */
    public static final int SDKAPPID = 1400447500;

    /** 签名有效期:7 天(秒) */
    private static final int EXPIRETIME = 604800;

    /** 存放密钥的系统属性名 */
    private static final String SECRET_KEY_PROPERTY = "golden.trtc.secretKey";

    public static String genTestUserSig(String userId) {
        // Read on every call, so a property set later is picked up by the next call.
        String secretKey = System.getProperty(SECRET_KEY_PROPERTY, "");
        if (TextUtils.isEmpty(secretKey) || userId == null) {
            return "";
        }
        // Whole seconds, so time and expire share a unit. For example, 1,700,000,000,123 ms
        // becomes 1,700,000,000.
        long currTime = System.currentTimeMillis() / 1000;
        try {
            // Four key:value lines, each ending in a newline, the last one included. This exact
            // text is what the HMAC covers, so changing the order or separators changes the
            // signature.
            String content = "identifier:" + userId + "\n"
                    + "sdkappid:" + SDKAPPID + "\n"
                    + "time:" + currTime + "\n"
                    + "expire:" + EXPIRETIME + "\n";
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // The 32-byte HMAC is encoded without line breaks so it fits as a single JSON string
            // value.
            String sig = Base64.encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);

            JSONObject json = new JSONObject();
            json.put("identifier", userId);
            json.put("sdkappid", SDKAPPID);
            json.put("time", currTime);
            json.put("expire", EXPIRETIME);
            json.put("sig", sig);

            // finish() before the loop marks the input complete, so deflate keeps emitting
            // compressed bytes until finished() turns true.
            Deflater deflater = new Deflater();
            deflater.setInput(json.toString().getBytes(StandardCharsets.UTF_8));
            deflater.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Copies output in 1024-byte chunks because the result may exceed the buffer. Each
            // pass appends only the len bytes actually produced.
            while (!deflater.finished()) {
                int len = deflater.deflate(buffer);
                out.write(buffer, 0, len);
            }
            deflater.end();
            // URL_SAFE replaces + and / with - and _, and NO_PADDING drops the trailing =, so the
            // ticket needs no escaping in a URL.
            return Base64.encodeToString(out.toByteArray(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
