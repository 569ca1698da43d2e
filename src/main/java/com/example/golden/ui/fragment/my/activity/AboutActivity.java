/*
 * Shows the "about us" screen. initData sets the title bar. initView fills the version label and
 * then requests the about-us data from the server. On success, the logo is loaded from the
 * returned URL and the introduction and contact-phone texts are filled in. A failure only reaches
 * the base callback, so the views keep their layout defaults.
 */
package com.example.golden.ui.fragment.my.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.GlideBean;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.fragment.my.bean.GywmParser;

/**
 * 关于我们
 */

public class AboutActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {

    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvlxwm)
    TextView tvlxwm;

    private String title;
    private String htmlContent;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
        showTitleBarLayout(true, "关于我们", null);
    }

    @Override
    protected void initView() {
        // The label is the fixed prefix plus the app's version name; a version name of 1.2.0 shows
        // as 版本号:v1.2.0.
        tvVersion.setText("版本号:v" + tools.getVersionName(base));
        // The request starts only after the version label is set, so the label never waits on the
        // network.
        getData();
    }

    private void getData() {
        HttpBean bean = new HttpBean();
        bean.setHttpGetType(142);
        bean.setHttpurl(SeverUrl.GET_GYWM);
        bean.setViewType(131);
        // Passes the failnetworkd value held by the base activity into the request bean, so
        // network-failure handling is configured per request.
        bean.setFailnetworkd(failnetworkd);
        NetworkRequestUtils.getInstance().startHttpRequest(base, bean, GywmParser.class, new MyBaseMvpView<GywmParser>() {
            @Override
            public void onSuccessShowData(GywmParser data) {
                super.onSuccessShowData(data);
                // All three views are filled from the one data object in the response; the
                // response's other fields are not read here.
                GywmParser.DataBean dataBean = data.getData();

                // R.drawable.logo is passed with the URL and target view, so the bundled logo is
                // involved before the remote image arrives.
                GlideBean glideBean = new GlideBean(dataBean.getLogoUrl(), ivLogo, R.drawable.logo);
                // The same bundled logo is the error image, so a bad or missing URL still leaves
                // the logo on screen.
                glideBean.setErrorImage(R.drawable.logo);
                tools.loadUrlImage(base, glideBean);
                
                tvContent.setText(dataBean.getPlatformIntroduce());
                tvlxwm.setText(dataBean.getConnectionPhone());
                
            }

            @Override
            public void onfailShow(String Message) {
                super.onfailShow(Message);
            }
        });
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_about;
    }
}
