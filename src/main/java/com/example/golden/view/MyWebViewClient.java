/*
 * WebViewClient for detail pages: links stay in the same WebView, and after each page finishes a
 * script resizes its images and wires their clicks to a page-registered bridge object.
 */
package com.example.golden.view;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 详情页 WebView：链接在当前 WebView 里打开；页面加载完后给图片加点击事件，
 * 点击时调用页面注册的 "imagelistner" 对象的 openImage(图片地址)(JavaScriptInterfaces)，
 * 并让图片宽度不超过屏幕。
 */
public class MyWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the url here and returning true keeps every link inside this WebView.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // JavaScript is switched on again at both page start and finish, so the script injected
        // below can run on every page.
        view.getSettings().setJavaScriptEnabled(true);
        super.onPageFinished(view, url);
        addImageClickListener(view);
    }

    private void addImageClickListener(WebView view) {
        // The script caps each img at the page width with auto height and sets a click that passes
        // the image src to window.imagelistner.openImage when that object exists. Images the page
        // adds after this run get no handler.
        view.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\");"
                + "for(var i=0;i<objs.length;i++){"
                + "objs[i].style.maxWidth='100%';objs[i].style.height='auto';"
                + "objs[i].onclick=function(){"
                + "if(window.imagelistner){window.imagelistner.openImage(this.src);}"
                + "}"
                + "}"
                + "})()");
    }
}
