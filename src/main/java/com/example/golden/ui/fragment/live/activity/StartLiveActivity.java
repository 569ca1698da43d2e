/*
 * Runs a landscape live-streaming room screen on the TRTC SDK for two roles: the host (intent type
 * 0) and a viewer (type 1). initView gets the shared TRTCCloud, registers trtcCloudListener, sets
 * up the chat and member adapters and asks for permissions. The host enters the room on tapping
 * start; a viewer enters once every permission is granted. Co-streaming is negotiated through
 * custom command messages, built by sendCmd and sendTargetCmd and parsed in onRecvCustomCmdMsg,
 * and each linked user gets a tile in mGridLayout. addVideo and deleteVideo resize the grid to the
 * tile count, and setMixConfig rebuilds the mixed-stream layout from those same tiles and
 * mMainUserId. Room detail, viewer count, chat, live state and chat ban come from
 * NetworkRequestUtils callbacks, and a Handler polls the viewer count every five seconds until
 * onDestroy.
 */
package com.example.golden.ui.fragment.live.activity;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.base.RetJsonBean;
import com.example.golden.interfaces.CustomTipIble;
import com.example.golden.tools.DialogTools;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.fragment.live.GenerateTestUserSig;
import com.example.golden.ui.fragment.live.adapter.HuDongAdapter2;
import com.example.golden.ui.fragment.live.adapter.LiveMemberAdapter;
import com.example.golden.ui.fragment.live.bean.LiveDetailDto;
import com.example.golden.ui.fragment.live.bean.LiveTimeBean;
import com.example.golden.ui.fragment.my.bean.LoginParser;
import com.example.golden.ui.fragment.my.bean.UserInfo;
import com.example.golden.ui.fragment.my.bean.YxDataBean;
import com.example.golden.view.CompressHelper.StringUtil;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.demo.beauty.view.BeautyPanel;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hands itself to AAAPresentr in createPresenter as the NullView, while the room logic below calls
 * the SDK and NetworkRequestUtils directly.
 */
public class StartLiveActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {
    private static final String TAG = StartLiveActivity.class.getSimpleName();

    @BindView(R.id.video_main)
    TXCloudVideoView mVideoMain;
    @BindView(R.id.grid_layout)
    GridLayout mGridLayout;
    @BindView(R.id.ll_user_num)
    LinearLayout mLlUserNum;
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;
    @BindView(R.id.ll_member)
    LinearLayout mLlMember;
    @BindView(R.id.ll_beauty)
    LinearLayout mLlBeauty;
    @BindView(R.id.ll_camera)
    LinearLayout mLlCamera;
    @BindView(R.id.ll_mic)
    LinearLayout mLlMic;
    @BindView(R.id.iv_mic)
    ImageView mIvMic;
    @BindView(R.id.iv_camera)
    ImageView mIvCamera;
    @BindView(R.id.iv_beauty)
    ImageView mIvBeauty;
    @BindView(R.id.iv_ban_chat)
    ImageView mIvBanChat;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.lv_chat)
    ListView mLvChat;
    @BindView(R.id.ll_chat)
    LinearLayout mLlChat;
    @BindView(R.id.ll_member_manage)
    LinearLayout mLlMemberManage;
    @BindView(R.id.lv_member)
    ListView mLvMember;
    @BindView(R.id.beauty_panel)
    BeautyPanel mBeautyPanel;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_stop)
    TextView mTvStop;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_all_audio_ban)
    TextView mTvAllAudioBan;
    @BindView(R.id.tv_user_num)
    TextView mTvUserNum;

    /**
     * Shared SDK instance obtained in initView; onDestroy checks it for null before tearing the
     * room down, so teardown is skipped if initView never ran.
     */
    private TRTCCloud mTRTCCloud;
    /**
     * Camera choice passed to every startLocalPreview call in this class.
     */
    private boolean mIsFrontCamera = true;
    private TXBeautyManager mBeautyManager;
    private int mBeautyLevel = 9;
    /**
     * Room id from the intent extra "id", 0 if absent; it serves as the server's liveRoomId, the
     * TRTC roomId, the host's recording id and the publish stream id.
     */
    private int mId;
    /**
     * 0 on the host side and 1 on a viewer, read from the intent extra "type"; nearly every
     * command branch checks it to decide which side of the exchange this device plays.
     */
    private int mType;
    private DialogTools mDialogTools;
    private HuDongAdapter2 mLvChatAdapter;
    private LiveMemberAdapter mLvMemberAdapter;
    /**
     * User currently shown in mVideoMain; setMixConfig gives this user the whole 1280x720 canvas
     * above the grid tiles, and it is null when the big view is empty.
     */
    private String mMainUserId;
    private int mUserNum = 0;
    /**
     * User ids whose invite dialog is already showing, so repeated requests from the same id don't
     * stack dialogs; the host stores requesters, a viewer stores mAnchorId while the host's invite
     * is pending.
     */
    private List<String> mMicQueue = new ArrayList<>();
    /**
     * Set to 2 by any successful updateLiveStatus; on the host side onDestroy reports status 3
     * only when this is 2, so a host who never started sends nothing.
     */
    private int mLiveStatus;
    /**
     * Host user id from getDetail, falling back to the current user when the server reports "0";
     * used to detect the host leaving and as the viewer's invite dedupe key.
     */
    private String mAnchorId;
    /**
     * Whether the chat list's last row was visible when scrolling last stopped; getChatList
     * auto-scrolls to the newest entry only while this is true.
     */
    private boolean mIsBottom = true;
    /**
     * Chat ban state as last confirmed by the server; the ban button always requests its negation.
     */
    private boolean mIsBanned;
    /**
     * True for a pull-to-refresh reload, which suppresses the jump to the newest message so the
     * reader keeps their place.
     */
    private boolean isRefresh;

    /**
     * Receives every TRTC callback; most overrides just call super, while the ones with bodies
     * maintain the member list and tiles and handle the command protocol.
     */
    private TRTCCloudListener trtcCloudListener = new TRTCCloudListener() {

        @Override
        public void onError(final int errCode, final String errMsg, Bundle extraInfo) {
            super.onError(errCode, errMsg, extraInfo);
            Log.d(TAG, "sdk callback onError");
            // Every SDK error gets the same toast, whatever errCode and errMsg say.
            tools.showToast(base, "sdk初始化失败");
        }

        @Override
        public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
            super.onWarning(warningCode, warningMsg, extraInfo);
        }

        @Override
        public void onEnterRoom(long result) {
            super.onEnterRoom(result);
            // A negative result is the error code of a failed entry.
            tools.showToast(base, result > 0 ? "进房成功" : "进房失败");
            if (mType == 1) {

            }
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
        public void onRemoteUserEnterRoom(final String userId) {
            super.onRemoteUserEnterRoom(userId);
            // The newcomer's profile is fetched over HTTP and the member row is added in that
            // callback, so a failed lookup leaves the user out of the list.
            getUserInfo(userId);
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            super.onRemoteUserLeaveRoom(userId, reason);
            // The member row goes first, before checking whether the leaver was the host.
            removeMember(userId);
            // When the host leaves, everyone else gets a dialog whose confirm button closes this
            // screen.
            if (StringUtil.equals(userId, mAnchorId)) {
                mDialogTools.showInviteConn("主播已下线", "", "确定", new CustomTipIble() {
                    @Override
                    public void onSure() {
                        finish();
                    }

                    @Override
                    public void onRefund() {

                    }
                });
            }
        }

        @Override
        public void onUserVideoAvailable(final String userId, boolean available) {
            super.onUserVideoAvailable(userId, available);
            // Viewer side: tiles simply follow remote video availability; member rows and the
            // big-view bookkeeping are not touched here.
            if (mType == 1) {
                if (available) {
                    // addVideo sizes the grid for one more tile and returns the view unattached,
                    // so it must be added to mGridLayout before rendering into it, as here.
                    TXCloudVideoView renderView = addVideo();
                    renderView.setUserId(userId);
                    mGridLayout.addView(renderView);
                    mTRTCCloud.setRemoteViewFillMode(userId, 0);
                    mTRTCCloud.startRemoteView(userId, renderView);
                } else {
                    deleteVideo(userId);
                    // On a viewer, any remote camera going away also hides the big view, whoever
                    // was shown in it.
                    if (mVideoMain.getVisibility() == View.VISIBLE) {
                        mVideoMain.setVisibility(View.GONE);
                    }
                }
            } else {
                // Host side: a user whose camera stops leaves the big view if they were on it,
                // loses their tile (deleteVideo also refreshes the mix) and is marked not linked
                // in the member list.
                if (!available) {
                    if (StringUtil.equals(mVideoMain.getUserId(), userId)) {
                        mVideoMain.setVisibility(View.GONE);
                        mMainUserId = null;
                    }
                    deleteVideo(userId);
                    setMemberConn(userId, false);
                } else {
                    TXCloudVideoView renderView = addVideo();
                    renderView.setUserId(userId);
                    mGridLayout.addView(renderView);
                    mTRTCCloud.setRemoteViewFillMode(userId, 0);
                    mTRTCCloud.startRemoteView(userId, renderView);
                    // The member row is marked linked and the mix rebuilt so the new tile appears
                    // in the published stream.
                    setMemberConn(userId, true);
                    setMixConfig();
                }
            }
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
        public void onStatistics(TRTCStatistics trtcStatistics) {
            super.onStatistics(trtcStatistics);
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
            // Messages arriving while the activity is closing are dropped, since every handler
            // below touches views or opens dialogs.
            if (isFinishing()) return;
            // Command 2 carries "code&name&userId" as built by sendCmd: code 0 request, 1 accept,
            // 2 reject, 3 invite, 4 close link, then the sender's display name and the id of the
            // user concerned (the requester's own id for code 0).
            if (cmdID == 2) {
                String text = new String(message);
                // Payloads of two characters or fewer are ignored before splitting on &.
                if (text.length() > 2) {
                    String[] split = text.split("&");
                    String code = split[0];
                    switch (code) {
                        case "0"://连麦申请
                            // Only the host reacts to a request; split[2] is the requester's id,
                            // used both as the dedupe key and as the target of the reply.
                            if (mType == 0) {//主播
                                if (!mMicQueue.contains(split[2])) {
                                    mMicQueue.add(split[2]);
                                    mDialogTools.showInviteConn(split[1] + "发起了连麦邀请", "拒绝", "接受", new CustomTipIble() {
                                        @Override
                                        public void onSure() {
                                            // Accept replies with code 1 addressed to the
                                            // requester, who then starts its own camera; the
                                            // host's tile for them appears later through
                                            // onUserVideoAvailable.
                                            sendCmd(2, 1, split[2]);
                                            setMemberConn(split[2], true);

                                            // Dropping the requester from the queue lets a later
                                            // request from the same user open a fresh dialog.
                                            for (Iterator<String> iterator = mMicQueue.iterator(); iterator.hasNext(); ) {
                                                String item = iterator.next();
                                                if (StringUtil.equals(item, split[2])) {
                                                    iterator.remove();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onRefund() {
                                            // Reject replies with code 2 to the requester and
                                            // frees the queue entry the same way.
                                            sendCmd(2, 2, split[2]);
                                            for (Iterator<String> iterator = mMicQueue.iterator(); iterator.hasNext(); ) {
                                                String item = iterator.next();
                                                if (StringUtil.equals(item, split[2])) {
                                                    iterator.remove();
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                            break;
                        case "1"://同意连麦
                            // The accept is broadcast to the room; only the viewer named in
                            // split[2] acts on it.
                            if (mType == 1) {//观众
                                if (StringUtil.equals(split[2], tools.getUserinfo(base).getId())) {
                                     // Starts the local camera in a new tile plus the microphone,
                                     // swaps the start button for the stop button and shows the
                                     // mic, beauty and camera controls.
                                     TXCloudVideoView renderView = addVideo();
                                    renderView.setUserId(tools.getUserinfo(base).getId());
                                    mGridLayout.addView(renderView);
                                    mTRTCCloud.setLocalViewFillMode(0);
                                    mTRTCCloud.startLocalPreview(mIsFrontCamera, renderView);
                                    mTRTCCloud.startLocalAudio();
                                    mTvStart.setVisibility(View.GONE);
                                    mTvStop.setVisibility(View.VISIBLE);
                                    showOtherController(true);
                                }
                            }
                            break;
                        case "2"://拒绝连麦
                            // Any device, host or viewer, whose user id is the target shows the
                            // rejection toast with the sender's name.
                            if (StringUtil.equals(split[2], tools.getUserinfo(base).getId())) {
                                tools.showToast(base, split[1] + "拒绝了您的连麦", R.drawable.ic_open_a_live_refuse);
                            }
                            break;
                        case "3"://发起邀请
                            // Invite from the host to the viewer named in split[2]; the dialog is
                            // shown once, keyed on mAnchorId in the queue.
                            if (mType == 1) {
                                if (StringUtil.equals(split[2], tools.getUserinfo(base).getId())) {
                                    if (!mMicQueue.contains(mAnchorId)) {
                                        mMicQueue.add(mAnchorId);
                                        mDialogTools.showInviteConn(split[1] + "发起了连麦邀请", "拒绝", "接受", new CustomTipIble() {
                                            @Override
                                            public void onSure() {
                                                // Accepting starts local camera and microphone with
                                                // no reply message; the host learns of it through
                                                // onUserVideoAvailable.
                                                TXCloudVideoView renderView = addVideo();
                                                renderView.setUserId(tools.getUserinfo(base).getId());
                                                mGridLayout.addView(renderView);
                                                mTRTCCloud.startLocalPreview(mIsFrontCamera, renderView);
                                                mTRTCCloud.startLocalAudio();
                                                mTvStart.setVisibility(View.GONE);
                                                mTvStop.setVisibility(View.VISIBLE);
                                                mMicQueue.clear();
                                                showOtherController(true);
                                            }

                                            @Override
                                            public void onRefund() {
                                                // Declining answers with code 2 addressed to the
                                                // userId that sent this command.
                                                sendCmd(2, 2, userId);
                                                mMicQueue.clear();
                                            }
                                        });
                                    }
                                }
                            }
                            break;
                        case "4"://关闭连麦
                            // The host ended this viewer's link: local audio and preview stop, the
                            // viewer's own tile is removed and the controls return to the unlinked
                            // state.
                            if (mType == 1) {//观众
                                if (StringUtil.equals(split[2], tools.getUserinfo(base).getId())) {
                                    mTRTCCloud.stopLocalAudio();
                                    mTRTCCloud.stopLocalPreview();
                                    deleteVideo(tools.getUserinfo(base).getId());
                                    mTvStart.setVisibility(View.VISIBLE);
                                    mTvStop.setVisibility(View.GONE);
                                    showOtherController(false);
                                }
                            }
                            break;
                    }
                }
            } else if (cmdID == 5) {//连麦互动

                // Command 5, "userId&flag", mirrors the host's big-view choice on viewers: flag
                // "1" puts userId on mVideoMain, anything else sends them back to their tile.
                if (mType == 1) {
                    String text = new String(message);
                    if (text.length() > 2) {
                        String[] split = text.split("&");
                        if (StringUtil.equals(split[1], "1")) {
                            String otherId = split[0];
                            // If the big view already shows someone else, that user's stream is
                            // moved back into their grid tile before the new user takes the big
                            // view.
                            if (mVideoMain.getVisibility() == View.VISIBLE) {//大屏上有内容
                                String mainId = mVideoMain.getUserId();

                                if (!StringUtil.equals(otherId, mainId)) {
                                    //原大屏人员变为连麦状态
                                    mTRTCCloud.stopRemoteView(mainId);
                                    TXCloudVideoView videoViewById = getVideoViewById(mainId);
                                    mTRTCCloud.startRemoteView(mainId, videoViewById);

                                    // When the chosen user is this device, the local preview is
                                    // restarted into mVideoMain rather than a remote view.
                                    if (StringUtil.equals(split[0], tools.getUserinfo(base).getId())) {
                                        mTRTCCloud.stopLocalPreview();
                                        mVideoMain.setUserId(otherId);
                                        mTRTCCloud.startLocalPreview(mIsFrontCamera, mVideoMain);
                                    } else {
                                        mTRTCCloud.stopRemoteView(otherId);
                                        mTRTCCloud.startRemoteView(otherId, mVideoMain);
                                    }
                                }
                            } else {//大屏上无内容
                                // Big view empty: it is made visible and shows the chosen user, as
                                // local preview for self or a remote view for anyone else.
                                if (StringUtil.equals(split[0], tools.getUserinfo(base).getId())) {
                                    mTRTCCloud.stopLocalPreview();
                                    mVideoMain.setVisibility(View.VISIBLE);
                                    mVideoMain.setUserId(tools.getUserinfo(base).getId());
                                    mTRTCCloud.startLocalPreview(mIsFrontCamera, mVideoMain);
                                } else {
                                    mTRTCCloud.stopRemoteView(split[0]);
                                    mVideoMain.setVisibility(View.VISIBLE);
                                    mVideoMain.setUserId(split[0]);
                                    mTRTCCloud.startRemoteView(split[0], mVideoMain);
                                }
                            }
                        } else {
                            // Flag other than "1": the big view is hidden and the user is rendered
                            // back into the grid tile found by their id.
                            if (StringUtil.equals(split[0], tools.getUserinfo(base).getId())) {
                                mVideoMain.setVisibility(View.GONE);
                                mTRTCCloud.stopLocalPreview();

                                TXCloudVideoView videoViewById = getVideoViewById(split[0]);
                                videoViewById.setUserId(split[0]);
                                mTRTCCloud.startLocalPreview(mIsFrontCamera, videoViewById);
                            } else {
                                mVideoMain.setVisibility(View.GONE);
                                mTRTCCloud.stopRemoteView(split[0]);

                                TXCloudVideoView videoViewById = getVideoViewById(split[0]);
                                videoViewById.setUserId(split[0]);
                                mTRTCCloud.startRemoteView(split[0], videoViewById);
                            }
                        }
                    }
                }

            } else if (cmdID == 7) {//禁言或解除禁言
                // Command 7, "userId&flag", is the host muting one user: flag "1" stops and mutes
                // local audio and selects the mic icon, any other flag restores both.
                if (mType == 1) {
                    String text = new String(message);
                    if (text.length() > 2) {
                        String[] split = text.split("&");
                        if (StringUtil.equals(split[0], tools.getUserinfo(base).getId())) {
                            if (StringUtil.equals(split[1], "1")) {//禁言
                                mTRTCCloud.stopLocalAudio();
                                mIvMic.setSelected(true);
                                mTRTCCloud.muteLocalAudio(true);
                            } else {//解除禁言
                                mTRTCCloud.startLocalAudio();
                                mIvMic.setSelected(false);
                                mTRTCCloud.muteLocalAudio(false);
                            }
                        }
                    }
                }

            } else if (cmdID == 8) {//关闭或打开摄像头
                // Command 8, "userId&flag", turns the target's camera off for flag "1" and on
                // otherwise, keeping the camera icon's selected state equal to off.
                if (mType == 1) {
                    String text = new String(message);
                    if (text.length() > 2) {
                        String[] split = text.split("&");
                        if (StringUtil.equals(split[0], tools.getUserinfo(base).getId())) {
                            boolean off = StringUtil.equals(split[1], "1");
                            mTRTCCloud.muteLocalVideo(off);
                            mIvCamera.setSelected(off);
                        }
                    }
                }

            } else if (cmdID == 6) {//全体禁言
                // Command 6 has a bare "1" or "2" body from the host's all-mute buttons and
                // applies only on a viewer whose stop button is visible, i.e. one currently
                // linked.
                if (mType == 1 && mTvStop.getVisibility() == View.VISIBLE) {//只对连麦中的观众
                    String text = new String(message);
                    if (StringUtil.equals(text, "1")) {
                        mTRTCCloud.stopLocalAudio();
                        mIvMic.setSelected(true);
                        mTRTCCloud.muteLocalAudio(true);
                    } else {
                        mTRTCCloud.startLocalAudio();
                        mIvMic.setSelected(false);
                        mTRTCCloud.muteLocalAudio(false);
                    }
                }
            }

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
        }

        @Override
        public void onStopPublishing(int err, String errMsg) {
            super.onStopPublishing(err, errMsg);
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
     * Created with the looper of the thread constructing the activity, the main thread, so task
     * runs there and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Re-posts itself five seconds ahead before fetching, so polling continues whether or not
     * getUserNum succeeds; onDestroy removes it.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 5000);
            getUserNum();
        }
    };

    /**
     * Updates every member row whose userId matches; clearing the link also clears isInMain so an
     * unlinked user never shows as on the big view. Nothing changes if the adapter has no list
     * yet.
     */
    private void setMemberConn(String userId, boolean isConn) {
        List<LiveTimeBean.DataBean> list = mLvMemberAdapter.getList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                LiveTimeBean.DataBean dataBean = list.get(i);
                if (StringUtil.equals(dataBean.userId, userId)) {
                    if (!isConn) {
                        dataBean.isInMain = false;
                    }
                    dataBean.isConn = isConn;
                    mLvMemberAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Scans the whole list and removes only the last row matching userId; no match or no list
     * leaves the adapter unchanged.
     */
    private void removeMember(String userId) {
        List<LiveTimeBean.DataBean> list = mLvMemberAdapter.getList();
        int index = -1;
        for (int i = 0; list != null && i < list.size(); i++) {
            LiveTimeBean.DataBean dataBean = list.get(i);
            if (StringUtil.equals(dataBean.userId, userId)) {
                index = i;
            }
        }
        if (index >= 0) {
            mLvMemberAdapter.removeItem(index);
        }
    }

    /**
     * Removes userId's tile from the grid, then resizes the grid for the remaining count, re-slots
     * the rest so they close up in order, and refreshes the mix.
     */
    private void deleteVideo(String userId) {
        for (int i = 0; i < mGridLayout.getChildCount(); i++) {
            TXCloudVideoView video = (TXCloudVideoView) mGridLayout.getChildAt(i);
            if (StringUtil.equals(userId, video.getUserId())) {
                mGridLayout.removeView(video);
            }
        }
        //重新设置整体布局和每个小部件的宽高
        int column;
        // Columns by remaining count: two for 2 or 4 tiles, three for 3, 5 or 6, four for anything
        // else (0, 1, 7, 8); a single tile still lands at row 0, column 0.
        int childCount = mGridLayout.getChildCount();
        switch (childCount) {
            case 2:
            case 4:
                column = 2;
                break;
            case 3:
            case 5:
            case 6:
                column = 3;
                break;
            default:
                column = 4;
                break;
        }
        ViewGroup.LayoutParams params = mGridLayout.getLayoutParams();
        // One tile fills the screen; a count the switch below does not name, such as 0, keeps the
        // grid's previous size.
        if (childCount == 1) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        switch (childCount) {
            case 2:
                // Two tiles side by side want a strip half as tall as the screen is wide; if that
                // is taller than the screen, the width is capped at twice the height instead.
                // Example: 2340x1080 gives 1170 > 1080, so the grid becomes 2160 wide at full
                // height.
                if (tools.getPhoneWidth(base) / 2 > tools.getPhoneHeight(base)) {
                    params.width = tools.getPhoneHeight(base) * 2;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    params.height = tools.getPhoneWidth(base) / 2;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                break;
            case 4:
                // Four tiles in a 2x2 grid make a square as wide as the screen is tall.
                params.width = tools.getPhoneHeight(base);
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
            case 3:
                // Three in a row: height is a third of the width unless that exceeds the screen
                // height, then width becomes height/2*3. With 2340x1080, 780 < 1080, so the grid
                // is full width and 780 tall.
                if (tools.getPhoneWidth(base) / 3 > tools.getPhoneHeight(base)) {
                    params.width = tools.getPhoneHeight(base) / 2 * 3;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    params.height = tools.getPhoneWidth(base) / 3;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                break;
            case 5:
            case 6:
                // Five or six tiles: if two rows of width/3 would be taller than the screen, width
                // becomes height/2*3 at full height. Example: 2340x1080 gives 1560 > 1080, so the
                // grid is 1620 wide.
                if (tools.getPhoneWidth(base) / 3 * 2 > tools.getPhoneHeight(base)) {
                    params.width = tools.getPhoneHeight(base) / 2 * 3;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    params.height = tools.getPhoneWidth(base) / 3;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                break;
            case 7:
            case 8:
                // Seven or eight tiles compare half the width with the screen height; 2340x1080
                // gives 1170 > 1080, so the grid is 2160 wide at full height.
                int width = tools.getPhoneWidth(base) / 2;
                if (width > tools.getPhoneHeight(base)) {
                    params.width = tools.getPhoneHeight(base) * 2;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    params.height = width * 2;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                break;
        }

        mGridLayout.setLayoutParams(params);

        // Zero size with weight 1 in both specs lets GridLayout share space equally; tile i goes
        // to row i/column, column i%column, so with six tiles i=4 sits at row 1, column 1.
        for (int i = 0; i < mGridLayout.getChildCount(); i++) {
            GridLayout.LayoutParams param = (GridLayout.LayoutParams) mGridLayout.getChildAt(i).getLayoutParams();
            param.rowSpec = GridLayout.spec(i / column, 1f);
            param.columnSpec = GridLayout.spec(i % column, 1f);
            param.height = 0;
            param.width = 0;
            mGridLayout.getChildAt(i).setLayoutParams(param);
        }


        // The mix is rebuilt one second later from whatever tiles remain then.
        setMixConfig();
    }

    /**
     * Prepares a tile for one more participant without adding it: sizes the grid for childCount+1
     * tiles, gives the new view the next slot and re-slots existing tiles for the new column
     * count. The caller must add the view and start rendering.
     */
    private TXCloudVideoView addVideo() {
        int childCount = mGridLayout.getChildCount();
        int column;
        TXCloudVideoView renderView = new TXCloudVideoView(base);

        int count = childCount + 1;

        ViewGroup.LayoutParams params = mGridLayout.getLayoutParams();

        // The grid starts from full size on every call, so counts the switch leaves alone (1, or
        // above 8) end up full screen.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        if (count == 1) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        switch (count) {
            case 2:
                if (tools.getPhoneWidth(base) / 2 > tools.getPhoneHeight(base)) {
                    params.width = tools.getPhoneHeight(base) * 2;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = tools.getPhoneWidth(base) / 2;
                }
                // Column counts here agree with deleteVideo's for each tile count, so adding then
                // removing a tile restores the same arrangement.
                column = 2;
                break;
            case 4:
                params.width = tools.getPhoneHeight(base);
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                column = 2;
                break;
            case 3:
                if (tools.getPhoneWidth(base) / 3 > tools.getPhoneHeight(base)) {
                    params.width = tools.getPhoneHeight(base) / 2 * 3;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    params.height = tools.getPhoneWidth(base) / 3;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                column = 3;
                break;
            case 5:
            case 6:
                if (tools.getPhoneWidth(base) / 3 * 2 > tools.getPhoneHeight(base)) {
                    params.width = tools.getPhoneHeight(base) / 2 * 3;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    params.height = tools.getPhoneWidth(base) / 3;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                column = 3;
                break;
            case 7:
            case 8:
                int w = tools.getPhoneWidth(base) / 2;
                if (w > tools.getPhoneHeight(base)) {
                    params.width = tools.getPhoneHeight(base) * 2;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    params.height = w * 2;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                column = 4;
                break;
            default:
                column = 4;
                break;
        }

        mGridLayout.setLayoutParams(params);

        // The new view takes slot index childCount: with two tiles present the count is 3 with
        // three columns, so it lands at row 0, column 2.
        GridLayout.LayoutParams param = new GridLayout.LayoutParams(GridLayout.spec(childCount / column, 1f),
                GridLayout.spec(childCount % column, 1f));
        param.height = 0;
        param.width = 0;
        renderView.setLayoutParams(param);

        // Existing tiles are re-slotted because the column count can change; going from 3 tiles to
        // 4 moves tile 2 from row 0 column 2 to row 1 column 0.
        for (int i = 0; i < mGridLayout.getChildCount(); i++) {
            GridLayout.LayoutParams param1 = (GridLayout.LayoutParams) mGridLayout.getChildAt(i).getLayoutParams();
            param1.rowSpec = GridLayout.spec(i / column, 1f);
            param1.columnSpec = GridLayout.spec(i % column, 1f);
            param1.height = 0;
            param1.width = 0;
            mGridLayout.getChildAt(i).setLayoutParams(param1);
        }
        // An empty tile shows black until video is rendered into it.
        renderView.setBackgroundResource(R.color.black);
        return renderView;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_start_live;
    }

    @Override
    protected void initData() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both extras default to 0, so an intent without "type" opens the host side.
        mId = getIntent().getIntExtra("id", 0);
        mType = getIntent().getIntExtra("type", 0);

        // Pull-down reloads the whole chat list with isRefresh set, which keeps the scroll
        // position instead of jumping to the end.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                getChatList();
            }
        });
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(false);

        mLvChat.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE://停止滚动时判断是否在底部
                        // At rest the user counts as at the bottom only when the adapter's last
                        // row is visible.
                        if (absListView.getLastVisiblePosition() == (absListView.getCount() - 1)) {
                            mIsBottom = true;
                        } else {
                            mIsBottom = false;
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL://滚动
                        break;
                    case SCROLL_STATE_FLING://惯性滑动
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Stops polling, then, if the SDK was set up, reports status 3 for a host whose state is 2 and
     * stops publishing, preview and audio before leaving the room, and finally drops the EventBus
     * subscription.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (task != null) {
            handler.removeCallbacks(task);
        }
        if (mTRTCCloud != null) {
            if (mType == 0) {
                if (mLiveStatus == 2) {
                    //主播直接退出直播间时更新直播状态
                    updateLiveStatus(3);
                }
            }
            mTRTCCloud.stopPublishing();
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.exitRoom();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initView() {
        // Keeps the screen on and locks landscape, matching the landscape encoder mode set below.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setFullScreen();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        //获取 TRTCCloud 实例
        mTRTCCloud = TRTCCloud.sharedInstance(getApplicationContext());
        //设置腾讯云 LiteAV SDK 的事件回调
        mTRTCCloud.setListener(trtcCloudListener);
        mTRTCCloud.setLocalViewFillMode(0);

        // Encoder: 1280x720 landscape at 15 fps and 1200 kbps; setMixConfig's canvas uses the same
        // size and bitrate but 20 fps.
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();

        encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720;
        encParam.videoFps = 15;
        encParam.videoBitrate = 1200;
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;

        mTRTCCloud.setVideoEncoderParam(encParam);

        // The panel gets the SDK's beauty manager so its settings apply straight to the local
        // camera.
        mBeautyManager = mTRTCCloud.getBeautyManager();
        mBeautyPanel.setBeautyManager(mBeautyManager);

        mDialogTools = new DialogTools(base, getSupportFragmentManager());
        mLvChatAdapter = new HuDongAdapter2(base);
        // Member row buttons drive the host's commands: video and audio toggles send 8 and 7 with
        // flag 1 to ban and 2 to allow, the main toggle moves a user on or off the big view and
        // broadcasts 5, the link toggle sends command 2 with code 3 or 4.
        mLvMemberAdapter = new LiveMemberAdapter(base, new LiveMemberAdapter.OnBtnClickListener() {
            @Override
            public void onVideoChange(String userId, boolean isBan) {
                sendTargetCmd(8, userId, isBan ? 1 : 2);
            }

            @Override
            public void onAudioChange(String userId, boolean isBan) {
                sendTargetCmd(7, userId, isBan ? 1 : 2);
            }

            @Override
            public void onMainChange(String userId, boolean isMain) {
                // Same view swap as the viewer's command 5 handler, but always through remote
                // views.
                if (isMain) {
                    mMainUserId = userId;
                    if (mVideoMain.getVisibility() == View.VISIBLE) {//大屏上有内容
                        String mainId = mVideoMain.getUserId();
                        if (!StringUtil.equals(mainId, userId)) {
                            //原大屏人员变为连麦状态
                            mTRTCCloud.stopRemoteView(mainId);
                            TXCloudVideoView videoViewById = getVideoViewById(mainId);
                            mTRTCCloud.startRemoteView(mainId, videoViewById);

                            mTRTCCloud.stopRemoteView(userId);
                            mVideoMain.setUserId(userId);
                            mTRTCCloud.startRemoteView(userId, mVideoMain);
                        }
                    } else {//大屏上无内容
                        mTRTCCloud.stopRemoteView(userId);
                        mVideoMain.setVisibility(View.VISIBLE);
                        mVideoMain.setUserId(userId);
                        mTRTCCloud.startRemoteView(userId, mVideoMain);
                    }

                } else {
                    mMainUserId = null;
                    //移出大屏，变成连麦状态
                    mVideoMain.setVisibility(View.GONE);
                    mTRTCCloud.stopRemoteView(userId);
                    TXCloudVideoView view = getVideoViewById(userId);
                    view.setUserId(userId);
                    mTRTCCloud.startRemoteView(userId, view);
                }
                // The mix is rebuilt so the chosen user fills the published canvas, then viewers
                // are told with flag 1 or 0.
                setMixConfig();
                sendTargetCmd(5, userId, isMain ? 1 : 0);
            }

            @Override
            public void onConn(String userId, boolean isConn) {
                if (isConn) {//发起连麦邀请
                    sendCmd(2, 3, userId);
                } else {//关闭连麦
                    sendCmd(2, 4, userId);
                }
            }
        });
        // 绑定 listView 和 adapter
        mLvChat.setAdapter(mLvChatAdapter);
        mLvMember.setAdapter(mLvMemberAdapter);

        // Room detail is requested immediately; mAnchorId and the ban state stay unset until it
        // returns.
        getDetail();

        // The host's preview tile and microphone start in hasPermission even when only some
        // permissions were granted; a viewer enters the room only when all were.
        XXPermissions.with(base).permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                if (mType == 0) {
                    TXCloudVideoView renderView = addVideo();
                    renderView.setUserId(tools.getUserinfo(base).getId());
                    mGridLayout.addView(renderView);
                    mTRTCCloud.startLocalPreview(mIsFrontCamera, renderView);
                    mTRTCCloud.startLocalAudio();
                    setMixConfig();
                }
                if (isAll) {
                    if (mType == 1) {
                        enterRoom();
                    }
                }
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                if (quick) {
                    tools.showToast(base, "被永久拒绝授权，请手动授予存储权限");
                    //如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.startPermissionActivity(base, denied);
                } else {
                    tools.showToast(base, "获取存储权限失败，请手动授予存储权限");
                }
            }
        });
        // The same two buttons serve both roles: the host starts and stops the broadcast, a viewer
        // requests and ends a link; member and comment panels are host-only.
        mTvStart.setText(mType == 0 ? "开始直播" : "申请连麦");
        mTvStop.setText(mType == 0 ? "停止直播" : "结束连麦");
        mLlMember.setVisibility(mType == 0 ? View.VISIBLE : View.GONE);
        mLlComment.setVisibility(mType == 0 ? View.VISIBLE : View.GONE);
        // First viewer-count poll after five seconds; task reschedules itself from then on.
        handler.postDelayed(task, 5000);
        // Hosts load chat now; viewers hide mic, beauty and camera controls until linked.
        if (mType == 0) {
            getChatList();
        } else {
            showOtherController(false);
        }
    }

    /**
     * Sends the token and liveRoomId to the ADD_LIVE_ANCHORID endpoint when the host starts; both
     * callbacks only call super, so the response is not used.
     */
    private void updateUserId() {
        HttpParams params = new HttpParams();
        params.put("token", tools.getToken(base));
        params.put("liveRoomId", mId);
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(141);
        httpBean.setHttpurl(SeverUrl.ADD_LIVE_ANCHORID);
        httpBean.setFailnetworkd(failnetworkd);
        httpBean.setHttpParams(params);
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, YxDataBean.class, new MyBaseMvpView<YxDataBean>() {
            @Override
            public void onSuccessShowData(YxDataBean result) {
                super.onSuccessShowData(result);
            }

            @Override
            public void onfailShow(String error) {
                super.onfailShow(error);
            }
        });
    }


    /**
     * Fetches one user's profile and appends a member row labelled with the nickname, or when that
     * is empty the last four phone digits (a phone of four characters or fewer is used whole); a
     * phone ending in 6789 shows as 6789.
     */
    private void getUserInfo(String userId) {
        HttpParams params = new HttpParams();
        params.put("token", tools.getToken(base));
        params.put("userId", userId);
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_USER_INFO_BY_ID);
        httpBean.setFailnetworkd(failnetworkd);
        httpBean.setHttpParams(params);
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, LoginParser.class, new MyBaseMvpView<LoginParser>() {
            @Override
            public void onSuccessShowData(LoginParser result) {
                super.onSuccessShowData(result);
                UserInfo data = result.getData();
                String nickName = data.getNickName();
                String phone = data.getPhone();
                LiveTimeBean.DataBean dataBean = new LiveTimeBean.DataBean(StringUtil.isEmpty(nickName) ? phone.length() > 4 ? phone.substring(phone.length() - 4) : phone : nickName, data.getHeadImgUrl(), "");
                dataBean.userId = data.getId();
                mLvMemberAdapter.addItem(dataBean);
            }

            @Override
            public void onfailShow(String error) {
                super.onfailShow(error);

            }
        });
    }

    /**
     * Loads room detail once: viewer count, title, chat ban flag (1 means banned) and the host id.
     */
    private void getDetail() {
        HttpParams params = new HttpParams();
        params.put("token", tools.getToken(base));
        params.put("id", mId);
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_LIVE_ROOM_DETAIL);
        httpBean.setViewType(132);
        httpBean.setHttpParams(params);
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, LiveDetailDto.class, new MyBaseMvpView<LiveDetailDto>() {
            @Override
            public void onSuccessShowData(LiveDetailDto result) {
                super.onSuccessShowData(result);
                LiveDetailDto.DataBean detail = result.data;
                // A response without data leaves every field and view unchanged.
                if (detail != null) {
                    mTvUserNum.setText(detail.lookNum);
                    mTvTitle.setText(detail.title);
                    mIsBanned = detail.isBanned == 1;
                    mIvBanChat.setSelected(mIsBanned);
                    // A server userId of "0" makes the current user the host.
                    if (!StringUtil.equals(detail.userId, "0")) {
                        mAnchorId = detail.userId;
                    } else {
                        mAnchorId = tools.getUserinfo(base).getId();
                    }
                }
            }

            @Override
            public void onfailShow(String error) {
                super.onfailShow(error);
                tools.showToast(base, error);
            }
        });
    }

    /**
     * Same detail request as getDetail, polled by task, updating only the viewer count; each
     * failed poll shows a toast.
     */
    private void getUserNum() {
        HttpParams params = new HttpParams();
        params.put("token", tools.getToken(base));
        params.put("id", mId);
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_LIVE_ROOM_DETAIL);
        httpBean.setHttpParams(params);
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, LiveDetailDto.class, new MyBaseMvpView<LiveDetailDto>() {
            @Override
            public void onSuccessShowData(LiveDetailDto result) {
                super.onSuccessShowData(result);
                LiveDetailDto.DataBean detail = result.data;
                if (detail != null) {
                    mTvUserNum.setText(detail.lookNum);
                }
            }

            @Override
            public void onfailShow(String error) {
                super.onfailShow(error);
                tools.showToast(base, error);
            }
        });
    }

    /**
     * Reports the live state for this room, 2 when the host starts and 3 from onDestroy; any
     * success sets mLiveStatus to 2.
     */
    private void updateLiveStatus(int status) {
        HttpParams params = new HttpParams();
        params.put("token", tools.getToken(base));
        params.put("liveRoomId", mId);
        params.put("liveState", status);
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(141);
        httpBean.setHttpurl(SeverUrl.UPDATE_LIVE_STATUS);
        httpBean.setHttpParams(params);
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, YxDataBean.class, new MyBaseMvpView<YxDataBean>() {
            @Override
            public void onSuccessShowData(YxDataBean result) {
                super.onSuccessShowData(result);
                mLiveStatus = 2;
                switch (status) {
                    case 2:

                        break;
                    case 3:

                        break;
                }
            }

            @Override
            public void onfailShow(String error) {
                super.onfailShow(error);
                tools.showToast(base, error);
            }
        });
    }

    /**
     * Joins TRTC room mId as the signed-in user in the live scene with the anchor role for host
     * and viewer alike; the host also passes the room id as recording id. setListener in initView
     * must come first so onEnterRoom is delivered.
     */
    public void enterRoom() {
        UserInfo userinfo = tools.getUserinfo(base);
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();

        params.sdkAppId = GenerateTestUserSig.SDKAPPID;
        params.userId = userinfo.getId();
        params.roomId = mId;
        params.role = TRTCCloudDef.TRTCRoleAnchor;
        params.userSig = GenerateTestUserSig.genTestUserSig(userinfo.getId());
        if (mType == 0) {//开始录制
            params.userDefineRecordId = String.valueOf(mId);
        }
        mTRTCCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
    }

    /**
     * One handler for every control bound through ButterKnife; the chat, member and beauty buttons
     * each show one panel and hide the other two.
     */
    @OnClick({R.id.tv_stop, R.id.tv_start
            , R.id.iv_close, R.id.iv_switch_camera
            , R.id.ll_camera, R.id.ll_mic, R.id.ll_beauty, R.id.iv_close_chat,
            R.id.iv_close_member, R.id.iv_ban_chat, R.id.tv_all_audio_ban, R.id.tv_all_audio_unban, R.id.ll_comment, R.id.ll_member})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_comment:
                mLlChat.setVisibility(View.VISIBLE);
                mLlMemberManage.setVisibility(View.GONE);
                mBeautyPanel.setVisibility(View.GONE);
                break;
            case R.id.ll_member:
                mLlChat.setVisibility(View.GONE);
                mLlMemberManage.setVisibility(View.VISIBLE);
                mBeautyPanel.setVisibility(View.GONE);
                break;
            case R.id.iv_ban_chat:
                // Requests the opposite of the server-confirmed ban state; the icon changes only
                // once banChat succeeds.
                banChat(!mIsBanned);
                break;
            case R.id.tv_all_audio_ban:
                // Unselected sends "1" (mute all linked viewers), selected sends "2"; the button
                // toggles whether or not the send succeeded.
                int type = mTvAllAudioBan.isSelected() ? 2 : 1;
                boolean result = mTRTCCloud.sendCustomCmdMsg(6, String.valueOf(type).getBytes(), false, false);
                if (result) {
                    tools.showToast(base, "发送成功");
                } else {
                    tools.showToast(base, "发送失败");
                }
                mTvAllAudioBan.setSelected(!mTvAllAudioBan.isSelected());
                mTvAllAudioBan.setText(mTvAllAudioBan.isSelected() ? "解除全体禁音" : "全体禁言");
                break;
            case R.id.tv_all_audio_unban:
                // Always sends "2", the body that lifts the all-mute on linked viewers.
                if (mTRTCCloud.sendCustomCmdMsg(6, "2".getBytes(), false, false)) {
                    tools.showToast(base, "发送成功");
                } else {
                    tools.showToast(base, "发送失败");
                }
                break;
            case R.id.iv_close_chat:
                mLlChat.setVisibility(View.GONE);
                break;
            case R.id.iv_close_member:
                mLlMemberManage.setVisibility(View.GONE);
                break;
            case R.id.tv_stop:
                // The host just confirms and finishes; publishing, preview, audio and room exit
                // are stopped in onDestroy.
                if (mType == 0) {
                    mDialogTools.showInviteConn("是否退出直播", "取消", "确定", new CustomTipIble() {
                        @Override
                        public void onSure() {
                            finish();
                        }

                        @Override
                        public void onRefund() {

                        }
                    });
                } else {
                    // A linked viewer ends the link locally: stops audio and preview, removes its
                    // own tile (which refreshes the mix) and hides the linked controls; the host
                    // sees the change through onUserVideoAvailable.
                    mTRTCCloud.stopLocalAudio();
                    mTRTCCloud.stopLocalPreview();
                    deleteVideo(tools.getUserinfo(base).getId());
                    mTvStart.setVisibility(View.VISIBLE);
                    mTvStop.setVisibility(View.GONE);
                    showOtherController(false);

                    // If the viewer was on the big view, that is hidden too.
                    if (StringUtil.equals(mVideoMain.getUserId(), tools.getUserinfo(base).getId())) {
                        mVideoMain.setVisibility(View.GONE);
                        mTRTCCloud.stopLocalPreview();
                    }
                }
                break;
            case R.id.tv_start:
                if (mType == 0) {
                    // Host start: enter the room, report state 2, send the ADD_LIVE_ANCHORID
                    // request, swap buttons, and publish under the room id as stream id.
                    enterRoom();
                    updateLiveStatus(2);
                    updateUserId();
                    mTvStart.setVisibility(View.GONE);
                    mTvStop.setVisibility(View.VISIBLE);
                    mTRTCCloud.startPublishing(String.valueOf(mId), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                } else {
                    // A viewer cannot request a link once the grid holds eight tiles, the largest
                    // count the layout switches give a size to.
                    if (mGridLayout.getChildCount() == 8) {
                        tools.showToast(base, "连麦人数已达到上限");
                        return;
                    }
                    // Code 0 with an empty target, so sendCmd fills in this user's own id for the
                    // host to reply to.
                    sendCmd(2, 0, "");
                    tools.showToast(base, "已向主播发起连麦申请");
                }
                break;
            case R.id.iv_close:
                mDialogTools.showInviteConn("是否退出直播", "取消", "确定", new CustomTipIble() {
                    @Override
                    public void onSure() {
                        finish();
                    }

                    @Override
                    public void onRefund() {

                    }
                });
                break;
            case R.id.iv_switch_camera:
                //切换摄像头
                mTRTCCloud.switchCamera();
                break;
            case R.id.ll_mic:
                //静音或取消静音麦克风
                boolean muted = mIvMic.isSelected();
                // The mic icon's selected state mirrors the mute state, so the toggle reads it as
                // the current value.
                mTRTCCloud.muteLocalAudio(!muted);
                mIvMic.setSelected(!muted);
                break;
            case R.id.ll_camera:
                //关闭或打开摄像头
                boolean cameraOff = mIvCamera.isSelected();
                // Same pattern for video: the camera icon's selected state tracks whether local
                // video is muted.
                mTRTCCloud.muteLocalVideo(!cameraOff);
                mIvCamera.setSelected(!cameraOff);
                break;
            case R.id.ll_beauty:
                // Toggles the beauty panel and always closes the chat and member panels.
                if (mBeautyPanel.isShown()) {
                    mBeautyPanel.setVisibility(View.GONE);
                } else {
                    mBeautyPanel.setVisibility(View.VISIBLE);
                }
                mLlChat.setVisibility(View.GONE);
                mLlMemberManage.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns the first grid tile whose user id matches, or null when that user has no tile.
     */
    private TXCloudVideoView getVideoViewById(String userId) {
        for (int i = 0; i < mGridLayout.getChildCount(); i++) {
            TXCloudVideoView video = (TXCloudVideoView) mGridLayout.getChildAt(i);
            if (StringUtil.equals(userId, video.getUserId())) {
                return video;
            }
        }
        return null;
    }

    //0申请连麦 1同意连麦 2拒绝连麦 3发起邀请 4关闭连麦
    private void sendCmd(int cmdType, int type, String targetId) {
        // Builds "type&name&target" in UTF-8, with the nickname or last four phone digits as name
        // and this user's id when targetId is empty; a host named Ann accepting user 42 sends
        // "1&Ann&42".
        UserInfo userinfo = tools.getUserinfo(base);
        String nickname = userinfo.getNickName();
        String phone = userinfo.getPhone();
        String payload = type + "&" + (StringUtil.isEmpty(nickname) ? phone.substring(phone.length() - 4) : nickname) + "&" + (StringUtil.isEmpty(targetId) ? userinfo.getId() : targetId);
        try {
            // The two false flags request neither reliable nor ordered delivery; the returned
            // boolean picks the success or failure toast.
            boolean result = mTRTCCloud.sendCustomCmdMsg(cmdType, payload.getBytes("utf-8"), false, false);
            if (result) {
                tools.showToast(base, "发送成功");
            } else {
                tools.showToast(base, "发送失败");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    //发送“目标用户id&类型”格式的自定义消息
    private void sendTargetCmd(int cmdType, String targetId, int type) {
        // Puts the id first, the reverse of sendCmd, matching the split[0]/split[1] reads in the
        // command 5, 7 and 8 handlers; muting user 42 sends "42&1" on command 7.
        String payload = targetId + "&" + type;
        try {
            boolean result = mTRTCCloud.sendCustomCmdMsg(cmdType, payload.getBytes("utf-8"), false, false);
            if (result) {
                tools.showToast(base, "发送成功");
            } else {
                tools.showToast(base, "发送失败");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Updates the chat ban on the server; only on success are the state and icon updated and
     * command 3 (ban) or 4 (lift) broadcast with code 0. This activity's own receiver has no
     * branch for 3 or 4.
     */
    private void banChat(boolean ban) {
        HttpParams params = new HttpParams();
        params.put("token", tools.getToken(base));
        params.put("liveRoomId", mId);
        params.put("isBanned", ban ? 1 : 0);
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(141);
        httpBean.setHttpurl(SeverUrl.GET_LIVE_BANNED);
        httpBean.setViewType(132);
        httpBean.setHttpParams(params);
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, RetJsonBean.class, new MyBaseMvpView<RetJsonBean>() {
            @Override
            public void onSuccessShowData(RetJsonBean result) {
                super.onSuccessShowData(result);
                mIsBanned = ban;
                mIvBanChat.setSelected(ban);
                sendCmd(ban ? 3 : 4, 0, "");
            }

            @Override
            public void onfailShow(String error) {
                super.onfailShow(error);
                tools.showToast(base, error);
            }
        });
    }

    /**
     * Loads up to 10000 chat entries from page 1 in one request and replaces the adapter list; the
     * refresh spinner stops on both success and failure.
     */
    public void getChatList() {
        HttpParams params = new HttpParams();
        params.put("page", 1);
        params.put("token", tools.getToken(base));
        params.put("limit", 10000);
        params.put("liveRoomId", mId);
        HttpBean bean = new HttpBean();
        bean.setHttpGetType(142);
        bean.setHttpurl(SeverUrl.GET_LIVE_CHAT);
        bean.setHttpParams(params);
        NetworkRequestUtils.getInstance().startHttpRequest(base, bean, LiveTimeBean.class, new MyBaseMvpView<LiveTimeBean>() {
            @Override
            public void onSuccessShowData(LiveTimeBean result) {
                super.onSuccessShowData(result);
                mSmartRefreshLayout.finishRefresh();
                List<LiveTimeBean.DataBean> list = result.data;
                if (list != null) {
                    // The server order is reversed before display, and auto-scroll then targets
                    // the last row of the reversed list.
                    Collections.reverse(list);
                    mLvChatAdapter.setList(list);
                    if (!isRefresh && mIsBottom) {
                        // Posted so setSelection runs after the ListView has taken the new data;
                        // skipped for pull-refresh or when the user had scrolled away from the
                        // bottom.
                        mLvChat.post(new Runnable() {
                            @Override
                            public void run() {
                                // Select the last row so it will scroll into view...
                                List<LiveTimeBean.DataBean> dataBeanList = mLvChatAdapter.getList();
                                if (dataBeanList != null) {
                                    int size = dataBeanList.size();
                                    if (size > 0) {
                                        mLvChat.setSelection(size - 1);
                                    }
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onfailShow(String error) {
                super.onfailShow(error);
                mSmartRefreshLayout.finishRefresh();
            }
        });
    }


    /**
     * An EventBus post of the string "live_comment" makes the host reload chat with auto-scroll
     * allowed; viewers ignore it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if (mType == 0 && StringUtil.equals("live_comment", event)) {
            isRefresh = false;
            getChatList();
        }

    }

    /**
     * Builds a manual mix of every grid tile one second after the call and hands it to the SDK: a
     * 1280x720 canvas at 20 fps and 1200 kbps, audio 48 kHz mono at 64 kbps.
     */
    public void setMixConfig() {
        mGridLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mGridLayout == null) {//退出直播间
                    return;
                }
                // Ids are read in child order, so mix position i follows grid slot i.
                int childCount = mGridLayout.getChildCount();

                if (childCount == 0) return;
                List<String> list = new ArrayList<>();
                for (int i = 0; i < childCount; i++) {
                    TXCloudVideoView video = (TXCloudVideoView) mGridLayout.getChildAt(i);
                    list.add(video.getUserId());
                }
                //设置画面合流
                TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
                //混流参数设置
                config.mode = TRTCCloudDef.TRTC_TranscodingConfigMode_Manual;
                config.videoWidth = 1280;
                config.videoHeight = 720;
                config.videoGOP = 1;
                config.videoFramerate = 20;
                config.videoBitrate = 1200;
                config.audioSampleRate = 48000;
                config.audioBitrate = 64;
                config.audioChannels = 1;
                config.mixUsers = new ArrayList<>();
                int column;
                // Columns match the grid's for 2 to 8 tiles; one tile, or more than eight, uses a
                // single column.
                switch (childCount) {
                    case 2:
                        column = 2;
                        break;
                    case 3:
                    case 5:
                    case 6:
                        column = 3;
                        break;
                    case 7:
                    case 8:
                        column = 4;
                        break;
                    case 4:
                        column = 2;
                        break;
                    default:
                        column = 1;
                        break;
                }
                // width is the horizontal span the columns share and offsetX positions it: 4 to 6
                // tiles use a 720 span starting at 280, covering 280 to 1000 on the 1280 canvas.
                int width = 0;
                int offsetX = 0;
                switch (childCount) {
                    case 1:
                    case 2:
                        width = 1280;
                        offsetX = 0;
                        break;
                    case 4:
                        width = 720;
                        offsetX = 280;
                        break;
                    case 3:
                        width = 1280;
                        offsetX = 0;
                        break;
                    case 5:
                    case 6:
                        width = 720;
                        offsetX = 280;
                        break;
                    case 7:
                    case 8:
                        width = 1280;
                        offsetX = 0;
                        break;
                }
                // offsetY pushes the rows down: 80 for two 640-tall tiles and 294 for three
                // 426-tall tiles, so both end at the canvas bottom of 720.
                int offsetY = 0;
                switch (childCount) {
                    case 1:
                        offsetY = 0;
                        break;
                    case 4:
                    case 5:
                    case 6:
                        offsetY = 0;
                        break;
                    case 3:
                        offsetY = 294;
                        break;
                    case 2:
                        offsetY = 80;
                        break;
                    case 7:
                    case 8:
                        offsetY = 400;
                        break;
                }
                for (int i = 0; i < childCount; i++) {
                    TRTCCloudDef.TRTCMixUser mixUser = new TRTCCloudDef.TRTCMixUser();
                    mixUser.userId = list.get(i);
                    mixUser.roomId = String.valueOf(mId);

                    // The big-view user covers the whole canvas at zOrder 2, above the other tiles
                    // at zOrder 1.
                    if (StringUtil.equals(list.get(i), mMainUserId)) {
                        mixUser.x = 0;
                        mixUser.y = 0;
                        mixUser.zOrder = 2;
                        mixUser.width = 1280;
                        mixUser.height = 720;
                    } else {
                        // Tile i goes to column i%column across the span and row i/column in
                        // 360-pixel rows; with four tiles i=3 gives x = 1*720/2+280 = 640 and y =
                        // 1*720/2 = 360, with three tiles i=2 gives x = 2*1280/3 = 853 and y =
                        // 294.
                        mixUser.x = i % column * width / column + offsetX;
                        mixUser.y = i / column * 720 / 2 + offsetY;
                        mixUser.zOrder = 1;
                        // Tile size by count: one tile fills the canvas, two are 640 squares,
                        // three 426, four to six 360, seven or eight 320.
                        if (childCount == 1) {
                            mixUser.width = 1280;
                            mixUser.height = 720;
                        } else if (childCount == 2) {
                            mixUser.width = 640;
                            mixUser.height = 640;
                        } else if (childCount == 4) {
                            mixUser.width = mixUser.height = 360;
                        } else if (childCount == 3) {
                            mixUser.width = mixUser.height = 426;
                        } else if (childCount == 5 || childCount == 6) {
                            mixUser.width = mixUser.height = 360;
                        } else if (childCount == 7 || childCount == 8) {
                            mixUser.width = mixUser.height = 320;
                        }
                    }
                    config.mixUsers.add(mixUser);
                }
                mTRTCCloud.setMixTranscodingConfig(config);

            }
        }, 1000);
    }

    /**
     * Shows or hides the mic, beauty and camera controls together; this class passes true only
     * when a viewer's link starts.
     */
    private void showOtherController(boolean show) {
        mLlMic.setVisibility(show ? View.VISIBLE : View.GONE);
        mLlBeauty.setVisibility(show ? View.VISIBLE : View.GONE);
        mLlCamera.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Back asks for confirmation instead of closing at once; confirming finishes, and onDestroy
     * does the teardown.
     */
    @Override
    public void onBackPressed() {
        mDialogTools.showInviteConn("是否退出直播", "取消", "确定", new CustomTipIble() {
            @Override
            public void onSure() {
                finish();
            }

            @Override
            public void onRefund() {

            }
        });
    }
}
