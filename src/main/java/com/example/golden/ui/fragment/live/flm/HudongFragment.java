/*
 * Shows the chat of one live room and lets the signed-in user post to it. The room id, mute flag
 * and room details are copied from the host LiveDetailsActivity in initView, so the fragment works
 * only inside that activity. getList reloads the chat from the server on first show, on
 * pull-to-refresh, on a "live_comment" EventBus string while liveState is 2, and every 5 seconds
 * from a self-reposting Handler task; each reply replaces the adapter's list. A post passes
 * onViewClicked's checks and then goes to sendMsg, which appends it locally once the server
 * accepts it. mIsBottom and isRefresh decide whether a reload scrolls to the last row.
 */
package com.example.golden.ui.fragment.live.flm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.BaseUiFragment;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.base.RetJsonBean;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.activity.LoginActivity;
import com.example.golden.ui.fragment.live.activity.LiveDetailsActivity;
import com.example.golden.ui.fragment.live.adapter.HuDongAdapter;
import com.example.golden.ui.fragment.live.bean.LiveDetailDto;
import com.example.golden.ui.fragment.live.bean.LiveTimeBean;
import com.example.golden.ui.fragment.my.bean.UserInfo;
import com.example.golden.view.CompressHelper.StringUtil;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HudongFragment extends BaseUiFragment<NullView, AAAPresentr> implements NullView {
    @BindView(R.id.lvHudongLive)
    ListView lvHudongLive;
    @BindView(R.id.tvPutContent)
    EditText tvPutContent;
    @BindView(R.id.tvSendMessage)
    TextView tvSendMessage;
    @BindView(R.id.viewJP)
    View viewJP;
    @BindView(R.id.fl_ban)
    FrameLayout mFlBan;
    /**
     * Adapter holding the chat rows; it is created in initData, and the getList reply, the sendMsg
     * success path and the keyboard callback all read or write it.
     */
    private HuDongAdapter mHuDongAdapter;
    private UserInfo mUserInfo;
    /**
     * Reset to 1 on pull-to-refresh, while getList always sends page 1 itself.
     */
    private int page = 1;
    /**
     * True when the list was last idle on its final row; it starts true, so the first load scrolls
     * to the newest row.
     */
    private boolean mIsBottom = true;
    @BindView(R.id.llBoot)
    RelativeLayout mRlBoot;
    /**
     * Copied from the host activity; a value of 1 makes onViewClicked refuse to send, and
     * onRecvCustomCmdMsg switches it between 1 and 0.
     */
    private int mIsBanned;
    /**
     * Room id, sent to the server as liveRoomId and used as the group id for the IM message.
     */
    private int mId;
    /**
     * Set true by pull-to-refresh and false only by a live_comment event, so after a manual
     * refresh the timed reloads stop auto-scrolling until such an event arrives.
     */
    private boolean isRefresh;
    private LiveDetailDto.DataBean mDetailData;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.flm_hudong_live;
    }

    @Override
    protected void initData() {
        // The guard matters because EventBus throws if a subscriber is registered twice, for
        // example if initData runs more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mUserInfo = tools.getUserinfo(getActivity());
        mHuDongAdapter = new HuDongAdapter(getActivity());
        lvHudongLive.setAdapter(mHuDongAdapter);
        tools.initRefreshLayout(mRefreshLayout, true, false);
        // Only refresh is handled; the load-more callback is left empty.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                isRefresh = true;
                getList();
            }
        });
        lvHudongLive.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The bottom state is sampled only when scrolling stops; with 20 rows, a last
                // visible position of 19 sets mIsBottom true and 17 sets it false.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        //表示到达底部了
                        mIsBottom = true;
                    } else {
                        mIsBottom = false;
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void initView() {
        // The casts throw ClassCastException under any other host activity. The values are read
        // once, so later changes in the activity are not seen here, except the mute flag, which
        // onRecvCustomCmdMsg updates.
        hideFlmTitleBarLayout();
        mIsBanned = ((LiveDetailsActivity) getActivity()).mIsBanned;
        mDetailData = ((LiveDetailsActivity) getActivity()).mDetailData;
        mId = ((LiveDetailsActivity) getActivity()).mId;
        getList();
        // Starts the polling loop, so the first timed reload comes 5 seconds after this initial
        // fetch.
        handler.postDelayed(task, 5000);
        // The input bar is hidden when the room details mark the user as muted, while the send
        // check uses mIsBanned, which comes from a separate activity field.
        mRlBoot.setVisibility(mDetailData.isBanned == 1 ? View.GONE : View.VISIBLE);
        KeyboardUtils.registerSoftInputChangedListener(base, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A positive height means the soft keyboard is showing, so the list jumps to its
                // last row and keeps the newest messages in view above the keyboard.
                if (height > 0) {
                    if (lvHudongLive == null) {
                        return;
                    }
                    // Posting defers the jump until the list has been laid out at its new, smaller
                    // height.
                    lvHudongLive.post(new Runnable() {
                        @Override
                        public void run() {
                            List list = mHuDongAdapter.getList();
                            if (list != null) {
                                int size = list.size();
                                if (size > 0) {
                                    lvHudongLive.setSelection(size - 1);
                                }
                            }
                        }
                    });
                }
            }
        });

        tvPutContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enables the send button only while the box holds at least one character;
                // emptying the box disables it again.
                int length = editable.length();
                if (length > 0) {
                    tvSendMessage.setEnabled(true);
                } else {
                    tvSendMessage.setEnabled(false);
                }
            }
        });
    }

    @OnClick(R.id.tvSendMessage)
    public void onViewClicked() {
        // The checks run in this order: a user with no saved info is sent to login, a muted user
        // gets a toast, and an empty message gets a prompt. Only after all three does sendMsg run.
        if (mUserInfo == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        String content = tvPutContent.getText().toString();
        if (mIsBanned == 1) {
            tools.showToast(base, "您已被禁言");
            return;
        }
        if (StringUtil.isEmpty(content)) {
            tools.showToast(getActivity(), "说点什么吧...");
            return;
        }
        sendMsg(content);
    }

    /**
     * Sends the text as raw bytes in the platform default charset (UTF-8 on Android) to the IM
     * group whose id is the room id. On success it clears the input, appends the message under the
     * cached user's nickname and avatar, and scrolls to it. On failure it shows the SDK's error
     * text.
     */
    private void sendRoomTextMsg(final String text) {
        V2TIMManager.getInstance().sendGroupCustomMessage(text.getBytes(), String.valueOf(mId), 3, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                tvPutContent.setText("");
                mHuDongAdapter.addItem(new LiveTimeBean.DataBean(mUserInfo.getNickName(), mUserInfo.getHeadImgUrl(), text));
                lvHudongLive.post(new Runnable() {
                    @Override
                    public void run() {
                        lvHudongLive.setSelection(mHuDongAdapter.getList().size() - 1);
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                tools.showToast(base, desc);
            }
        });
    }

    /**
     * Fetches up to 10000 chat records on page 1 for this room and replaces the adapter's contents
     * with them. The refresh spinner is stopped on both success and failure, and a null data list
     * leaves the current rows unchanged.
     */
    public void getList() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", 1);
        httpParams.put("token", tools.getToken(base));
        httpParams.put("limit", 10000);
        httpParams.put("liveRoomId", mId);
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_LIVE_CHAT);
        httpBean.setHttpParams(httpParams);
        httpBean.setFailnetworkd(failnetworkd);
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, LiveTimeBean.class, new MyBaseMvpView<LiveTimeBean>() {
            @Override
            public void onSuccessShowData(LiveTimeBean bean) {
                super.onSuccessShowData(bean);
                mRefreshLayout.finishRefresh();
                List<LiveTimeBean.DataBean> list = bean.data;
                if (list != null) {
                    // The list is reversed in place, so records that arrive as [c, b, a] are shown
                    // as [a, b, c], with the server's first record at the bottom.
                    Collections.reverse(list);
                    mHuDongAdapter.setList(list);
                    // The list auto-scrolls only when the user was already at the bottom and the
                    // load did not come from pull-to-refresh, so polling does not pull away a user
                    // who is reading older messages.
                    if (!isRefresh && mIsBottom) {
                        lvHudongLive.post(new Runnable() {
                            @Override
                            public void run() {
                                lvHudongLive.setSelection(mHuDongAdapter.getList().size() - 1);
                            }
                        });
                    }
                }
            }

            @Override
            public void onfailShow(String message) {
                super.onfailShow(message);
                mRefreshLayout.finishRefresh();
            }
        });
    }


    /**
     * The view binding wires this to the fragment's root view; it does nothing, so taps on the
     * root end here.
     */
    @OnClick
    public void onRootViewClicked() {
    }

    /**
     * Posts the message to the chat record endpoint. On success it adds the message to the list,
     * clears the input and hides the keyboard.
     */
    private void sendMsg(final String content) {
        HttpParams params = new HttpParams();
        params.put("token", tools.getToken(base));
        params.put("liveRoomId", mId);
        params.put("type", 2);
        params.put("content", content);

        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(141);
        httpBean.setHttpurl(SeverUrl.GET_LIVE_ADD_CHAt_RECORD);
        httpBean.setHttpParams(params);
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, RetJsonBean.class, new MyBaseMvpView<RetJsonBean>() {
            @Override
            public void onSuccessShowData(RetJsonBean bean) {
                super.onSuccessShowData(bean);
                // User info is read again from storage here, not taken from mUserInfo.
                UserInfo userinfo = tools.getUserinfo(base);
                String nickName = userinfo.getNickName();
                String phone = userinfo.getPhone();
                String headImgUrl = userinfo.getHeadImgUrl();
                if (StringUtil.isEmpty(nickName) && phone != null && phone.length() >= 4) {
                    // Takes the last four characters of the phone, for example 13800001234 gives
                    // 1234.
                    nickName = phone.substring(phone.length() - 4);
                }
                // A missing avatar URL becomes an empty string before the row is built.
                if (StringUtil.isEmpty(headImgUrl)) {
                    headImgUrl = "";
                }
                // Unlike the other append paths, this one does not scroll the list. Hiding the
                // keyboard reports a height of 0, so the soft-input listener does not scroll
                // either.
                mHuDongAdapter.addItem(new LiveTimeBean.DataBean(nickName, headImgUrl, content));
                tvPutContent.setText("");
                KeyboardUtils.hideSoftInput(base);
            }

            // On failure the typed text stays in the box and can be sent again.
            @Override
            public void onfailShow(String message) {
                super.onfailShow(message);

            }
        });
    }

    /**
     * Runs on the main thread for every String posted to the default EventBus. Only "live_comment"
     * while the room's liveState is 2 triggers a reload, and it clears isRefresh so that reload
     * may auto-scroll again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if (StringUtil.equals("live_comment", message)) {
            if (mDetailData != null) {
                if (mDetailData.liveState == 2) {
                    isRefresh = false;
                    getList();
                }
            }
        }
    }

    /**
     * Listener for TRTC room events; every override calls the base class, and only
     * onRecvCustomCmdMsg adds behaviour of its own.
     */
    private TRTCCloudListener trtcCloudListener = new TRTCCloudListener() {
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            super.onError(errCode, errMsg, extraInfo);
        }

        @Override
        public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
            super.onWarning(warningCode, warningMsg, extraInfo);
        }

        @Override
        public void onEnterRoom(long result) {
            super.onEnterRoom(result);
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
            super.onUserVideoAvailable(userId, available);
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
            // cmdID 1 does nothing. cmdID 3 sets mIsBanned to 1 and hides the input bar, so
            // onViewClicked refuses to send, and cmdID 4 restores both.
            if (cmdID == 1) {

            } else if (cmdID == 3) {
                mIsBanned = 1;
                mRlBoot.setVisibility(View.GONE);
            } else if (cmdID == 4) {
                mIsBanned = 0;
                mRlBoot.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
            super.onMissCustomCmdMsg(userId, cmdID, errCode, missed);
        }

        @Override
        public void onRecvSEIMsg(String userId, byte[] message) {
            super.onRecvSEIMsg(userId, message);
        }

        @Override
        public void onStartPublishing(int errCode, String errMsg) {
            super.onStartPublishing(errCode, errMsg);
        }

        @Override
        public void onStopPublishing(int errCode, String errMsg) {
            super.onStopPublishing(errCode, errMsg);
        }

        @Override
        public void onStartPublishCDNStream(int errCode, String errMsg) {
            super.onStartPublishCDNStream(errCode, errMsg);
        }

        @Override
        public void onStopPublishCDNStream(int errCode, String errMsg) {
            super.onStopPublishCDNStream(errCode, errMsg);
        }

        @Override
        public void onSetMixTranscodingConfig(int errCode, String errMsg) {
            super.onSetMixTranscodingConfig(errCode, errMsg);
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
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * fragment.
     */
    private Handler handler = new Handler();
    /**
     * Polls the chat every 5 seconds. It reposts itself before fetching, so the loop runs on while
     * the activity is destroyed and stops only when onDestroy removes it.
     */
    private Runnable task = new Runnable() {

        @Override
        public void run() {
            handler.postDelayed(this, 5000);
            if (!getActivity().isDestroyed()) {
                getList();
            }
        }
    };

    @Override
    public void onDestroy() {
        // Removing the task ends the polling loop, and the EventBus unregister pairs with the
        // registration in initData.
        super.onDestroy();
        if (task != null) {
            handler.removeCallbacks(task);
        }
        EventBus.getDefault().unregister(this);
        // Clears the soft-input listener set in initView, through the host activity's window.
        KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
    }
}
