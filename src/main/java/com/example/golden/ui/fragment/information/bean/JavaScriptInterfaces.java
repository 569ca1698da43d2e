/*
 * Exposes openImage to page scripts. Only methods marked @JavascriptInterface are reachable from
 * JavaScript, and the stored Context is what starts the viewer.
 */
package com.example.golden.ui.fragment.information.bean;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.example.golden.tools.IntentTools;

import java.util.ArrayList;

/**
 * 网页里点图片看大图：以 "imagelistner" 注册到 WebView，页面加载完后 MyWebViewClient 给每个 img 加上
 * onclick = window.imagelistner.openImage(this.src)。
 */
public class JavaScriptInterfaces {

    private Context context;

    public JavaScriptInterfaces(Context context) {
        this.context = context;
    }

    /**
     * 打开看大图页面，只显示被点的这一张（序号从 1 开始）。
     */
    @JavascriptInterface
    public void openImage(String img) {
        // A fresh one-element list is built on each click, so the viewer never receives the page's
        // other images.
        ArrayList<String> list = new ArrayList<>();
        list.add(img);
        IntentTools.startImageLookActivity(context, 1, list);
    }
}
