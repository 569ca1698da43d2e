/*
 * Shows a web page in a WebView. The URL and an optional title come from the launching intent.
 * JavaScript is enabled and a Java object is exposed to the page. The back key walks the page
 * history before leaving the screen.
 */
package com.example.golden.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.NullView;
import com.example.golden.ui.fragment.information.bean.JavaScriptInterfaces;
import com.example.golden.view.MyWebViewClient;

public class H5Activity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {
    @BindView(R.id.webBannder)
    WebView webBannder;
    private String url;
    private String title;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
        // Both extras are read with no default, so a missing "h5url" leaves url null.
        url = getIntent().getStringExtra("h5url");
        title=getIntent().getStringExtra("title");
        // Falls back to the title "details" when no title, or an empty one, is passed.
        if (TextUtils.isEmpty(title)){
            title="详情";
        }
        showTitleBarLayout(true,title, null);
    }

    @Override
    protected void initView() {
        WebSettings webSettings = webBannder.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webBannder.loadUrl(url);
        // Pages reach the JavaScriptInterfaces object under the name "imagelistner".
        webBannder.addJavascriptInterface(new JavaScriptInterfaces(this), "imagelistner");
        webBannder.setWebViewClient(new MyWebViewClient());
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webBannder != null) {
            tools.logD("===============onDestroy");
            webBannder.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates within the WebView while it has history. Only when canGoBack is false
        // does the key reach the default handling, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webBannder != null && webBannder.canGoBack()) {
            webBannder.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
