/*
 * Shows one news-flash item for users without membership and lets them share a snapshot of it,
 * bookmark it, or open the membership screen. initData reads the NewsFlashBean from the intent
 * extra "data", sets up the four share icons in the grid and handles their taps. initView then
 * fills in the date, the user's QR code and the HTML body. initView relies on mData being set
 * already. One cached snapshot of cvView is reused by every share target. isCollect is the shared
 * bookmark flag: shouchang reads it to pick the endpoint, flips it on success, and setScStatus
 * redraws the title-bar icon from it.
 */
package com.example.golden.ui.fragment.newflsh.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.base.RetJsonBean;
import com.example.golden.base.view.TitleBarLayout;
import com.example.golden.interfaces.LoadImagePathIble;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.tools.share.ShareBean;
import com.example.golden.tools.share.ShareTools;
import com.example.golden.ui.fragment.information.bean.JavaScriptInterfaces;
import com.example.golden.ui.fragment.my.activity.OpeningVipActivity;
import com.example.golden.ui.fragment.my.bean.UserInfo;
import com.example.golden.ui.fragment.newflsh.adapter.NewsFlashShareAdapter;
import com.example.golden.ui.fragment.newflsh.bean.NewsFlashBean;
import com.example.golden.ui.fragment.newflsh.bean.NewsFlashShareBean;
import com.example.golden.view.MyWebViewClient;
import com.lzy.okgo.model.HttpParams;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class NoVipNewsFlashDetailsActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {


    @BindView(R.id.gvShareMenu)
    GridView gvShareMenu;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvOpeningVip)
    TextView tvOpeningVip;
    @BindView(R.id.ivEwmCode)
    ImageView ivEwmCode;
    @BindView(R.id.llBotView)
    LinearLayout llBotView;
    @BindView(R.id.tvNianYue)
    TextView tvNianYue;
    @BindView(R.id.tvrI)
    TextView tvrI;
    @BindView(R.id.cvView)
    CardView cvView;
    @BindView(R.id.webViewsss)
    WebView webViewsss;

    /**
     * The item passed in through the intent; initView and shouchang read it without a null check.
     */
    private NewsFlashBean mData;
    private NewsFlashShareAdapter mNewsFlashShareAdapter;

    //标记是否收藏   0  没收藏  1  是收藏
    private int isCollect = 0;


    /**
     * Snapshot of cvView, taken on the first share tap and reused afterwards, so later shares send
     * that same image.
     */
    private Bitmap mBitmap;


    /**
     * Receives the path reported by the save-image callback in grid case 0.
     */
    private String pathImage;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {

        mData = (NewsFlashBean) getIntent().getSerializableExtra("data");

        showTitleBarLayout(true, "快讯", null);

        // Placeholder right icon; setScStatus at the end of initView replaces it with the
        // state-dependent star.
        mTitleBarLayout.setRightShow(true, R.drawable.icon_shoucang, null);


        mNewsFlashShareAdapter = new NewsFlashShareAdapter(base);

        // Grid positions follow insertion order: 0 save image, 1 and 2 the ShareTools targets, 3
        // the package-checked target.
        mNewsFlashShareAdapter.addItem(new NewsFlashShareBean(R.drawable.icon_download, 0));
        mNewsFlashShareAdapter.addItem(new NewsFlashShareBean(R.drawable.ic_wechat, 1));
        mNewsFlashShareAdapter.addItem(new NewsFlashShareBean(R.drawable.icon_friend, 2));
        mNewsFlashShareAdapter.addItem(new NewsFlashShareBean(R.drawable.icon_sina, 3));

        gvShareMenu.setAdapter(mNewsFlashShareAdapter);


        //标题
        ShareBean mShareBean = new ShareBean();
        mShareBean.setContent("金猪数据");
        mShareBean.setTitle("金猪数据");
        mShareBean.setUrl("https://open.tencent.com/");


        // mShareBean and mShareTools are effectively final locals, which lets the anonymous click
        // listener below capture them.
        ShareTools mShareTools = new ShareTools(base, mShareBean);


        gvShareMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                switch (position) {
                    case 0:

                        // Saves a rendering of cvView through a helper that is also passed the
                        // activity (its name points to a permission step); the resulting path
                        // arrives later in the callback.
                        tools.setBitmapFromViewPermissions(base, cvView, new LoadImagePathIble() {
                            @Override
                            public void onLoadImageCallBck(String pathImages) {

                                pathImage = pathImages;

                            }
                        });

                        break;
                    case 1:


                        //微信

                        if (mBitmap != null) {

                            mShareBean.setImageBitmap(mBitmap);

                            mShareTools.shareImage(0,mBitmap);

                        } else {

                            // First share: render cvView to a bitmap and cache it in mBitmap for
                            // later taps.
                            mBitmap = tools.loadBitmapFromView(cvView);

                            mShareBean.setImageBitmap(mBitmap);

                            mShareTools.shareImage(0,mBitmap);

                        }

                        break;
                    case 2:


                        if (mBitmap != null) {

                            mShareBean.setImageBitmap(mBitmap);

                            // Same flow as position 1, except the first argument to shareImage is
                            // 1 instead of 0.
                            mShareTools.shareImage(1,mBitmap);

                        } else {

                            mBitmap = tools.loadBitmapFromView(cvView);

                            mShareBean.setImageBitmap(mBitmap);

                            mShareTools.shareImage(1,mBitmap);

                        }

                        break;

                    case 3:
                        //微博

                        if (tools.checkApkExist(base, "com.sina.weibo")) {

                            if (mBitmap != null) {

                                shareUM(mBitmap, SHARE_MEDIA.SINA);

                            } else {

                                mBitmap = tools.loadBitmapFromView(cvView);

                                shareUM(mBitmap, SHARE_MEDIA.SINA);

                            }

                        } else {

                            tools.showToast(base,"您的手机尚未安装新浪微博APP");

                        }


                        break;

                    case 4:
                        //QQ

                        if (mBitmap != null) {

                            shareUM(mBitmap, SHARE_MEDIA.QQ);

                        } else {

                            mBitmap = tools.loadBitmapFromView(cvView);

                            shareUM(mBitmap, SHARE_MEDIA.QQ);

                        }

                        break;
                }


            }
        });

    }

    /**
     * Wraps the bitmap in a UMImage and shares it to the given platform; shareListener reports the
     * outcome as a toast.
     */
    private void shareUM(Bitmap mBitmap, SHARE_MEDIA shareMedia) {


        UMImage image = new UMImage(base, mBitmap);

        new ShareAction(base)
                .withMedia(image)
                .setPlatform(shareMedia)
                .setCallback(shareListener)
                .share();
    }


    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(base, "分享成功", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            // Shows the throwable's message after the failure text.
            Toast.makeText(base, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            Toast.makeText(base, "取消分享", Toast.LENGTH_LONG).show();

        }
    };


    @Override
    protected void initView() {

        int w = 60;
        int h = 60;

        // Converts the 60dp QR size to pixels for this screen's density.
        w = tools.dp2px(w, base);
        h = tools.dp2px(h, base);


        UserInfo userinfo = tools.getUserinfo(base);

        String name;

        // With no nickname, the last four characters of the phone number are used, so getPhone
        // must then return at least four characters or substring throws.
        if (TextUtils.isEmpty(userinfo.getNickName())) {

            String phone = userinfo.getPhone();

            name = phone.substring(phone.length() - 4, phone.length());


        } else {
            name = userinfo.getNickName();
        }
        tools.logD("============userName:" + name);

        // The QR payload is the server URL followed by the user id and an "&username=" parameter
        // holding the chosen name.
        String qrContent = SeverUrl.ERWEIMA_URL + userinfo.getId() + "&username=" + name;

        Bitmap qrImage = tools.createQRImage(qrContent, w, h, null);

        ivEwmCode.setImageBitmap(qrImage);


        String publishTime = mData.getPublishTime();

        if (!TextUtils.isEmpty(publishTime)) {

            tools.logD("=========publishTime1:" + publishTime);


            // Expects a "yyyy-MM-dd HH:mm:ss" style string of at least 19 characters: 0–7 is
            // year-month, 8–10 the day, 11–19 the clock time. Shorter non-empty strings make
            // substring throw.
            String year_month = publishTime.substring(0, 7);
            String day = publishTime.substring(8, 10);
            String time = publishTime.substring(11, 19);

            tvNianYue.setText(year_month);
            tvrI.setText(day);

            // The full timestamp is passed on for the weekday, which is shown before the time.
            String week = tools.Week(publishTime);

            tvTime.setText(week + "    " + time);


        }

        isCollect = mData.getIsCollect();


        webViewsss.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes only move events, so dragging does not scroll the WebView; taps and
                // other events still reach it.
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });

        WebSettings webSettings = webViewsss.getSettings();

        //如果访问的页面中有JavaScript，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);

        //构建一个web页面的字符串
        String html = mData.getNewsContent();
        //加载并显示HTML
        webViewsss.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        //为图片添加点击事件
        webViewsss.addJavascriptInterface(new JavaScriptInterfaces(this), "imagelistner");
        webViewsss.setWebViewClient(new MyWebViewClient());


        mTitleBarLayout.setmOnRightListener(new TitleBarLayout.OnRightListener() {
            @Override
            public void onRightListener() {


                shouchang();


            }
        });


        // Draws the star to match the isCollect value read from mData above.
        setScStatus();

    }


    /**
     * Shows the filled star when isCollect is 1 and the plain star for any other value.
     */
    private void setScStatus() {

        int mRight = R.drawable.icon_star;

        if (isCollect == 1) {

            mRight = R.drawable.ic_news_flash_collect_pressed;

        }

        mTitleBarLayout.setRightShow(true, mRight, null);

    }


    /**
     * Toggles the bookmark on the server: it calls SET_COLL_QX when isCollect is 1, otherwise
     * SET_COLL, sending enshrineType 2, the user token and the item id.
     */
    private void shouchang() {


        String url = SeverUrl.SET_COLL;


        if (isCollect == 1) {

            url = SeverUrl.SET_COLL_QX;

        }

        HttpParams httpParams = new HttpParams();

        httpParams.put("enshrineType", 2);
        httpParams.put("token", tools.getToken(base));
        httpParams.put("srcId", mData.getId());

        HttpBean httpBean = new HttpBean();

        httpBean.setHttpGetType(141);
        httpBean.setHttpurl(url);
        httpBean.setViewType(132);
        httpBean.setHttpParams(httpParams);


        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, RetJsonBean.class, new MyBaseMvpView<RetJsonBean>() {
            @Override
            public void onSuccessShowData(RetJsonBean retJsonBean) {
                super.onSuccessShowData(retJsonBean);


                // The flag changes only after the server reports success, so a failed request
                // leaves both the flag and the icon unchanged.
                if (isCollect == 1) {

                    isCollect = 0;

                } else {

                    isCollect = 1;

                }


                setScStatus();

                String toastMsg = "取消成功";


                // The message is chosen from the new state: 1 means just bookmarked, 0 means just
                // removed.
                if (isCollect == 1) {

                    toastMsg = "收藏成功";

                }

                tools.showToast(base, toastMsg, Toast.LENGTH_SHORT);


            }

            @Override
            public void onfailShow(String failMsg) {
                super.onfailShow(failMsg);
            }
        });

    }


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_no_vip_newsflash_details;
    }


    @Override
    public void onDestroy() {

        super.onDestroy();

    }


    /**
     * Opens the membership screen when tvOpeningVip is tapped.
     */
    @OnClick(R.id.tvOpeningVip)
    public void onViewClicked() {

        Intent intent = new Intent(base, OpeningVipActivity.class);
        startActivity(intent);


    }
}
