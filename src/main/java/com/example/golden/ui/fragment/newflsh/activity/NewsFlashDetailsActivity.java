/*
 * Shows one news-flash item passed in the launching Intent. It renders the item's HTML body in a
 * WebView that does not scroll, shows a QR code and a date header, and lets the user toggle a
 * favourite and share a snapshot of the card layout. initData reads the item and wires up the
 * share grid. initView fills the header, picks which content to load and sets the favourite icon
 * from isCollect. isCollect flips only after a successful server call, and the share snapshot is
 * cached in mBitmap after the first capture.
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
import com.example.golden.ui.fragment.my.bean.UserInfo;
import com.example.golden.ui.fragment.newflsh.adapter.NewsFlashShareAdapter;
import com.example.golden.ui.fragment.newflsh.bean.NewsFlashBean;
import com.example.golden.ui.fragment.newflsh.bean.NewsFlashShareBean;
import com.example.golden.view.MyWebViewClient;
import com.lzy.okgo.model.HttpParams;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zzhoujay.richtext.RichText;

public class NewsFlashDetailsActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {

    @BindView(R.id.gvShareMenu)
    GridView gvShareMenu;
    @BindView(R.id.tvNewsFlashDetails)
    TextView tvNewsFlashDetails;
    @BindView(R.id.ivEwmCode)
    ImageView ivEwmCode;
    @BindView(R.id.llView)
    LinearLayout llView;
    //分享时截图的布局
    @BindView(R.id.cvView)
    CardView cvView;
    @BindView(R.id.webViews)
    WebView webViews;
    @BindView(R.id.tvNianYue)
    TextView tvNianYue;
    @BindView(R.id.tvrI)
    TextView tvrI;
    @BindView(R.id.tvTime)
    TextView tvTime;
    private NewsFlashShareAdapter mNewsFlashShareAdapter;
    private NewsFlashBean mData;
    /**
     * Snapshot of cvView taken on the first share tap; every later share reuses it, because it is
     * only assigned while still null.
     */
    private Bitmap mBitmap;
    /**
     * Favourite flag: 1 means collected and any other value means not. It is seeded from the item
     * in initView and flipped by shouchang after a successful request.
     */
    private int isCollect = 0;
    /**
     * Receives the file path that the save-image helper reports through its callback.
     */
    private String pathImage;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }


    @Override
    protected void initData() {
        // mData is assigned only here and is dereferenced throughout initView and shouchang, so
        // the launching Intent must carry a NewsFlashBean under the "data" key.
        mData = (NewsFlashBean) getIntent().getSerializableExtra("data");

        showTitleBarLayout(true, "快讯", null);
        // setScStatus replaces this icon at the end of initView.
        mTitleBarLayout.setRightShow(true, R.drawable.icon_shoucang, null);
        mNewsFlashShareAdapter = new NewsFlashShareAdapter(base);
        // Grid positions follow the order of these addItem calls, and the switch in the click
        // listener maps each position to an action, so reordering here changes which action each
        // icon triggers.
        mNewsFlashShareAdapter.addItem(new NewsFlashShareBean(R.drawable.icon_download, 0));
        mNewsFlashShareAdapter.addItem(new NewsFlashShareBean(R.drawable.ic_wechat, 1));
        mNewsFlashShareAdapter.addItem(new NewsFlashShareBean(R.drawable.icon_friend, 2));
        mNewsFlashShareAdapter.addItem(new NewsFlashShareBean(R.drawable.icon_sina, 3));
        gvShareMenu.setAdapter(mNewsFlashShareAdapter);

        //分享
        ShareBean mShareBean = new ShareBean();
        // The share bean and ShareTools are built once and captured by the click listener below,
        // so every tap shares through the same instances.
        mShareBean.setContent("金猪数据");//内容
        mShareBean.setTitle("金猪数据");
        mShareBean.setUrl("https://open.tencent.com/");//分享的Url
        mShareBean.setShareImageUrl(SeverUrl.TEST_IMAGE);//分享的图片Url
        ShareTools mShareTools = new ShareTools(base, mShareBean);

        gvShareMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For positions 1 to 4, the code first captures cvView into mBitmap if no snapshot
                // exists yet, then shares it. Positions 1 and 2 call ShareTools.shareImage with
                // selectors 0 and 1, and positions 3 and 4 go through shareUM.
                switch (position) {
                    case 0: //保存图片
                        // The path arrives through the callback, not as a return value, so
                        // pathImage is set only once the helper reports it.
                        tools.setBitmapFromViewPermissions(base, cvView, new LoadImagePathIble() {
                            @Override
                            public void onLoadImageCallBck(String path) {
                                pathImage = path;
                            }
                        });

                        break;
                    case 1: //微信好友
                        if (mBitmap != null) {
                            mShareBean.setImageBitmap(mBitmap);
                            mShareTools.shareImage(0, mBitmap);
                        } else {
                            mBitmap = tools.loadBitmapFromView(cvView);
                            mShareBean.setImageBitmap(mBitmap);
                            mShareTools.shareImage(0, mBitmap);
                        }
                        break;
                    case 2: //微信朋友圈
                        if (mBitmap != null) {
                            mShareBean.setImageBitmap(mBitmap);
                            mShareTools.shareImage(1, mBitmap);
                        } else {
                            mBitmap = tools.loadBitmapFromView(cvView);
                            mShareBean.setImageBitmap(mBitmap);
                            mShareTools.shareImage(1, mBitmap);
                        }

                        break;
                    case 3:
                        // Sharing to this platform is attempted only when the package
                        // com.sina.weibo is installed; otherwise a toast is shown and no snapshot
                        // is taken.
                        boolean isWeiboInstall = tools.checkApkExist(base, "com.sina.weibo");
                        if (isWeiboInstall) {
                            if (mBitmap != null) {
                                shareUM(mBitmap, SHARE_MEDIA.SINA);
                            } else {
                                mBitmap = tools.loadBitmapFromView(cvView);
                                shareUM(mBitmap, SHARE_MEDIA.SINA);
                            }
                        } else {
                            tools.showToast(base, "您的手机尚未安装新浪微博APP");
                        }
                        break;
                    case 4: //QQ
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

    //友盟分享
    private void shareUM(Bitmap mBitmap, SHARE_MEDIA share) {
        // Wraps the bitmap in a UMImage and hands it to the share SDK for the chosen platform; the
        // outcome is reported to shareListener.
        UMImage image = new UMImage(this, mBitmap);
        new ShareAction(NewsFlashDetailsActivity.this).withMedia(image)
                .setPlatform(share)
                .setCallback(shareListener)
                .share();
    }

    @Override
    protected void initView() {
        //显示二维码
        int bundarySize = tools.dp2px(60, base);


        UserInfo userinfo = tools.getUserinfo(base);
        String userName = "";

        // With no nickname, the name falls back to the last four characters of the phone, so a
        // phone ending in 1234 gives 1234. In that case the phone must have at least four
        // characters, or substring throws.
        if (TextUtils.isEmpty(userinfo.getNickName())) {
            String phone = userinfo.getPhone();
            userName = phone.substring(phone.length() - 4, phone.length());
        } else {
            userName = userinfo.getNickName();
        }

        tools.logD("============userName:" + userName);

        // This local mBitmap shadows the share-snapshot field, so the QR image never touches the
        // share cache. The QR encodes the server download page with this item's id and type=3,
        // drawn at 60dp converted to pixels on both sides.
        Bitmap mBitmap = tools.createQRImage(SeverUrl.SHRAER_INFORMATION + "/download.html?id=" + mData.getId() + "&type=3"
                , bundarySize, bundarySize, null);
        ivEwmCode.setImageBitmap(mBitmap);


        // Tapping the title bar's right button toggles the favourite through shouchang.
        mTitleBarLayout.setmOnRightListener(new TitleBarLayout.OnRightListener() {
            @Override
            public void onRightListener() {
                shouchang();
            }
        });

        String publishTime = mData.getPublishTime();

        if (!TextUtils.isEmpty(publishTime)) {
            tools.logD("=========publishTime1:" + publishTime);
            // The slicing assumes the layout yyyy-MM-dd HH:mm:ss: characters 0-7 give yyyy-MM,
            // 8-10 give dd and 11-19 give HH:mm:ss. A string shorter than 19 characters throws
            // StringIndexOutOfBoundsException.
            String nianyue = publishTime.substring(0, 7);
            String ri = publishTime.substring(8, 10);
            String sfm = publishTime.substring(11, 19);


            tvNianYue.setText(nianyue);
            tvrI.setText(ri);

            // The weekday text is joined to the time with four spaces to form the third header
            // field.
            String week = tools.Week(publishTime);
            tvTime.setText(week + "    " + sfm);
        }

        String data = "";
        int readPermission = mData.getReadPermission();


        // Full content loads only when readPermission is 2 and the user has either memberGrade 2
        // or lookDraft 1. Every other case, including any other permission value, loads
        // newsContent.
        if (readPermission == 2 && tools.getUserinfo(base).getMemberGrade() == 2) {
            data = mData.getAllContent();
        } else if (tools.getUserinfo(base).getLookDraft() == 1 && readPermission == 2) {
            data = mData.getAllContent();
        } else {
            data = mData.getNewsContent();
        }

        webViews.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true only for ACTION_MOVE consumes drags, so the WebView does not
                // scroll itself, while taps and other events still reach it.
                return motionEvent.getAction() == MotionEvent.ACTION_MOVE; // 禁止 WebView 滑动

            }
        });

        WebSettings settings = webViews.getSettings();
        // JavaScript is enabled so scripts in the loaded content can run and call the object
        // registered below under the name imagelistner.
        settings.setJavaScriptEnabled(true);
        webViews.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        webViews.addJavascriptInterface(new JavaScriptInterfaces(this), "imagelistner");
        webViews.setWebViewClient(new MyWebViewClient());

        // isCollect is seeded from the item before setScStatus, so the star shown on entry matches
        // the state the item arrived with.
        isCollect = mData.getIsCollect();

        setScStatus();
    }


    /**
     * 设置收藏按钮状态
     */
    private void setScStatus() {
        // Any isCollect value other than 1 shows the plain star.
        int imgRes = R.drawable.icon_star;
        if (isCollect == 1) {
            imgRes = R.drawable.ic_news_flash_collect_pressed;
        }

        mTitleBarLayout.setRightShow(true, imgRes, null);
    }


    private void shouchang() {

        // The endpoint depends on the current state: a collected item calls the cancel URL and any
        // other calls the add URL. Both requests send the same three parameters.
        String url = SeverUrl.SET_COLL;
        if (isCollect == 1) {
            url = SeverUrl.SET_COLL_QX;
        }

        HttpParams params = new HttpParams();
        params.put("enshrineType", 2, new boolean[0]);
        params.put("token", tools.getToken(base), new boolean[0]);
        params.put("srcId", mData.getId(), new boolean[0]);


        HttpBean mHttpBean = new HttpBean();
        mHttpBean.setHttpGetType(141);
        mHttpBean.setHttpurl(url);
        mHttpBean.setViewType(132);
        mHttpBean.setHttpParams(params);


        // The response body is not inspected, so isCollect flips on any success callback. On
        // failure only the base handling runs, leaving the state and icon unchanged.
        NetworkRequestUtils.getInstance().startHttpRequest(base, mHttpBean, RetJsonBean.class, new MyBaseMvpView<RetJsonBean>() {


            @Override
            public void onSuccessShowData(RetJsonBean mDataBase) {
                super.onSuccessShowData(mDataBase);
                if (isCollect == 1) {
                    isCollect = 0;
                } else {
                    isCollect = 1;
                }

                // The icon and the toast read the already flipped value: a new state of 1 shows
                // the collected icon and the collect message, and 0 shows the cancel message.
                setScStatus();

                String message = "取消成功";

                if (isCollect == 1) {
                    message = "收藏成功";
                }


                tools.showToast(base, message, Toast.LENGTH_SHORT);


            }

            @Override
            public void onfailShow(String pMessage) {
                super.onfailShow(pMessage);
            }
        });
    }

    /**
     * Share SDK callbacks: every outcome except start shows a long toast, and the error toast
     * appends the throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(NewsFlashDetailsActivity.this,"成功了",Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(NewsFlashDetailsActivity.this,"失败"+t.getMessage(),Toast.LENGTH_LONG).show();

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(NewsFlashDetailsActivity.this,"取消分享",Toast.LENGTH_LONG).show();
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding the result to UMShareAPI lets the share SDK receive results from the platform
        // screens it launched.
        super.onActivityResult(requestCode, resultCode, data);
        /**设置完成回调**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases what RichText holds for this context when the screen is destroyed.
        RichText.clear(base);
    }
    @Override
    protected int setLayoutResId() {
        // The layout must contain every id bound in NewsFlashDetailsActivity_ViewBinding, because
        // each lookup there is required.
        return R.layout.activity_newsflash_details;
    }
}
