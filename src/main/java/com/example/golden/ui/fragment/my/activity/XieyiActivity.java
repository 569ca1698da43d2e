/*
 * Shows a titled web page in a WebView; the launching Intent supplies both the title and the
 * address. initData reads the extras and sets up the title bar, and initView configures the
 * WebView and loads htmlContent. A page is loaded only if initData has already filled htmlContent
 * by the time initView runs. onKeyDown and onDestroy keep the WebView's back history and its
 * lifetime tied to the activity.
 */
package com.example.golden.ui.fragment.my.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.NullView;

/**
 * 协议页：用户协议、隐私政策。标题取 "title"，"htmlContent" 是要打开的地址
 */
public class XieyiActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {
    @BindView(R.id.webXieyi)
    WebView webView;
    private String title;
    private String htmlContent;

    @Override
    protected AAAPresentr createPresenter() {
        // The activity serves as its own NullView for the presenter.
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra("title");
        // Either extra may be absent, in which case getStringExtra returns null and the defaults
        // below apply.
        htmlContent = getIntent().getStringExtra("htmlContent");
        // 没传标题时用默认标题
        if (TextUtils.isEmpty(title)) {
            title = "协议";
        }
        showTitleBarLayout(true, title, null);
    }

    @Override
    protected void initView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled so that pages built with scripts can render.
        webSettings.setJavaScriptEnabled(true);
        // 页面内的链接仍在本页打开
        webView.setWebViewClient(new WebViewClient());
        // With an empty or missing address nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(htmlContent)) {
            webView.loadUrl(htmlContent);
        }
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_xieyi;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the superclass teardown, and only if the field was ever
        // bound.
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先在网页里后退
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            // Returning true consumes the back key, so the activity stays open while the page
            // still has history.
            return true;
        }
        // Once there is no history left, the default back handling runs and closes the screen.
        return super.onKeyDown(keyCode, event);
    }
}
