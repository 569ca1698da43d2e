/*
 * Shows one information article in detail, with optional video, optional audio, a web-rendered
 * body, a favourite toggle and a share dialog. The article arrives either as a serialized
 * InformationDetails in the intent or, when an id is given, from a network request, and both paths
 * end in setData. setData fills the header, prepares the video model and a MediaPlayer, picks the
 * full or short body by permission, and loads it into the WebView. Audio is driven by the play
 * buttons and startMus, while a Timer started for articles with audio pushes the MediaPlayer
 * position into the SeekBar unless isSeekbarChaning is set. Video and audio pause each other,
 * lifecycle callbacks pause, resume and release both players, and full-screen video hides the
 * other views and resizes the video box.
 */
package com.example.golden.ui.fragment.information.activity;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.GlideBean;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.base.RetJsonBean;
import com.example.golden.interfaces.LoadImagePathIble;
import com.example.golden.tools.ImgHelper;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.tools.share.ShareBean;
import com.example.golden.tools.share.ShareTools;
import com.example.golden.ui.fragment.information.bean.InformationDetails;
import com.example.golden.ui.fragment.information.bean.InformationDetailsParser;
import com.example.golden.ui.fragment.information.bean.JavaScriptInterfaces;
import com.example.golden.ui.fragment.my.bean.GywmParser;
import com.example.golden.ui.fragment.newflsh.adapter.NewsFlashShareAdapter;
import com.example.golden.ui.fragment.newflsh.bean.NewsFlashShareBean;
import com.example.golden.view.GlideCircleTransform;
import com.example.golden.view.MyWebViewClient;
import com.example.golden.view.dialog.BaseDialog;
import com.example.golden.view.dialog.ComSetViewDialog;
import com.example.golden.view.dialog.DialogViewHolder;
import com.example.golden.view.dialog.ViewConvertListener;
import com.lzy.okgo.model.HttpParams;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zzhoujay.richtext.RichText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * This class itself makes no calls on the presenter built in createPresenter; each request goes
 * directly through NetworkRequestUtils with an anonymous MyBaseMvpView callback.
 */
public class VipInformationDetailsActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {


    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.llBootView)
    LinearLayout llBootView;
    @BindView(R.id.llCollection)
    LinearLayout llCollection;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.superVodPlayerView)
    SuperPlayerView superVodPlayerView;
    @BindView(R.id.mCardView)
    CardView mCardView;
    @BindView(R.id.ivPayMp4)
    ImageView ivPayMp4;
    @BindView(R.id.ivUserImage)
    ImageView ivUserImage;
    @BindView(R.id.ivVideoImage)
    ImageView ivVideoImage;
    @BindView(R.id.ivShoucang)
    ImageView ivShoucang;
    @BindView(R.id.ivMp3Pay)
    ImageView ivMp3Pay;
    @BindView(R.id.ivMp3Zanting)
    ImageView ivMp3Zanting;
    @BindView(R.id.ivMp3BofangIng)
    ImageView ivMp3BofangIng;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvYuedu)
    TextView tvYuedu;
    @BindView(R.id.tvUserNmae)
    TextView tvUserNmae;
    @BindView(R.id.tvDetails)
    TextView tvDetails;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tvShoucang)
    TextView tvShoucang;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.mProgressBar)
    SeekBar seekBar;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.viewLeft)
    View viewLeft;
    @BindView(R.id.viewRight)
    View viewRight;
    @BindView(R.id.llTopView)
    LinearLayout llTopView;
    @BindView(R.id.rlMp3View)
    RelativeLayout rlMp3View;
    @BindView(R.id.rlMp4View)
    RelativeLayout rlMp4View;
    @BindView(R.id.tvOpeningVipBot)
    TextView tvOpeningVipBot;
    @BindView(R.id.tvOpeningVipTop)
    TextView tvOpeningVipTop;
    @BindView(R.id.rlWenlaiyuan)
    RelativeLayout rlWenlaiyuan;
    @BindView(R.id.tvWzlaiyuan)
    TextView tvWzlaiyuan;
    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    /**
     * Favourite flag: 1 means the article is collected and shows the filled star; any other value
     * counts as not collected. It is set from the server in setData and flipped after each
     * successful toggle request.
     */
    private int isCollect = 0;

    /**
     * Video source for the SuperPlayerView; its url is filled in setData, and the model is played
     * only when the video play button is tapped.
     */
    private SuperPlayerModel model;

    private String id;
    private InformationDetails datas;

    /**
     * When true, the progress timer leaves the SeekBar alone. It starts true and becomes false
     * when audio starts or resumes. It goes back to true while the user drags, on pause, on
     * completion and in onDestroy, so the timer never fights a drag or moves a stopped track.
     */
    private boolean isSeekbarChaning = true;
    private MediaPlayer mediaPlayer;
    private String mp3Url;
    private String shreContent;
    private String title;
    private String coverUrl;


    /**
     * Mirrors the player's full-screen callbacks; showVioeoViewFull and the back key read it.
     */
    private boolean isFullPlay = false;
    /**
     * Screen size captured once in initData; the full-screen layout uses the two values swapped.
     */
    private int phoneW = 0;
    private int phoneH = 0;
    /**
     * Remembers whether the article has a source line, so that leaving full screen can restore
     * rlWenlaiyuan.
     */
    private boolean isShowSjly = false;
    /**
     * Set once the video is started; onDestroy resets the player only when this is true.
     */
    private boolean isPayMp4Tag = false;
    /**
     * Set only when onStop pauses playing audio, so onResume restarts audio that the lifecycle
     * paused but not audio the user paused.
     */
    private boolean isMp3ZantingTag = false;
    private boolean isMp3Prepared = false;//音频准备好之前没有时长和进度

    @Override
    protected void initData() {
        showTitleBarLayout(true, "", null);
        // Either an id or a serialized article is expected; initView chooses the loading path from
        // these two values.
        id = getIntent().getStringExtra("id");
        datas = (InformationDetails) getIntent().getSerializableExtra("data");
        phoneW = tools.getPhoneWidth(base);
        phoneH = tools.getPhoneHeight(base);
    }


    @Override
    protected void initView() {
        // The listener is attached before any player exists; its callbacks check isMp3Prepared
        // before touching mediaPlayer.
        initSeekBar();
        model = new SuperPlayerModel();
        model.title = "";
        // Full-screen start and stop keep isFullPlay in step with the player and re-run
        // showVioeoViewFull to hide or restore the surrounding views and resize the video box.
        superVodPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            @Override
            public void onStartFullScreenPlay() {
                tools.logD("==========onStartFullScreenPlay");
                isFullPlay = true;
                showStatusView(false);
                hideFlmTitleBarLayout();
                showVioeoViewFull();
                tools.logD("=============w:" + tools.getPhoneWidth(base));
                tools.logD("=============h:" + tools.getPhoneHeight(base));
            }

            @Override
            public void onStopFullScreenPlay() {
                isFullPlay = false;
                tools.logD("==========onStopFullScreenPlay");
                // Leaving full screen restores the title bar before the layout is resized back.
                setFullScreen();
                showTitleBarLayout(true, "", null);
                showVioeoViewFull();

                // Posted so the scroll runs after the restored views have been laid out; scrolling
                // at once would measure the still-collapsed content.
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
            }

            @Override
            public void onClickFloatCloseBtn() {

            }

            @Override
            public void onClickSmallReturnBtn() {

            }

            @Override
            public void onStartFloatWindowPlay() {

            }

            @Override
            public void onPlayStatus(int playStatus) {
                tools.logD("==============回调视频播放状态:" + playStatus);
                // When the video player reports status 1, playing audio is paused and its button
                // is set to the resume state, so audio and video do not play together.
                if (playStatus == 1) {

                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        showMp3PayStatus(1);
                        mediaPlayer.pause();
                        isSeekbarChaning = true;
                    }
                }
            }

        });

        // Without an id, the passed-in article is shown directly and supplies the id used for
        // favourites and share links. With an id, the article is fetched, and the intent data, if
        // any, only affects the share image and share type. If both are missing, nothing is
        // loaded.
        if (TextUtils.isEmpty(id)) {
            if (datas != null) {
                id = datas.getId();
                setData(datas);
            }
        } else {
            getDetails();
        }

    }


    /**
     * Progress values are in milliseconds, because startMus sets the bar maximum to the track
     * duration in ms and the timer writes getCurrentPosition into it.
     */
    private void initSeekBar() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Skips until a player has finished preparing, which also means mediaPlayer is
                // set.
                if (!isMp3Prepared) {
                    return;
                }
                // The labels come from the player, not from the progress argument: for a 185000 ms
                // track at 65000 ms, tv_start shows 01:05 and tv_end shows 03:05.
                int totalDuration = mediaPlayer.getDuration() / 1000;
                int currentPosition = mediaPlayer.getCurrentPosition();
                tv_start.setText(calculateTime(currentPosition / 1000));
                tv_end.setText(calculateTime(totalDuration));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the timer from overwriting the thumb while the user drags it.
                isSeekbarChaning = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!isMp3Prepared) {
                    return;
                }
                // Timer updates resume after the drag even if the audio was paused before it; the
                // bar progress is in ms, the unit seekTo expects.
                isSeekbarChaning = false;
                mediaPlayer.seekTo(seekBar.getProgress());//获取当前seekbar的位置，作为音乐播放的位置
                tv_start.setText(calculateTime(mediaPlayer.getCurrentPosition() / 1000));
            }
        });
    }


    /**
     * The three audio buttons map to the states of showMp3PayStatus: ivMp3Pay starts a fresh
     * track, ivMp3Zanting resumes a paused one, and ivMp3BofangIng pauses the playing one.
     */
    @OnClick({R.id.llCollection, R.id.llShare, R.id.ivPayMp4, R.id.ivMp3Pay, R.id.ivMp3Zanting, R.id.ivMp3BofangIng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llCollection:
                shouchang();
                break;
            case R.id.llShare:
                getShareImageData();
                break;
            case R.id.ivPayMp4:   //播放视频
                tools.logD("==========ivPayMp4");
                // The cover image and play button give way to the player view before playback
                // starts with the model filled in setData.
                ivPayMp4.setVisibility(View.GONE);
                ivVideoImage.setVisibility(View.GONE);
                superVodPlayerView.setVisibility(View.VISIBLE);
                superVodPlayerView.playWithModel(model);
                isPayMp4Tag = true;
                break;
            case R.id.ivMp3Pay:  //播放音频
                // The video is paused before audio starts so that both do not sound together; the
                // player state is then set to 2, and startMus builds a new MediaPlayer for mp3Url.
                if (superVodPlayerView.getPlayMode() != 3) {
                    superVodPlayerView.onPause();
                }
                superVodPlayerView.onPause();
                superVodPlayerView.updatePlayState(2);
                startMus(mp3Url);
                break;
            case R.id.ivMp3Zanting:  //暂停后继续播放音频
                // Resume acts only on an existing, non-playing player. It pauses the video the
                // same way as the play button does, then restarts the audio and the timer updates.
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    if (superVodPlayerView.getPlayMode() != 3) {
                        superVodPlayerView.onPause();
                    }
                    superVodPlayerView.updatePlayState(2);
                    mediaPlayer.start();
                    isSeekbarChaning = false;
                    showMp3PayStatus(2);
                }
                break;
            case R.id.ivMp3BofangIng: //音频播放暂停
                // Pausing also stops timer updates, so the thumb stays at the pause point.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    isSeekbarChaning = true;
                    showMp3PayStatus(1);
                }

                break;
        }
    }


    /**
     * Fetches a background image url from the GET_GYWM endpoint before each share dialog. The
     * dialog opens only on success and uses that url as the background when the share type is not
     * 1.
     */
    private void getShareImageData() {
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_GYWM);
        httpBean.setViewType(132);
        httpBean.setFailnetworkd(failnetworkd);

        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, GywmParser.class, new MyBaseMvpView<GywmParser>() {
            @Override
            public void onSuccessShowData(GywmParser bean) {
                super.onSuccessShowData(bean);
                String url = bean.getData().getLiveReviewUrl();
                showShareVip(url);

            }

            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
            }
        });
    }

    /**
     * Loads the article by id with the user's token; error messages are suppressed, and the result
     * is handed to setData.
     */
    private void getDetails() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("token", tools.getToken(base), new boolean[0]);
        httpParams.put("id", id, new boolean[0]);

        HttpBean httpBean = new HttpBean();
        httpBean.setShowErroMsg(false);
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_INFORMATION_DETAILS);
        httpBean.setViewType(131);
        httpBean.setHttpParams(httpParams);
        httpBean.setFailnetworkd(failnetworkd);

        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, InformationDetailsParser.class, new MyBaseMvpView<InformationDetailsParser>() {
            @Override
            public void onSuccessShowData(InformationDetailsParser bean) {
                super.onSuccessShowData(bean);
                InformationDetails data = bean.getData();
                setData(data);

            }

            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
                // On the failure message 10401, the local flag is set to collected and shouchang
                // is called, which therefore sends the cancel-favourite request.
                if (TextUtils.equals(msg, "10401")) {
                    isCollect = 1;
                    shouchang();
                }
            }
        });
    }


    private Bitmap mBitmap;
    /**
     * Share thumbnail, filled by the background thread in setData; the WeChat and Weibo menu
     * actions refuse to share while it is still null.
     */
    private Bitmap shareUrlBitmap;
    /**
     * Share data created in setData; the dialog later adds content, title and link before handing
     * it to ShareTools.
     */
    ShareBean mShareBean;

    /**
     * Fills every part of the page from one article. It relies on initView having already created
     * model and attached the SeekBar listener.
     */
    private void setData(InformationDetails bean) {
        // When the bottom bar is not wanted, the divider is shown and the favourite button hidden.
        if (!bean.isShowBot()) {
            viewLine.setVisibility(View.VISIBLE);
            llCollection.setVisibility(View.GONE);
        }


        // These three values are kept for the share dialog and shareUM, which run later.
        shreContent = bean.getExpository();
        title = bean.getInformationTitle();
        coverUrl = bean.getCoverUrl();




        mShareBean = new ShareBean();
        //在子线程中加载分享用的图片
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Articles passed in through the intent share a bundled placeholder image, while
                // fetched articles load their cover from coverUrl; this is why the work runs off
                // the main thread.
                if (datas != null) {
                    shareUrlBitmap = ImgHelper.getBitmapFormResources(base, R.drawable.bg_live_place);
                    mShareBean.setImageBitmap(shareUrlBitmap);
                } else {
                    shareUrlBitmap = ImgHelper.GetLocalOrNetBitmap(coverUrl);
                    mShareBean.setImageBitmap(shareUrlBitmap);
                }

            }
        }).start();

        tvTitle.setText(bean.getInformationTitle());

        // An empty source hides the source row; isShowSjly lets showVioeoViewFull restore the same
        // choice after full screen.
        if (TextUtils.isEmpty(bean.getSource())) {
            isShowSjly = false;
            rlWenlaiyuan.setVisibility(View.GONE);
        } else {//文章来源
            isShowSjly = true;
            tvWzlaiyuan.setText("文章来源  " + bean.getSource());
        }


        //设置时间
        if (!TextUtils.isEmpty(bean.getPublishTime())) {
            // Relative time text between now and the parsed publish time; when the time is empty
            // nothing is written, so the layout default stays.
            long time = tools.strToDate(bean.getPublishTime()).getTime();
            tools.logD("===========time:" + time);
            String dateDiff = tools.dateDiff(System.currentTimeMillis(), time);
            tvTime.setText(dateDiff);
        }
        // The read count gets a fixed suffix, so 120 becomes 120人阅读.
        tvYuedu.setText(bean.getBrowseNum() + "人阅读");
        // The avatar loads with a circle transform and the small logo as placeholder.
        GlideBean mGlideBean = new GlideBean(bean.getAuthorUserImgUrl(), ivUserImage, R.drawable.logo_small);
        mGlideBean.setTransformation(new GlideCircleTransform());
        tools.loadUrlImage(base, mGlideBean);
        tvUserNmae.setText(bean.getAuthorUserName());

        //如果是发布视频的话
        String videoUrl = bean.getVideoUrl(); //视频路径
        // A video url turns on the video block, and the same url is passed to the image loader as
        // the source of the cover image.
        if (!TextUtils.isEmpty(videoUrl)) {
            model.url = videoUrl;
            rlMp4View.setVisibility(View.VISIBLE);
            //加载线上的图片
            GlideBean mGlideBeanMp4 = new GlideBean(videoUrl, ivVideoImage, R.drawable.img_home_xt);
            tools.loadUrlImage(base, mGlideBeanMp4);
        }

        //如果是发布语音的话


        String voiceUrl = bean.getVoiceUrl();  //音频路径
        // A voice url shows the audio block in its initial play state and starts the progress
        // timer.
        if (!TextUtils.isEmpty(voiceUrl)) {
            mp3Url = voiceUrl;
            showMp3PayStatus(0);
            rlMp3View.setVisibility(View.VISIBLE);
            //开启计时器
            startProgressTimer();

            // This first player is only prepared, not started, so the duration label can show
            // before playback. Tapping play later releases it, and startMus builds a new one.
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(mp3Url);
                mediaPlayer.prepareAsync();  //prepare为同步方法  prepareAsync为异步
                // Sets both labels from the prepared track; the bar maximum is not set here but in
                // startMus.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        isMp3Prepared = true;
                        int totalDuration = mp.getDuration() / 1000;
                        int currentPosition = mp.getCurrentPosition();
                        tv_start.setText(calculateTime(currentPosition / 1000));
                        tv_end.setText(calculateTime(totalDuration));
                    }
                });

                //播放完成
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // Completion returns the controls to the play state.
                    public void onCompletion(MediaPlayer mp) {
                        showMp3PayStatus(0);
                    }
                });
            } catch (Exception e) {
                // A failure here only logs; the audio block stays visible, and startMus tries the
                // url again on tap.
                e.printStackTrace();
            }
        }


        // The server value decides the initial star and label.
        isCollect = bean.getIsCollect();
        setScStatus();
        //此条信息是否能够查看
        int readPermission = bean.getReadPermission();
        tools.logD("==========readPermission:" + readPermission);
        tools.logD("==========getMemberGrade:" + tools.getUserinfo(base).getMemberGrade());

        String content = "";
        // Full content needs read permission 2 together with either member grade 2 or draft access
        // 1; every other combination falls back to the short informationContent.
        if (readPermission == 2 && tools.getUserinfo(base).getMemberGrade() == 2) {
            content = bean.getAllContent();
            tools.logD("========getAllContent=1:" + content);
        } else if (tools.getUserinfo(base).getLookDraft() == 1 && readPermission == 2) {
            content = bean.getAllContent();
            tools.logD("========getAllContent=2:" + content);
        } else {
            tools.logD("========getInformationContent=");
            content = bean.getInformationContent();
        }

        // An empty body leaves the WebView untouched.
        if (!TextUtils.isEmpty(content)) {
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {      // 拦截滑动事件
                    // Swallowing move events keeps the WebView from handling drags itself; down
                    // and up events still reach it, so taps on page content keep working.
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {//是否是move事件
                        return true;
                    }
                    return false;
                }
            });

            webView.getSettings().setJavaScriptEnabled(true);//支持js
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);    //不启用缓存，只从网络获取数据.
            // Page script can call the JavaScriptInterfaces object under the name imagelistner.
            webView.addJavascriptInterface(new JavaScriptInterfaces(this), "imagelistner");
            // The content is an HTML fragment with no base URL, loaded as UTF-8 text.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

            webView.setWebViewClient(new MyWebViewClient());

        }


    }

    /**
     * Any value other than 1 shows the empty star and the plain label.
     */
    private void setScStatus() {
        int iconRes = isCollect == 1 ? R.drawable.ic_information_star_pressed : R.drawable.icon_star;
        ivShoucang.setImageResource(iconRes);
        String msg = isCollect == 1 ? "已收藏" : "收藏";
        tvShoucang.setText(msg);
    }


    /**
     * Chooses the cancel or add endpoint from the current flag and flips the flag only after the
     * server confirms, so a failed request leaves the icon and state unchanged.
     */
    private void shouchang() {
        String collUrl = "";
        if (isCollect == 1) {
            collUrl = SeverUrl.SET_COLL_QX;
        } else {
            collUrl = SeverUrl.SET_COLL;
        }

        HttpParams httpParams = new HttpParams();
        // Sends enshrineType 1 with srcId set to the article id, so id must already be set by
        // initView or setData.
        httpParams.put("enshrineType", 1, new boolean[0]);
        httpParams.put("token", tools.getToken(base), new boolean[0]);
        httpParams.put("srcId", id, new boolean[0]);

        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(141);
        httpBean.setHttpurl(collUrl);
        httpBean.setViewType(133);
        httpBean.setHttpParams(httpParams);

        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, RetJsonBean.class, new MyBaseMvpView<RetJsonBean>() {
            @Override
            public void onSuccessShowData(RetJsonBean bean) {
                super.onSuccessShowData(bean);
                //切换收藏状态
                if (isCollect == 1) {
                    isCollect = 0;
                } else {
                    isCollect = 1;
                }
                setScStatus();
                // The toast reflects the new state: now collected shows the success text,
                // otherwise the cancellation text.
                String show = isCollect == 1 ? "收藏成功" : "取消成功";
                tools.showToast(base, show, Toast.LENGTH_SHORT);
            }

            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
            }
        });

    }

    /**
     * Always rebuilds the MediaPlayer, so each tap on play starts the track from the beginning;
     * the loading indicator stays up until onPrepared or an error.
     */
    private void startMus(String url) {
        // An empty url shows the invalid-address toast and leaves any existing player alone.
        if (TextUtils.isEmpty(url)) {
            tools.showToast(base, "无效播放地址");
            return;
        }
        tools.showProgress(base);
        // The old player, including the one prepared in setData, is stopped if needed and released
        // before being replaced.
        if (mediaPlayer != null) {//如果实例化过
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        // Reset so the SeekBar listener ignores events until the new track is ready.
        isMp3Prepared = false;
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();  //prepare为同步方法  prepareAsync为异步
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    isMp3Prepared = true;
                    int totalDuration = mp.getDuration() / 1000;
                    int currentPosition = mp.getCurrentPosition();
                    tv_start.setText(calculateTime(currentPosition / 1000));
                    tv_end.setText(calculateTime(totalDuration));
                    //缓冲完毕后开始播放音频。
                    mp.start();
                    tools.hideProgress();

                    //获取文件总长度，放到seekbar中，当作其总进度
                    int totalDurationSeekBar = mp.getDuration();
                    seekBar.setMax(totalDurationSeekBar);
                    // Timer updates start, and the controls switch to the playing state.
                    isSeekbarChaning = false;
                    showMp3PayStatus(2);
                }
            });
            //播放完成
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // Completion stops timer updates and shows the play button again, so the next tap
                // goes through startMus.
                public void onCompletion(MediaPlayer mp) {
                    tools.hideProgress();
                    isSeekbarChaning = true;
                    showMp3PayStatus(0);
                }
            });
        } catch (Exception e) {
            // On a bad url the indicator is hidden and the toast shown; mediaPlayer keeps the new,
            // unprepared instance.
            e.printStackTrace();
            tools.hideProgress();
            tools.showToast(base, "无效播放地址");
        }
    }

    /**
     * Progress timer; it is cancelled in onStop and replaced in onResume, because a cancelled
     * java.util.Timer cannot schedule again.
     */
    private Timer timer;

    /**
     * Formats whole seconds as mm:ss with two-digit fields. Minutes are not capped, so 605 gives
     * 10:05, 75 gives 01:15, 7 gives 00:07 and 6000 gives 100:00.
     */
    public String calculateTime(int time) {   //时间转化
        String resultStr = null;   //最后所得时间
        if (time >= 60) {//时间达到60秒的时候
            int minute = time / 60;  //分钟
            int second = time % 60;  //秒
            ///////////////对时间格式进行处理
            if (minute >= 0 && minute < 10) {
                if (second >= 0 && second < 10) {
                    resultStr = "0" + minute + ":" + "0" + second;  //0分0秒
                } else {
                    resultStr = "0" + minute + ":" + second; //0分多秒
                }
            } else {
                if (second >= 0 && second < 10) {
                    resultStr = minute + ":" + "0" + second;  //多分0秒
                } else {
                    resultStr = minute + ":" + second;   //多分多秒
                }
            }
            //////////////处理格式结束
        } else if (time < 60) {  //秒数不足60秒的时候
            if (time >= 0 && time < 10) {   //时间小于10秒的时候
                resultStr = "00" + ":" + "0" + time;
            } else {  //时间超过10秒的时候
                resultStr = "00" + ":" + time;
            }
        }
        return resultStr;
    }


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_information_details;
    }


    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    /**
     * Exactly one audio button is visible for 0 (play), 1 (resume after pause) and 2 (playing, tap
     * to pause); any other value hides all three.
     */
    private void showMp3PayStatus(int status) {  //播放状态标志
        ivMp3Pay.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        ivMp3Zanting.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        ivMp3BofangIng.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shared callback for shareUM; each outcome shows a long toast, and the error toast appends
     * the throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(base, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(base, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(base, "取消分享", Toast.LENGTH_LONG).show();
        }
    };


    /**
     * Builds the share dialog each time it is opened: title, a QR code pointing at the share link,
     * a background image, and a four-item menu whose item ids pick the action.
     */
    private void showShareVip(String liveReviewUrl) {
        ComSetViewDialog.newInstance().setLayoutId(R.layout.dialog_share_information)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(DialogViewHolder holder, final BaseDialog dialog) {
                        // The type defaults to 1 for articles fetched by id; intent data supplies
                        // its own type.
                        int type = 1;
                        if (datas != null) {
                            type = datas.getType();
                        }


                        ImageView ivShareBg = holder.getView(R.id.ivShareBg);  //分享背景图片
                        ImageView ivBg = holder.getView(R.id.iv_bg);
                        TextView tvDialogTile = holder.getView(R.id.tvDialogTile);    //弹窗标题
                        ImageView inEwmCode = holder.getView(R.id.inEwmCode);     //二维码
                        LinearLayout llClose = holder.getView(R.id.llClose);       //关闭弹窗
                        final RelativeLayout llShareView = holder.getView(R.id.llShareView);  //保存为图片的分享布局
                        GridView gvShareMenu = holder.getView(R.id.gvShareMenu);  //分享栏

                        tvDialogTile.setText(title);
                        // The QR code is 46 dp square, converted to pixels for the bitmap. Its
                        // text is SHRAER_INFORMATION?id=<id>&type=<type>, so id 15 with type 1
                        // gives ...?id=15&type=1.
                        int qrCodeSize = tools.dp2px(46, base);
                        String shareUp = SeverUrl.SHRAER_INFORMATION + "?id=" + id + "&type=" + type;
                        inEwmCode.setImageBitmap(tools.createQRImage(shareUp, qrCodeSize, qrCodeSize, null));
                        String shareBgUrl = "";
                        // Type 1 uses the article cover as background; any other type uses the url
                        // from getShareImageData.
                        if (type == 1) {
                            shareBgUrl = coverUrl;
                        } else {
                            shareBgUrl = liveReviewUrl;
                        }
                        // The placeholder depends on whether the article came from the intent, not
                        // on the type.
                        GlideBean shareBgBean = new GlideBean(shareBgUrl, ivShareBg, datas == null ? R.drawable.img_news_flash_cktp : R.drawable.bg_live_place);
                        // Type 2 backgrounds are stretched to fill the view.
                        if (type == 2) {
                            ivShareBg.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        tools.loadUrlImage(base, shareBgBean);
                        final NewsFlashShareAdapter mNewsFlashShareAdapter =
                                new NewsFlashShareAdapter(base);
                        // Menu item ids 0 to 3 map to save image, WeChat, WeChat Moments and Weibo
                        // in the click switch below.
                        mNewsFlashShareAdapter.addItem(new NewsFlashShareBean(R.drawable.icon_download, 0));
                        mNewsFlashShareAdapter.addItem(new NewsFlashShareBean(R.drawable.ic_wechat, 1));
                        mNewsFlashShareAdapter.addItem(new NewsFlashShareBean(R.drawable.icon_friend, 2));
                        mNewsFlashShareAdapter.addItem(new NewsFlashShareBean(R.drawable.icon_sina, 3));

                        gvShareMenu.setAdapter(mNewsFlashShareAdapter);

                        // Content, title and link are set on the shared ShareBean each time the
                        // dialog opens; the image bitmap was already set by the background thread
                        // in setData.
                        mShareBean.setContent(shreContent);
                        mShareBean.setTitle(tvTitle.getText().toString());
                        // Same link as the one encoded in the QR code.
                        shareUp = SeverUrl.SHRAER_INFORMATION + "?id=" + id + "&type=" + type;
                        mShareBean.setUrl(shareUp);
                        final ShareTools mShareTools = new ShareTools(base, mShareBean);
                        llClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();

                            }
                        });
                        gvShareMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The action comes from the item's own id, not from its grid
                                // position.
                                NewsFlashShareBean infoBean = mNewsFlashShareAdapter.getItem(position);
                                int sharebeanID = infoBean.getId();

                                switch (sharebeanID) {
                                    case 0://保存本地
                                        // Passes the share layout view to
                                        // tools.setBitmapFromViewPermissions; the callback result
                                        // is not used.
                                        tools.setBitmapFromViewPermissions(base, llShareView, new LoadImagePathIble() {
                                            @Override
                                            public void onLoadImageCallBck(String show) {

                                            }
                                        });
                                        break;
                                    case 1://微信
                                        // WeChat sharing waits for the share bitmap; the case
                                        // labels mark argument 0 for chat and 1 for Moments.
                                        if (shareUrlBitmap != null) {
                                            mShareTools.initWeiXinShareUrl(0);
                                        } else {
                                            tools.showToast(base, "暂未获取到分享数据，请稍后再试");
                                        }
                                        break;
                                    case 2: //微信朋友圈
                                        if (shareUrlBitmap != null) {
                                            mShareTools.initWeiXinShareUrl(1);
                                        } else {
                                            tools.showToast(base, "暂未获取到分享数据，请稍后再试");
                                        }
                                        break;
                                    case 3:     //新浪微博
                                        // Weibo is checked by package name before sharing through
                                        // shareUM.
                                        if (tools.checkApkExist(base, "com.sina.weibo")) {
                                            if (shareUrlBitmap != null) {
                                                shareUM(shareUrlBitmap, SHARE_MEDIA.SINA);
                                            } else {
                                                tools.showToast(base, "暂未获取到分享数据，请稍后再试");
                                            }
                                        } else {
                                            tools.showToast(base, "您的手机尚未安装新浪微博APP");
                                        }

                                        break;
                                    case 4: //QQ
                                        if (shareUrlBitmap != null) {
                                            shareUM(shareUrlBitmap, SHARE_MEDIA.QQ);
                                        } else {
                                            tools.showToast(base, "暂未获取到分享数据，请稍后再试");
                                        }
                                        break;
                                }
                            }
                        });

                    }
                }).show(getSupportFragmentManager());
    }


    /**
     * Shares a web link through the UMeng ShareAction; unlike the dialog's link, this url carries
     * only the id, without the type.
     */
    private void shareUM(Bitmap mBitmap, SHARE_MEDIA platform) {
        String content = shreContent;
        tools.logD("==============SHRAER_INFORMATION:" + SeverUrl.SHRAER_INFORMATION + "?id=" + id);
        // The bitmap becomes the link thumbnail, and the description is the expository text stored
        // in setData.
        UMImage image = new UMImage(base, mBitmap);
        UMWeb web = new UMWeb(SeverUrl.SHRAER_INFORMATION + "?id=" + id);
        web.setTitle(tvTitle.getText().toString());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述

        new ShareAction(base).withMedia(web)
                .setPlatform(platform)
                .setCallback(shareListener).share();
    }


    /**
     * Hides or shows the page around the video according to isFullPlay and resizes the video box.
     */
    private void showVioeoViewFull() {
        int visibility = isFullPlay ? View.GONE : View.VISIBLE;
        llBootView.setVisibility(visibility);
        viewLine.setVisibility(visibility);
        llTopView.setVisibility(visibility);
        viewRight.setVisibility(visibility);
        viewLeft.setVisibility(visibility);
        webView.setVisibility(visibility);
        // The audio block is changed only when the article has audio, so articles without audio
        // keep it hidden.
        if (!TextUtils.isEmpty(mp3Url)) {
            rlMp3View.setVisibility(visibility);
        }
        ViewGroup.LayoutParams layoutParamsMp4View = rlMp4View.getLayoutParams();

        // Full screen swaps the captured width and height, so a 1080 by 2340 screen gives a box
        // 2340 wide and 1080 high; it also removes the card's rounded corners.
        if (isFullPlay) {
            mCardView.setRadius(0);
            layoutParamsMp4View.height = phoneW;
            layoutParamsMp4View.width = phoneH;
            rlWenlaiyuan.setVisibility(View.GONE);
        } else {
            // The normal layout uses 8 dp corners, a 200 dp height and the full screen width; the
            // source row returns only if the article has one.
            int radius = tools.dp2px(8, base);
            mCardView.setRadius(radius);
            layoutParamsMp4View.height = tools.Dp2Px(base, 200.0F);
            layoutParamsMp4View.width = phoneW;
            if (isShowSjly) {
                rlWenlaiyuan.setVisibility(View.VISIBLE);
            } else {
                rlWenlaiyuan.setVisibility(View.GONE);
            }
        }
        rlMp4View.setLayoutParams(layoutParamsMp4View);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The video is paused unless its play mode is 3.
        if (superVodPlayerView.getPlayMode() != 3) {
            superVodPlayerView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Pausing here sets isMp3ZantingTag, so onResume knows to restart this audio.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            isSeekbarChaning = true;
            isMp3ZantingTag = true;
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only audio that onStop paused; audio the user paused stays paused.
        if (mediaPlayer != null && !mediaPlayer.isPlaying() && isMp3ZantingTag) {
            mediaPlayer.start();
            isSeekbarChaning = false;
            isMp3ZantingTag = false;
        }
        // A non-null timer means one was started for audio; because onStop cancelled it, a new one
        // is created.
        if (timer != null) {//onStop停掉了计时器，重新开启
            timer.cancel();
            startProgressTimer();
        }

        // Resumes the video when its state is 1 and switches mode 3 back to mode 1.
        if (superVodPlayerView.getPlayState() == 1) {
            superVodPlayerView.onResume();
            if (superVodPlayerView.getPlayMode() == 3)
                superVodPlayerView.requestPlayMode(1);
        }
        // In play mode 2 the system bars are hidden again: immersive sticky from KitKat on, and
        // plain fullscreen with hidden navigation on older versions above Honeycomb.
        if (superVodPlayerView.getPlayMode() == 2) {
            final View decorView = this.getWindow().getDecorView();
            if (decorView == null) return;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                decorView.setSystemUiVisibility(uiOptions);
            }
        }
    }

    //开启计时器，50ms刷新一次进度条
    private void startProgressTimer() {
        // Tasks run on the Timer's background thread; each tick is skipped while isSeekbarChaning
        // is true or before a player exists.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                if (!isSeekbarChaning) {//如果用户未触摸seekbar则刷新进度条
                    if (mediaPlayer != null) {
                        seekBar.setProgress(mediaPlayer.getCurrentPosition());//设置seekbar的位置值
                    }
                }
            }
        }, 0, 50);//50ms调度一次任务
    }

    /**
     * Clears RichText data for this context, then stops and releases the audio player; the video
     * player is reset only if it was ever started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RichText.clear(this.base);

        // Stops timer ticks from reading the released player.
        isSeekbarChaning = true;
        if (mediaPlayer != null) {//如果实例化过
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        if (superVodPlayerView != null && isPayMp4Tag) {//页面关闭后，将播放器资源释放
            superVodPlayerView.resetPlayer();
        }
    }

    /**
     * Back while in full screen only leaves full screen. Otherwise the video player is released,
     * reset unless its mode is 3, and the activity finished.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isFullPlay) {
                superVodPlayerView.outfull();  //手动执行退出全屏
            } else {
                if (superVodPlayerView != null) {
                    superVodPlayerView.release();   //释放资源
                    if (superVodPlayerView.getPlayMode() != 3) {
                        superVodPlayerView.resetPlayer();
                    }
                }
                finish();
            }
            // Returning false without calling super means the default back handling never starts
            // for this key; leaving goes only through finish above.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
