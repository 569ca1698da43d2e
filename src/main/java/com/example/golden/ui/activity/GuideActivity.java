/*
 * Full-screen guide shown as a banner of images. initView fetches the guide list from the server,
 * and on success the list is handed to the XBanner. Each page's image is then loaded with Glide,
 * and a page listener shows the start button only on the last page. Tapping that button opens
 * MainActivity and finishes this screen, so back does not return to the guide.
 */
package com.example.golden.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.fragment.my.bean.GuideParser;
import com.stx.xhb.androidx.XBanner;

public class GuideActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {
    @BindView(R.id.xbanner)
    XBanner mXBanner;
    @BindView(R.id.tvStart)
    TextView tvStart;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
        setFullScreen();
    }

    @Override
    protected void initView() {
        getGuideData();
    }

    private void getGuideData() {
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GUIDE_LIST);
        httpBean.setViewType(132);
        httpBean.setFailnetworkd(failnetworkd);
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, GuideParser.class, new MyBaseMvpView<GuideParser>() {
            @Override
            public void onSuccessShowData(GuideParser data) {
                super.onSuccessShowData(data);
                mXBanner.setBannerData(data.getData());
                mXBanner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        // Each model is one of the DataBean entries passed to setBannerData, and
                        // each page view is an ImageView.
                        GuideParser.DataBean dataBean = (GuideParser.DataBean) model;
                        ImageView imageView = (ImageView) view;
                        Glide.with(base).load(dataBean.getXBannerUrl()).into(imageView);
                    }
                });
                mXBanner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // getRealCount is the number of guide entries, so with 3 entries the
                        // button shows only while position is 2 and is hidden on 0 and 1. Because
                        // onPageScrolled fires during drags, visibility updates as the user
                        // swipes.
                        if (position == mXBanner.getRealCount() - 1) {
                            tvStart.setVisibility(View.VISIBLE);
                        } else {
                            tvStart.setVisibility(View.GONE);
                        }

                    }
                });
            }

            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
            }
        });

    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_guide;
    }

    @OnClick(R.id.tvStart)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvStart:
                // Finishing after starting MainActivity removes the guide from the back stack.
                startActivity(new Intent(base, MainActivity.class));
                finish();
                break;
        }
    }
}
