/*
 * Shows a single live room: a video area on top and, below it, a tab pager with content,
 * interaction and text-live pages. initView attaches the player view, hooks up the TRTC listener
 * and EventBus, then calls getData and addLiveRoomNum; onDestroy undoes these steps and calls
 * reduceLiveRoomNum. getData loads the room detail and, by liveState, plays the room's live
 * stream, a playback video or a preview video, or falls back to a cover image and the membership
 * bar. For member-only rooms the seconds watched are counted per user and room, kept in SPUtils,
 * and playback stops once the free minutes are used. Follow/unfollow and a share-poster dialog are
 * started from onViewClicked.
 */
package com.example.golden.ui.fragment.live.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.BasePagerAdapter;
import com.example.golden.base.GlideBean;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.interfaces.LoadImagePathIble;
import com.example.golden.tools.GlobalTools;
import com.example.golden.tools.IntentTools;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.tools.share.ShareBean;
import com.example.golden.tools.share.ShareTools;
import com.example.golden.ui.fragment.live.GenerateTestUserSig;
import com.example.golden.ui.fragment.live.bean.LiveDetailDto;
import com.example.golden.ui.fragment.live.flm.ContentFragment;
import com.example.golden.ui.fragment.live.flm.HudongFragment;
import com.example.golden.ui.fragment.live.flm.TextLiveFragment;
import com.example.golden.ui.fragment.my.bean.GywmParser;
import com.example.golden.ui.fragment.my.bean.UserInfo;
import com.example.golden.ui.fragment.my.bean.YxDataBean;
import com.example.golden.ui.fragment.newflsh.adapter.NewsFlashShareAdapter;
import com.example.golden.ui.fragment.newflsh.bean.EnUserInfo;
import com.example.golden.ui.fragment.newflsh.bean.NewsFlashShareBean;
import com.example.golden.view.CompressHelper.StringUtil;
import com.example.golden.view.dialog.BaseDialog;
import com.example.golden.view.dialog.ComSetViewDialog;
import com.example.golden.view.dialog.DialogViewHolder;
import com.example.golden.view.dialog.ViewConvertListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.demo.beauty.utils.SPUtils;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wseemann.media.FFmpegMediaMetadataRetriever;

/**
 * 直播详情
 */
public class LiveDetailsActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {


    @BindView(R.id.video_view_anchor)
    TXCloudVideoView mVideoViewAnchor;
    /**
     * Top container for the video area. initView inserts superVodPlayerView at index 0, showView
     * switches its height between full screen and 254dp, the preview branch of getData makes it
     * wrap its content, and onDestroy removes the player from it.
     */
    @BindView(R.id.fl_top)
    FrameLayout mFlTop;
    @BindView(R.id.tv_type)
    TextView mTvType;
    /**
     * Membership bar. getData, timer_runnable and onPlayProgess show it when a user of member
     * grade 1 has no free watching time left in a room with readPermission 2; getData hides it for
     * other grades in such a live room.
     */
    @BindView(R.id.ll_vip)
    LinearLayout mLlVip;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    /**
     * Play overlay; hidden by a tap on iv_play and by getData whenever it hands a model to the
     * player.
     */
    @BindView(R.id.rl_play)
    RelativeLayout mRlPlay;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvLiveStatus)
    TextView tvLiveStatus;
    /**
     * tvGuanzhu (follow) and tvyiGuanzhu (followed) are always set to opposite visibility: getData
     * sets them from isAttention and updateAttentionStatus flips them only after the server
     * accepts the change.
     */
    @BindView(R.id.tvGuanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.tvyiGuanzhu)
    TextView tvyiGuanzhu;
    @BindView(R.id.liveTab)
    SlidingTabLayout liveTab;
    @BindView(R.id.vpLive)
    ViewPager vpLive;
    @BindView(R.id.llContentView)
    LinearLayout llContentView;
    /**
     * Image laid over the video area. It shows the cover or a frame grabbed from the video, is
     * hidden once a video plays, and is shown again together with mLlVip when free time runs out.
     */
    @BindView(R.id.ivYugao)
    ImageView ivYugao;
    @BindView(R.id.rlTabView)
    RelativeLayout rlTabView;
    @BindView(R.id.llClose)
    LinearLayout mLlClose;

    private static final String TAG = LiveDetailsActivity.class.getSimpleName();
    /**
     * Player view obtained from SuperPlayerView.getInstance in initView; onResume, onPause and
     * onKeyDown read its play state and mode, so initView must have set it before they run.
     */
    SuperPlayerView superVodPlayerView;
    private boolean isEnterRoom;

    /**
     * True between the player's onStartFullScreenPlay and onStopFullScreenPlay callbacks.
     * showView, onKeyDown and both free-time checks read it to decide whether full screen must be
     * left first.
     */
    private boolean isFullPlay = false;
    // 相关内容 、互动
    private List<Fragment> fragmentList;
    /**
     * Tab titles; their order must match the fragments getData adds to fragmentList, because
     * BasePagerAdapter receives both lists together.
     */
    private List<String> mTitleList;
    private ContentFragment mContentFragment;

    /**
     * Room id from the "id" extra, 0 when absent. The same value is the TRTC room id, the id sent
     * in every request, part of the SPUtils key for watched time, and the IM group id and name in
     * initRctc.
     */
    public int mId;
    /**
     * Refreshed from the room detail on every successful getData.
     */
    public int mIsBanned;
    private String mContent;
    /**
     * 我是否正在连麦中......
     */
    private boolean mIsBeingLinkMic;

    /**
     * Rebuilt on every successful getData; carries the URL, title and cover passed to
     * playWithModel.
     */
    private SuperPlayerModel mModel;
    private TXLivePlayer mTxLivePlayer;
    public TRTCCloud mTRTCCloud;
    /**
     * Poster bitmap captured from the share dialog's llShareView on the first share tap. It lives
     * on the activity, so later taps and later dialogs reuse that first capture instead of
     * rendering again.
     */
    private Bitmap mBitmap;
    /**
     * Room detail from the last successful getData; null before that, which is why onViewClicked,
     * onResume and onPause check it.
     */
    public LiveDetailDto.DataBean mDetailData;
    private int mPos = 0;
    private String mSelfUserId = "";

    /**
     * TRTC event listener set in initView and cleared in onDestroy. Only onError, onEnterRoom and
     * onUserVideoAvailable add behaviour; every other override just calls super.
     */
    private TRTCCloudListener trtcCloudListener = new TRTCCloudListener() {

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            super.onError(errCode, errMsg, extraInfo);
            Log.d(TAG, "sdk callback onError");
            // Shown for every error the SDK reports while this listener is attached; errCode and
            // extraInfo are not inspected.
            tools.showToast(base, "sdk初始化失败");
        }

        @Override
        public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
            super.onWarning(warningCode, warningMsg, extraInfo);
        }

        @Override
        public void onEnterRoom(long result) {
            super.onEnterRoom(result);
            // The room entry is therefore brief; getData plays the room's stream URL through
            // superVodPlayerView separately from this room entry.
            new Handler().postDelayed(new Runnable() {
                // 进房2秒后退出房间
                @Override
                public void run() {
                    if (mTRTCCloud != null) {
                        mTRTCCloud.exitRoom();
                    }
                }
            }, 2 * 1000);
        }

        @Override
        public void onExitRoom(int reason) {
            super.onExitRoom(reason);
        }

        @Override
        public void onSwitchRole(int errCode, String errMsg) {
            super.onSwitchRole(errCode, errMsg);
        }

        @Override
        public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
            super.onConnectOtherRoom(userId, errCode, errMsg);
        }

        @Override
        public void onDisConnectOtherRoom(int errCode, String errMsg) {
            super.onDisConnectOtherRoom(errCode, errMsg);
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            super.onRemoteUserEnterRoom(userId);
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            super.onRemoteUserLeaveRoom(userId, reason);
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            // Runs on every availability change, whether the user's video starts or stops, and
            // silences that user's audio in the TRTC room each time.
            super.onUserVideoAvailable(userId, available);
            //当有远程主播画面进入房间
            mTRTCCloud.muteRemoteAudio(userId, true);
        }

        @Override
        public void onUserSubStreamAvailable(String userId, boolean available) {
            super.onUserSubStreamAvailable(userId, available);
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            super.onUserAudioAvailable(userId, available);
        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
            super.onFirstVideoFrame(userId, streamType, width, height);
        }

        @Override
        public void onFirstAudioFrame(String userId) {
            super.onFirstAudioFrame(userId);
        }

        @Override
        public void onSendFirstLocalVideoFrame(int streamType) {
            super.onSendFirstLocalVideoFrame(streamType);
        }

        @Override
        public void onSendFirstLocalAudioFrame() {
            super.onSendFirstLocalAudioFrame();
        }

        @Override
        public void onUserEnter(String userId) {
            super.onUserEnter(userId);

        }

        @Override
        public void onUserExit(String userId, int reason) {
            super.onUserExit(userId, reason);
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
            super.onNetworkQuality(trtcQuality, arrayList);
        }

        @Override
        public void onStatistics(TRTCStatistics statis) {
            super.onStatistics(statis);
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
        }

        @Override
        public void onTryToReconnect() {
            super.onTryToReconnect();
        }

        @Override
        public void onConnectionRecovery() {
            super.onConnectionRecovery();
        }

        @Override
        public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult currentResult, int finishedCount, int totalCount) {
            super.onSpeedTest(currentResult, finishedCount, totalCount);
        }

        @Override
        public void onCameraDidReady() {
            super.onCameraDidReady();
        }

        @Override
        public void onMicDidReady() {
            super.onMicDidReady();
        }

        @Override
        public void onAudioRouteChanged(int newRoute, int oldRoute) {
            super.onAudioRouteChanged(newRoute, oldRoute);
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            super.onUserVoiceVolume(userVolumes, totalVolume);
        }

        @Override
        public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
            super.onRecvCustomCmdMsg(userId, cmdID, seq, message);
        }

        @Override
        public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
            super.onMissCustomCmdMsg(userId, cmdID, errCode, missed);
        }

        @Override
        public void onRecvSEIMsg(String userId, byte[] data) {
            super.onRecvSEIMsg(userId, data);
        }

        @Override
        public void onStartPublishing(int err, String errMsg) {
            super.onStartPublishing(err, errMsg);
            //开始推流..
        }

        @Override
        public void onStopPublishing(int err, String errMsg) {
            super.onStopPublishing(err, errMsg);
            //结束推流..
        }

        @Override
        public void onStartPublishCDNStream(int err, String errMsg) {
            super.onStartPublishCDNStream(err, errMsg);
        }

        @Override
        public void onStopPublishCDNStream(int err, String errMsg) {
            super.onStopPublishCDNStream(err, errMsg);
        }

        @Override
        public void onSetMixTranscodingConfig(int err, String errMsg) {
            super.onSetMixTranscodingConfig(err, errMsg);
        }

        @Override
        public void onAudioEffectFinished(int effectId, int code) {
            super.onAudioEffectFinished(effectId, code);
        }

        @Override
        public void onScreenCaptureStarted() {
            super.onScreenCaptureStarted();
        }

        @Override
        public void onScreenCapturePaused() {
            super.onScreenCapturePaused();
        }

        @Override
        public void onScreenCaptureResumed() {
            super.onScreenCaptureResumed();
        }

        @Override
        public void onScreenCaptureStopped(int reason) {
            super.onScreenCaptureStopped(reason);
        }
    };

    /**
     * Joins the TRTC room whose id is mId as the current user. It needs mTRTCCloud from initView;
     * getData calls it for live rooms and initRctc calls it after the IM group step.
     */
    public void enterRoom() {
        UserInfo userinfo = tools.getUserinfo(base);
        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.sdkAppId = GenerateTestUserSig.SDKAPPID;
        trtcParams.userId = userinfo.getId();
        trtcParams.roomId = mId;
        trtcParams.role = 21;  // 观众角色
        // The signature is computed on the device by GenerateTestUserSig from the same user id,
        // the same way initRctc signs its IM login.
        trtcParams.userSig = GenerateTestUserSig.genTestUserSig(userinfo.getId());
        mTRTCCloud.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
    }

    // 接收视频截图并显示到预告图上
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // mHandler is built while the activity object is constructed on the main thread, so
            // this callback runs on the UI thread; getNetVideoBitmap's worker thread posts here
            // with what = 1 and the frame under the key "msg".
            if (msg.what == 1) {
                Bundle b = msg.getData();
                Bitmap bit = b.getParcelable("msg");
                // The bitmap is null when frame extraction failed; given a null model, Glide shows
                // the error drawable set here.
                if (ivYugao != null) {
                    RequestOptions mOptions = new RequestOptions()
                            .error(R.drawable.img_news_flash_cktp)
                            .placeholder(R.drawable.img_news_flash_cktp);
                    Glide.with(base).load(bit).apply(mOptions).into(ivYugao);
                }
            }

            // Returning false lets Handler also run its own handleMessage after this callback.
            return false;
        }
    });


    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the intent has no "id" extra; every later request and the TRTC room
        // use this value.
        mId = getIntent().getIntExtra("id", 0);
        mContent = getIntent().getStringExtra("content");
        getIntent().getStringExtra("coverUrl");
        getIntent().getStringExtra("url");
        getIntent().getIntExtra("liveState", 1);
        // The preview image stays visible until getData decides what the video area shows.
        ivYugao.setVisibility(View.VISIBLE);

        mTitleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        setWindowStatusBarColor(base, R.color.black);

        // Three titles, in the same order as the fragments added in getData.
        mTitleList.add("相关内容");
        mTitleList.add("互动");
        mTitleList.add("文字直播");

    }

    /**
     * 设置状态栏颜色
     */
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        // Colours the status bar on API 21 and above; older devices are left unchanged.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(colorResId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Requests the room detail with the user's token and mId, then rebuilds the whole screen
        // from the reply. It runs from initView and again from usrInfoUpdate, so each step below
        // has to work when repeated on the same activity.
        HttpParams mParams = new HttpParams();
        mParams.put("token", tools.getToken(base));
        mParams.put("id", mId);

        HttpBean mHttpBean = new HttpBean();
        mHttpBean.setHttpGetType(142);
        mHttpBean.setHttpurl(SeverUrl.GET_LIVE_ROOM_DETAIL);
        mHttpBean.setFailnetworkd(failnetworkd);
        mHttpBean.setHttpParams(mParams);

        NetworkRequestUtils.getInstance().startHttpRequest(base, mHttpBean, LiveDetailDto.class, new MyBaseMvpView<LiveDetailDto>() {

            @Override
            public void onSuccessShowData(LiveDetailDto dto) {
                super.onSuccessShowData(dto);
                // Replies arriving after finish() are ignored, so no views are touched on a
                // closing activity.
                if (isFinishing()) return;
                if (superVodPlayerView != null) {
                    // Stops whatever an earlier load started before the player gets a new model.
                    superVodPlayerView.resetPlayer();
                }
                mDetailData = dto.data;


                if (mDetailData != null) {
                    // While the room is live (liveState 2) the follow button cannot be pressed.
                    tvGuanzhu.setEnabled(mDetailData.liveState == 2 ? false : true);

                    if (mDetailData.liveState == 2) {
                        GlideBean mBean = new GlideBean(mDetailData.coverUrl, ivYugao,
                                R.drawable.img_news_flash_cktp);
                        GlobalTools.getInstance().loadUrlImage(base, mBean);
                    }


                    // Cleared first so a second load replaces the three pages instead of appending
                    // three more.
                    fragmentList.clear();
                    //==== 相关内容 ====
                    mContentFragment = new ContentFragment();
                    // ContentFragment gets the room content under "content"; TextLiveFragment
                    // below gets the start time under "startTime".
                    Bundle bundle = new Bundle();
                    bundle.putString("content", mDetailData.content);
                    mContentFragment.setArguments(bundle);
                    fragmentList.add(mContentFragment);
                    //==== 互动 ====
                    fragmentList.add(new HudongFragment());
                    //==== 文字直播 ====
                    TextLiveFragment textLiveFragment = new TextLiveFragment();
                    Bundle textBundle = new Bundle();
                    textBundle.putString("startTime", mDetailData.startTime);
                    textLiveFragment.setArguments(textBundle);
                    fragmentList.add(textLiveFragment);

                    // A fresh adapter on each load; setting the offscreen limit to the list size
                    // (3) keeps every page alive while swiping between tabs.
                    vpLive.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), mTitleList, fragmentList));
                    liveTab.setViewPager(vpLive);
                    vpLive.setOffscreenPageLimit(fragmentList.size());
                    liveTab.setCurrentTab(0);
                    vpLive.setCurrentItem(0);

                    // Indents only the first line of the title by 40dp; later lines start at the
                    // left edge because the rest margin is 0.
                    LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(DensityUtil.dp2px(40), 0);
                    SpannableString spannableString = new SpannableString(mDetailData.title);
                    spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    tvTitle.setText(spannableString);

                    tvTime.setText(mDetailData.getStartTime());
                    mDetailData.setStatus(tvLiveStatus);
                    mIsBanned = mDetailData.isBanned;

                    // isAttention 1 shows the followed state; any other value shows the follow
                    // button.
                    tvGuanzhu.setVisibility(mDetailData.isAttention == 1 ? View.GONE : View.VISIBLE);
                    tvyiGuanzhu.setVisibility(mDetailData.isAttention == 1 ? View.VISIBLE : View.GONE);
                    mModel = new SuperPlayerModel();
                    mModel.coverUrl = mDetailData.coverUrl;
                    mModel.multiURLs = new ArrayList<>();
                    String url = "";
                    // Live branch: the player gets a stream URL built from mId, and the cover and
                    // play overlay are hidden.
                    if (mDetailData.liveState == 2) {
                        mTvType.setText("直播");
                        mTvType.setBackgroundResource(R.drawable.bg_f96452_4r);

                        url = "http://app.example/live/" + mId + ".flv";
                        ivYugao.setVisibility(View.GONE);
                        mRlPlay.setVisibility(View.GONE);

                        // readPermission 2 marks a room whose free watching is limited for users
                        // of member grade 1; other grades play without a limit and their stored
                        // count is cleared.
                        if (mDetailData.readPermission == 2) {
                            // Removes any tick left from an earlier load, so only one timer counts
                            // at a time.
                            handler.removeCallbacks(timer_runnable);
                            if (tools.getUserinfo(base).getMemberGrade() == 1) {
                                // 已观看的秒数
                                String liveRoomId = SPUtils.get().getString(tools.getUserinfo(base).getId() + "liveRoomId = " + mId);
                                if (StringUtil.isEmpty(liveRoomId)) {
                                    timerCounter = 0;
                                } else {
                                    timerCounter = Integer.parseInt(liveRoomId);
                                }
                                // freeTime is in minutes. Example: freeTime 5 gives a 300-second
                                // limit; a stored 120 starts the timer from 120, while a stored
                                // 300, or freeTime 0, shows the membership bar at once.
                                if (timerCounter >= mDetailData.freeTime * 60 || mDetailData.freeTime == 0) {
                                    mLlVip.setVisibility(View.VISIBLE);
                                    ivYugao.setVisibility(View.VISIBLE);
                                    // Returning here skips enterRoom, playback and the player
                                    // callbacks, so the video area keeps only the preview image.
                                    return;
                                }

                                // First tick one second from now; timer_runnable then reschedules
                                // itself every second until the limit.
                                handler.postDelayed(timer_runnable, 1000);
                            } else {
                                mLlVip.setVisibility(View.GONE);
                                // Grades other than 1 are not limited, so their stored count is
                                // reset to an empty string.
                                SPUtils.get().put(tools.getUserinfo(base).getId() + "liveRoomId = " + mId, "");
                            }

                        }

                        // Reached by every live load that was not stopped by the free-time check
                        // above.
                        enterRoom();

                    } else if (mDetailData.liveState == 3) {
                        mTvType.setText("回放");
                        mTvType.setBackgroundResource(R.drawable.bg_3d_4r);
                        String playbackUrl = "";
                        // The last entry of breakVideoUrls is played; an empty list leaves
                        // playbackUrl empty, and the cover image is shown instead of a video
                        // frame.
                        if (mDetailData.getBreakVideoUrls().size() > 0) {
                            playbackUrl = mDetailData.getBreakVideoUrls().get(mDetailData.getBreakVideoUrls().size() - 1);
                        }
                        mModel.coverUrl = playbackUrl;
                        if (StringUtil.isEmpty(playbackUrl)) {
                            GlideBean mBean = new GlideBean(mDetailData.coverUrl, ivYugao);
                            tools.loadUrlImage(base, mBean);

                        } else {
                            // For a non-empty URL, the preview image shows a frame grabbed in the
                            // background by getNetVideoBitmap.
                            getNetVideoBitmap(playbackUrl);
                        }
                        url = playbackUrl;
                    } else {
                        mTvType.setText("预告");
                        mTvType.setBackgroundResource(R.drawable.bg_f5a45d_4r);
                        // Any liveState other than 2 and 3 lands here: the top area wraps its
                        // content and the player is hidden until the step below shows it for a
                        // non-empty URL.
                        mFlTop.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        superVodPlayerView.setVisibility(View.GONE);

                        url = mDetailData.foreShowVideoUrl;
                        ivYugao.setVisibility(View.VISIBLE);
                        if (StringUtil.isEmpty(url)) {
                            GlideBean mBean = new GlideBean(mDetailData.coverUrl, ivYugao);
                            tools.loadUrlImage(base, mBean);

                        } else {
                            getNetVideoBitmap(url);
                        }
                        mModel.coverUrl = url;
                    }

                    // 非预告、需会员权限、普通用户且没有免费时长时只显示开通会员
                    if (mDetailData.liveState == 1 || mDetailData.readPermission != 2
                            || tools.getUserinfo(base).getMemberGrade() != 1 || mDetailData.freeTime != 0) {
                        // Reached unless all of these hold: the room is not in state 1,
                        // readPermission is 2, the member grade is 1 and freeTime is 0. A live
                        // room in that state already returned above, so the else branch stops
                        // rooms such as liveState 3 with freeTime 0 for a grade-1 user.
                        mModel.url = url;

                        mModel.title = mDetailData.title;
                        if (mDetailData.liveState != 2) {
                            // liveState 1 or 3 with an empty URL only hides the overlay and
                            // nothing starts; otherwise the preview image is hidden and the player
                            // is shown and started.
                            if (StringUtil.isEmpty(url) && mDetailData.liveState == 1 || StringUtil.isEmpty(url) && mDetailData.liveState == 3) {
                                mRlPlay.setVisibility(View.GONE);
                            } else {
                                mRlPlay.setVisibility(View.GONE);
                                ivYugao.setVisibility(View.GONE);
                                superVodPlayerView.setVisibility(View.VISIBLE);
                                superVodPlayerView.playWithModel(mModel);
                            }
                        } else {
                            // Live streams are played with seeking locked.
                            superVodPlayerView.setLockSeek(true);
                            superVodPlayerView.playWithModel(mModel);
                        }

                    } else {
                        // Only the membership bar is shown; the return also skips installing the
                        // player callbacks below.
                        mLlVip.setVisibility(View.VISIBLE);
                        return;
                    }

                    // Installed on every successful load that reaches playback; entering and
                    // leaving full screen toggle isFullPlay and resize the layout through
                    // showView.
                    superVodPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
                        @Override
                        public void onStartFullScreenPlay() {
                            // Close and share buttons are hidden during full-screen play and
                            // restored in onStopFullScreenPlay.
                            mLlClose.setVisibility(View.GONE);
                            mIvShare.setVisibility(View.GONE);
                            tools.logD("==========onStartFullScreenPlay");
                            isFullPlay = true;
                            showStatusView(false);
                            showView();
                        }

                        @Override
                        public void onStopFullScreenPlay() {
                            // isFullPlay must change before showView, which reads it to pick the
                            // layout.
                            isFullPlay = false;
                            tools.logD("==========onStopFullScreenPlay");
                            showView();
                            setFullScreen();
                            mLlClose.setVisibility(View.VISIBLE);
                            mIvShare.setVisibility(View.VISIBLE);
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
                        public void onPlayStatus(int status) {

                        }
                    });
                    // onPlayProgess enforces the same free-time limit as timer_runnable, using the
                    // player's progress callbacks.
                    superVodPlayerView.setPlayerCallback(new SuperPlayerView.OnSuperPlayerCallback() {
                        /**
                         * 「播放结束」
                         */
                        @Override
                        public void onPlayEnd() {

                        }

                        @Override
                        public void onPlayProgess(int time) {

                            // Each progress callback also advances timerCounter; the limit counts
                            // as reached when either that count or the reported time hits freeTime
                            // * 60 in a readPermission 2 room. Example: freeTime 2 stops a grade-1
                            // user once time reaches 120.
                            timerCounter++;

                            if ((timerCounter >= mDetailData.freeTime * 60 || time >= mDetailData.freeTime * 60) && mDetailData.readPermission == 2) {
                                if (tools.getUserinfo(base).getMemberGrade() == 1) {
                                    if (isFinishing()) return;
                                    if (isFullPlay) {
                                        // Full screen is left first, so the membership bar and
                                        // preview image appear in the normal layout.
                                        superVodPlayerView.outfull();
                                    }
                                    mLlVip.setVisibility(View.VISIBLE);
                                    ivYugao.setVisibility(View.VISIBLE);
                                    superVodPlayerView.resetPlayer();
                                }
                            }
                        }

                        /**
                         * 直播进度条回调
                         */
                        @Override
                        public void onLivePlayProgess(int time) {

                        }
                    });
                }
            }

            @Override
            public void onfailShow(String message) {
                super.onfailShow(message);
                tools.showToast(base, "获取失败");
            }
        });
    }

    /**
     * 关注/取消关注
     */
    private void updateAttentionStatus(final int status) {
        // Sends the follow state for this room: 1 follows and 2 unfollows, as the button handlers
        // pass them. The buttons change only in the success callback, so a failed request leaves
        // them as they were and shows the server's message.
        HttpParams mParams = new HttpParams();
        mParams.put("token", tools.getToken(base));
        mParams.put("liveRoomId", mId);
        mParams.put("state", status);

        HttpBean mHttpBean = new HttpBean();
        mHttpBean.setHttpGetType(141);
        mHttpBean.setHttpurl(SeverUrl.ADD_LIVE_ATTENTION);
        mHttpBean.setViewType(132);
        mHttpBean.setHttpParams(mParams);

        NetworkRequestUtils.getInstance().startHttpRequest(base, mHttpBean, YxDataBean.class, new MyBaseMvpView<YxDataBean>() {

            @Override
            public void onSuccessShowData(YxDataBean result) {
                super.onSuccessShowData(result);
                if (status == 1) {
                    tvyiGuanzhu.setVisibility(View.VISIBLE);
                    tvGuanzhu.setVisibility(View.GONE);

                    tools.showToast(base, "关注成功，将给您推送开播提醒");
                } else if (status == 2) {
                    tvyiGuanzhu.setVisibility(View.GONE);
                    tvGuanzhu.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onfailShow(String message) {
                super.onfailShow(message);
                tools.showToast(base, message);
            }
        });
    }


    @Override
    public void onDestroy() {
        if (superVodPlayerView != null) {
            superVodPlayerView.onPause();
            superVodPlayerView.resetPlayer();
        }

        mFlTop.removeView(superVodPlayerView);
        super.onDestroy();
        // Drops frame messages still queued for ivYugao.
        mHandler.removeCallbacksAndMessages(null);
        if (mTRTCCloud != null) {
            // Leaves the room in case the delayed exit from onEnterRoom has not run yet, then
            // detaches this listener from the shared TRTC instance.
            mTRTCCloud.exitRoom();
            mTRTCCloud.setListener(null);
        }
        if (timer_runnable != null) {
            handler.removeCallbacks(timer_runnable);
        }

        // Balances the addLiveRoomNum call made in initView.
        reduceLiveRoomNum();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // Keeps the screen on while this activity is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The TRTC instance is shared and tied to the application context rather than this
        // activity.
        mTRTCCloud = TRTCCloud.sharedInstance(getApplicationContext());
        superVodPlayerView = SuperPlayerView.getInstance(this);
        // Index 0 puts the player beneath the other children of mFlTop, which FrameLayout draws
        // later and therefore on top.
        mFlTop.addView(superVodPlayerView, 0);
        mTRTCCloud.setListener(trtcCloudListener);
        EventBus.getDefault().register(this);

        if (superVodPlayerView != null) {
            superVodPlayerView.resetPlayer();
        }
        // Loading starts here and is repeated from usrInfoUpdate.
        getData();
        addLiveRoomNum();

    }

    /**
     * Initialises the IM SDK, logs the current user in once connected, creates or joins a chat
     * group named after mId, and enters the TRTC room after the group step succeeds. Each step
     * starts only inside the previous step's success callback.
     */
    private void initRctc() {
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        //日志等级
        config.setLogLevel(3);
        V2TIMManager.getInstance().initSDK(
                this,
                GenerateTestUserSig.SDKAPPID,
                config,
                new V2TIMSDKListener() {
                    @Override
                    public void onConnecting() {
                    }

                    @Override
                    public void onConnectFailed(int code, String error) {
                        tools.showToast(base, error);
                    }

                    @Override
                    public void onConnectSuccess() {
                        String imUserId = tools.getUserinfo(base).getId();
                        // The IM login uses the same user id and on-device signature as enterRoom.
                        V2TIMManager.getInstance().login(imUserId, GenerateTestUserSig.genTestUserSig(imUserId), new V2TIMCallback() {
                            @Override
                            public void onError(int code, String desc) {
                                tools.showToast(base, "登录IM失败，所有功能不可用[" + code + "]" + desc);
                            }

                            @Override
                            public void onSuccess() {
                                V2TIMManager imManager = V2TIMManager.getInstance();
                                // The group's id and name are both mId as text.
                                imManager.createGroup(
                                        "AVChatRoom",
                                        String.valueOf(mId),
                                        String.valueOf(mId),
                                        new V2TIMValueCallback<String>() {
                                            @Override
                                            public void onSuccess(String groupId) {
                                                tools.showToast(base, "进入群组");
                                                enterRoom();
                                            }

                                            @Override
                                            public void onError(int code, String desc) {
                                                tools.showToast(base, desc);
                                                // Error code 10025 is handled as a successful
                                                // creation: calling onSuccess shows the toast and
                                                // enters the room, and its "success" argument is not
                                                // used. Any other error falls back to joining the
                                                // group with the same id.
                                                if (code == 10025) {
                                                    onSuccess("success");
                                                } else {
                                                    imManager.joinGroup(String.valueOf(mId),
                                                            String.valueOf(mId),
                                                            new V2TIMCallback() {
                                                                @Override
                                                                public void onSuccess() {
                                                                    enterRoom();
                                                                }

                                                                @Override
                                                                public void onError(int code, String desc) {
                                                                }
                                                            });
                                                }
                                            }
                                        });
                            }
                        });
                    }
                });
    }

    /**
     * 上下两个容器切换
     */
    private void showView() {
        // Switches between the full-screen layout (content hidden, top area fills the parent) and
        // the normal layout (content visible, top area 254dp high), depending on isFullPlay.
        if (isFullPlay) {
            llContentView.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = mFlTop.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mFlTop.setLayoutParams(layoutParams);
        } else {
            llContentView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mFlTop.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(254);
            mFlTop.setLayoutParams(layoutParams);
        }
    }

    /**
     * Click handler that ButterKnife binds to the six listed views.
     */
    @OnClick({R.id.tv_vip, R.id.iv_play, R.id.tvGuanzhu, R.id.tvyiGuanzhu, R.id.iv_share, R.id.llClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_vip:
                IntentTools.startOpeningVipActivity(base, false);
                break;
            case R.id.iv_play:
                // Hides the play overlay and preview image; playback itself is started in getData.
                mRlPlay.setVisibility(View.GONE);
                ivYugao.setVisibility(View.GONE);
                break;
            case R.id.iv_share:
                // The share dialog reads the room title, id and cover, so sharing waits until a
                // detail has loaded.
                if (mDetailData != null) {
                    getShareImageData();
                }
                break;
            case R.id.tvGuanzhu:
                updateAttentionStatus(1);
                break;
            case R.id.tvyiGuanzhu:
                updateAttentionStatus(2);
                break;
            case R.id.llClose:
                // The close button goes through onBackPressed rather than the key path in
                // onKeyDown.
                onBackPressed();
                break;
        }
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_live_details;
    }

    /**
     * 「重新开始播放」
     */
    @Override
    protected void onResume() {
        // Resumes the player when its state is 1 and switches mode 3 back to mode 1; in mode 2 the
        // system bars are hidden again, and live rooms then call liveResume.
        super.onResume();

        if (superVodPlayerView.getPlayState() == 1) {
            superVodPlayerView.onResume();
            if (superVodPlayerView.getPlayMode() == 3) {
                superVodPlayerView.requestPlayMode(1);
            }
        }
        if (superVodPlayerView.getPlayMode() == 2) {
            View decorView = getWindow().getDecorView();
            if (decorView == null) return;
            // API 12 to 18 use the old GONE value; from API 19 the immersive sticky flags hide the
            // navigation and status bars until the user swipes.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
                decorView.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //for new api versions.
                int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(uiOptions);
            }

        }
        if (mDetailData != null) {
            if (superVodPlayerView != null) {
                if (mDetailData.liveState == 2) {
                    superVodPlayerView.liveResume();
                }
            }
        }

    }

    /**
     * 「暂停播放」
     */
    @Override
    protected void onPause() {
        // Pauses the player unless it is in mode 3, and live rooms also call livePause, in step
        // with onResume.
        super.onPause();
        if (superVodPlayerView.getPlayMode() != 3) {
            superVodPlayerView.onPause();
        }
        if (mDetailData != null) {
            if (superVodPlayerView != null) {
                if (mDetailData.liveState == 2) {
                    superVodPlayerView.livePause();
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in full screen only leaves full screen; otherwise the player is released, reset
        // unless in mode 3, and the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isFullPlay) {
                superVodPlayerView.outfull();
            } else {
                if (superVodPlayerView != null) {
                    superVodPlayerView.release();
                    if (superVodPlayerView.getPlayMode() != 3) {
                        superVodPlayerView.resetPlayer();
                    }
                }

                finish();
            }

            // Returning without calling super for the back key keeps the Activity's own back
            // handling from running as well.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives EnUserInfo events on the main thread; status 303 reloads the room, so getData reads
     * the member grade again and recomputes playback and the membership bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void usrInfoUpdate(EnUserInfo info) {
        if (info.getStatus() == 303) {
            getData();
        }
    }

    /**
     * Fetches the liveRoomUrl used as the poster background, then opens the share dialog; on
     * failure only the base handling in super.onfailShow runs and no dialog opens.
     */
    private void getShareImageData() {
        HttpBean mHttpBean = new HttpBean();
        mHttpBean.setHttpGetType(142);
        mHttpBean.setHttpurl(SeverUrl.GET_GYWM);
        mHttpBean.setViewType(132);
        mHttpBean.setFailnetworkd(failnetworkd);

        NetworkRequestUtils.getInstance().startHttpRequest(base, mHttpBean, GywmParser.class, new MyBaseMvpView<GywmParser>() {

            @Override
            public void onSuccessShowData(GywmParser bean) {
                super.onSuccessShowData(bean);
                String liveRoomUrl = bean.getData().getLiveRoomUrl();
                showShareVip(liveRoomUrl);
            }

            @Override
            public void onfailShow(String message) {
                super.onfailShow(message);

            }
        });
    }

    /**
     * Builds the share poster (title, cover, background from liveRoomUrl, QR code) inside a dialog
     * and wires a grid of share targets to it. It reads mDetailData, which onViewClicked checks
     * before starting the request.
     */
    private void showShareVip(String liveRoomUrl) {
        ComSetViewDialog.newInstance()
                .setLayoutId(R.layout.dialog_share_live)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(DialogViewHolder holder, final BaseDialog dialog) {

                        ImageView ivShareBg = holder.getView(R.id.ivShareBg);
                        ImageView ivEwmCode = holder.getView(R.id.inEwmCode);
                        ImageView ivBg = holder.getView(R.id.iv_bg);
                        LinearLayout llCloseBtn = holder.getView(R.id.llClose);
                        TextView tvTitleView = holder.getView(R.id.tv_title);
                        LinearLayout llShareView = holder.getView(R.id.llShareView);
                        GridView gvShareMenu = holder.getView(R.id.gvShareMenu);
                        tvTitleView.setText(mDetailData.title);

                        // The QR code is a 46dp square encoding a download page that carries this
                        // room's id.
                        int qrSize = tools.dp2px(46, base);
                        ivEwmCode.setImageBitmap(tools.createQRImage(SeverUrl.SHRAER_INFORMATION + "/download.html?id=" + mDetailData.id + "&type=4", qrSize, qrSize, null));
                        GlideBean mBean = new GlideBean(mDetailData.coverUrl, ivShareBg, R.drawable.bg_live_place);
                        GlideBean mBean1 = new GlideBean(liveRoomUrl, ivBg, R.drawable.live_share_bg);
                        tools.loadUrlImage(base, mBean);
                        tools.loadUrlImage(base, mBean1);

                        // 分享列表适配器
                        final NewsFlashShareAdapter mNewsFlashShareAdapter = new NewsFlashShareAdapter(base);
                        // Each item's id, not its grid position, selects the action in
                        // onItemClick: 0 saves the poster, 1 and 2 share it through ShareTools, 3
                        // shares through Umeng after an app check.
                        mNewsFlashShareAdapter.addItem(new NewsFlashShareBean(R.drawable.icon_download, 0));

                        mNewsFlashShareAdapter.addItem(new NewsFlashShareBean(R.drawable.ic_wechat, 1));

                        mNewsFlashShareAdapter.addItem(new NewsFlashShareBean(R.drawable.icon_friend, 2));

                        mNewsFlashShareAdapter.addItem(new NewsFlashShareBean(R.drawable.icon_sina, 3));

                        gvShareMenu.setAdapter(mNewsFlashShareAdapter);
                        // The bean carries a fixed title and content and a register link with the
                        // user's id; the share paths below only set its image.
                        final ShareBean mShareBean = new ShareBean();
                        mShareBean.setContent("示例应用");
                        mShareBean.setTitle("示例应用");
                        mShareBean.setUrl("https://www.app.example/register/index.html?id=" + tools.getUserinfo(base).getId());
                        final ShareTools mShareTools = new ShareTools(base, mShareBean);

                        llCloseBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        gvShareMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Reads the id from the adapter item, so reordering the items does
                                // not change their actions.
                                int state = mNewsFlashShareAdapter.getItem(position).getId();
                                switch (state) {
                                    case 0:

                                        // Saves llShareView as an image through the tools helper;
                                        // the path callback does nothing.
                                        tools.setBitmapFromViewPermissions(base, llShareView, new LoadImagePathIble() {
                                            @Override
                                            public void onLoadImageCallBck(String path) {

                                            }
                                        });


                                        break;
                                    // 微信好友
                                    case 1:
                                        // Renders the poster only if no bitmap is cached yet.
                                        if (mBitmap == null) {
                                            mBitmap = tools.loadBitmapFromView(llShareView);
                                        }
                                        mShareBean.setImageBitmap(mBitmap);
                                        mShareTools.shareImage(0, mBitmap);

                                        break;
                                    // 微信朋友圈
                                    case 2:
                                        if (mBitmap == null) {
                                            mBitmap = tools.loadBitmapFromView(llShareView);
                                        }
                                        mShareBean.setImageBitmap(mBitmap);
                                        mShareTools.shareImage(1, mBitmap);
                                        break;
                                    case 3:

                                        // Checks that the target app's package is installed before
                                        // sharing; otherwise only a toast is shown.
                                        if (tools.checkApkExist(base, "com.sina.weibo")) {

                                            if (mBitmap != null) {
                                                shareUM(mBitmap, SHARE_MEDIA.SINA);
                                            } else {
                                                mBitmap = tools.loadBitmapFromView(llShareView);
                                                shareUM(mBitmap, SHARE_MEDIA.SINA);
                                            }
                                        } else {
                                            tools.showToast(base, "您的手机尚未安装新浪微博APP");
                                        }
                                        break;
                                    case 4:
                                        if (mBitmap != null) {
                                            shareUM(mBitmap, SHARE_MEDIA.QQ);
                                        } else {
                                            mBitmap = tools.loadBitmapFromView(llShareView);
                                            shareUM(mBitmap, SHARE_MEDIA.QQ);
                                        }
                                        break;
                                }
                            }
                        });

                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Sends the bitmap as an image through Umeng's ShareAction to the given platform;
     * shareListener reports the outcome.
     */
    private void shareUM(Bitmap mBitmap, SHARE_MEDIA mMedia) {
        UMImage imagebitmap = new UMImage(base, mBitmap);
        new ShareAction(base)
                .withMedia(imagebitmap)
                .setPlatform(mMedia)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Reports Umeng share outcomes as toasts; the error toast appends the throwable's message.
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
     * Grabs a frame near the one-second mark of a remote video on a new thread and hands it to
     * mHandler, which puts it into ivYugao. URLs ending in "mp4" use the platform
     * MediaMetadataRetriever, all others FFmpegMediaMetadataRetriever.
     */
    private void getNetVideoBitmap(final String videoUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (videoUrl.endsWith("mp4")) {
                    //初始化MediaMetadataRetriever
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    Bitmap bitmap = null;
                    // OPTION_CLOSEST_SYNC takes the key frame nearest to 1,000,000 microseconds;
                    // the FFmpeg path below uses OPTION_CLOSEST for the frame nearest in time.
                    try {
                        //根据视频地址获取画面
                        mmr.setDataSource(videoUrl, new HashMap<String, String>());
                        //获得第1秒处的图片
                        bitmap = mmr.getFrameAtTime(1000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block releases the retriever and sends the message even when
                        // no frame was read, so ivYugao then receives a null bitmap; only an
                        // exception thrown by release stops the send.
                        try {
                            mmr.release();
                            Message msg = new Message();
                            msg.what = 1;
                            Bundle b = new Bundle();// 存放数据
                            b.putParcelable("msg", bitmap);
                            msg.setData(b);
                            mHandler.sendMessage(msg); // 向Handler发送消息
                        } catch (RuntimeException | java.io.IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    FFmpegMediaMetadataRetriever mediaMetadataRetriever = new FFmpegMediaMetadataRetriever();
                    Bitmap bitmap = null;
                    try {
                        mediaMetadataRetriever.setDataSource(videoUrl, new HashMap<String, String>());
                        bitmap = mediaMetadataRetriever.getFrameAtTime(1000000, FFmpegMediaMetadataRetriever.OPTION_CLOSEST);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            mediaMetadataRetriever.release();
                            Message msg = new Message();
                            msg.what = 1;
                            Bundle b = new Bundle();// 存放数据
                            b.putParcelable("msg", bitmap);
                            msg.setData(b);
                            mHandler.sendMessage(msg); // 向Handler发送消息
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Seconds watched in this room by the current user: restored from SPUtils in getData and
     * advanced by timer_runnable and by onPlayProgess.
     */
    private int timerCounter;
    /**
     * Created with the activity on the main thread, so timer_runnable touches views on the UI
     * thread.
     */
    Handler handler = new Handler();
    // 每秒累计并保存观看时长，到达免费时长后停止播放
    Runnable timer_runnable = new Runnable() {

        @Override
        public void run() {
            // Each tick adds one second and saves the total, so leaving and reopening the room
            // resumes from the stored count.
            timerCounter++;

            SPUtils.get().put(tools.getUserinfo(base).getId() + "liveRoomId = " + mId, timerCounter + "");

            // Equality is tested, so the limit fires only on the tick that lands exactly on
            // freeTime * 60; getData starts the timer only while the count is below it. Example:
            // freeTime 1 stops on the tick that reaches 60.
            if (timerCounter == mDetailData.freeTime * 60) {

                if (isFinishing()) return;

                if (mLlVip != null) {
                    if (isFullPlay) {
                        superVodPlayerView.outfull();
                    }
                    mLlVip.setVisibility(View.VISIBLE);
                    ivYugao.setVisibility(View.VISIBLE);
                    superVodPlayerView.resetPlayer();

                }
                // Clears any other pending tick; this run did not reschedule itself.
                if (timer_runnable != null) {
                    handler.removeCallbacks(timer_runnable);
                }
            } else {
                // Below the limit the runnable posts itself again for the next second.
                handler.postDelayed(timer_runnable, 1000);
            }


        }
    };

    /**
     * 添加直播间人数
     */
    private void addLiveRoomNum() {
        // Tells the server one more viewer is in room mId; the reply is ignored. Paired with
        // reduceLiveRoomNum in onDestroy.
        HttpParams mParams = new HttpParams();
        mParams.put("token", tools.getToken(base));
        mParams.put("roomId", mId);

        HttpBean mHttpBean = new HttpBean();
        mHttpBean.setHttpGetType(141);
        mHttpBean.setHttpurl(SeverUrl.ADD_LIVE_ROOMNUM);
        mHttpBean.setHttpParams(mParams);

        NetworkRequestUtils.getInstance().startHttpRequest(base, mHttpBean, LiveDetailDto.class, new MyBaseMvpView<LiveDetailDto>() {

            @Override
            public void onSuccessShowData(LiveDetailDto bean) {
                super.onSuccessShowData(bean);

            }

            @Override
            public void onfailShow(String message) {
                super.onfailShow(message);

            }
        });
    }

    /**
     * 减少直播间人数
     */
    private void reduceLiveRoomNum() {
        // Tells the server a viewer has left room mId; sent from onDestroy, and its reply is
        // ignored.
        HttpParams mParams = new HttpParams();
        mParams.put("token", tools.getToken(base));
        mParams.put("roomId", mId);

        HttpBean mHttpBean = new HttpBean();
        mHttpBean.setHttpGetType(141);
        mHttpBean.setHttpurl(SeverUrl.REDUCE_LIVE_ROOMNUM);
        mHttpBean.setHttpParams(mParams);

        NetworkRequestUtils.getInstance().startHttpRequest(base, mHttpBean, LiveDetailDto.class, new MyBaseMvpView<LiveDetailDto>() {

            @Override
            public void onSuccessShowData(LiveDetailDto bean) {
                super.onSuccessShowData(bean);

            }

            @Override
            public void onfailShow(String message) {
                super.onfailShow(message);

            }
        });
    }
}
