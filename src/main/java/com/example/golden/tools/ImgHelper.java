/*
 * Loads bitmaps from app resources, local file paths or http(s) addresses. Decoding failures come
 * back as null rather than as exceptions, so callers must check for null. The network path blocks
 * on I/O, so it has to run off the main thread.
 */
package com.example.golden.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 取图片：资源图、本地文件或网络地址
 */
public class ImgHelper {

    public static Bitmap getBitmapFormResources(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * 本地路径直接解码，http(s) 地址下载后解码(需在子线程调用)，失败返回 null
     */
    public static Bitmap GetLocalOrNetBitmap(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return BitmapFactory.decodeFile(url);
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException | RuntimeException e) {
            // A 15 s connect or read timeout, an I/O error and a malformed URL all end here as
            // null, and the finally block still disconnects.
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
