// Stand-in for Tencent TRTC's TRTCCloud: a plain stand-in written from this app's calls (video calls are not rebuilt: no camera, microphone, stream or room server); not the library's code.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

/**
 * 音视频通话的入口（单例）。
 * 替身只保存页面交给它的东西（监听、进房参数、本地/远端画面的 View、编码和混流参数、推流 id），
 * 并像服务那样在主线程回调监听：进房后 onEnterRoom，退房后 onExitRoom，开摄像头/麦克风后
 * onCameraDidReady/onMicDidReady，推流和混流的结果等。没有画面和声音，也没有别的房间成员，
 * 自定义消息不会送到任何人。
 */
public class TRTCCloud {

    /** 替身自己的错误码：进房参数不全（sdkAppId、userId、userSig、roomId） */
    private static final int ERR_ENTER_ROOM_PARAM = -1;
    /** 替身自己的错误码：不在房间里时调用了需要进房的接口 */
    private static final int ERR_NOT_IN_ROOM = -2;

    private static TRTCCloud sInstance;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final TXBeautyManager mBeautyManager = new TXBeautyManager();

    private TRTCCloudListener mListener;
    private TRTCCloudDef.TRTCParams mParams;
    private int mScene;
    private boolean mInRoom;
    private long mEnterTime;

    private TXCloudVideoView mLocalView;
    private boolean mFrontCamera = true;
    private int mLocalFillMode;
    private boolean mLocalAudio;
    private boolean mLocalAudioMuted;
    private boolean mLocalVideoMuted;
    private final Map<String, TXCloudVideoView> mRemoteViews = new HashMap<>();
    private final Map<String, Integer> mRemoteFillModes = new HashMap<>();
    private final Map<String, Boolean> mRemoteAudioMuted = new HashMap<>();

    private TRTCCloudDef.TRTCVideoEncParam mEncParam;
    private TRTCCloudDef.TRTCTranscodingConfig mTranscodingConfig;
    private String mStreamId;
    private int mStreamType;

    private TRTCCloud(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud(context);
        }
        return sInstance;
    }

    public void setListener(TRTCCloudListener listener) {
        mListener = listener;
    }

    /**
     * 进房：参数齐全时进入房间并回调 onEnterRoom(耗时)，否则回调 onError 和 onEnterRoom(错误码)
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        mEnterTime = System.currentTimeMillis();
        if (params == null || params.sdkAppId == 0 || params.roomId == 0
                || TextUtils.isEmpty(params.userId) || TextUtils.isEmpty(params.userSig)) {
            post(new Runnable() {
                @Override
                public void run() {
                    TRTCCloudListener l = mListener;
                    if (l != null) {
                        l.onError(ERR_ENTER_ROOM_PARAM, "enterRoom: invalid params", null);
                        l.onEnterRoom(ERR_ENTER_ROOM_PARAM);
                    }
                }
            });
            return;
        }
        mParams = params;
        mScene = scene;
        mInRoom = true;
        post(new Runnable() {
            @Override
            public void run() {
                TRTCCloudListener l = mListener;
                if (l != null) {
                    l.onEnterRoom(Math.max(1, System.currentTimeMillis() - mEnterTime));
                }
            }
        });
    }

    /**
     * 退房：停止推流，回调 onExitRoom(0)
     */
    public void exitRoom() {
        if (!mInRoom) {
            return;
        }
        mInRoom = false;
        mParams = null;
        mStreamId = null;
        mRemoteViews.clear();
        post(new Runnable() {
            @Override
            public void run() {
                TRTCCloudListener l = mListener;
                if (l != null) {
                    l.onExitRoom(0);
                }
            }
        });
    }

    public void muteRemoteAudio(String userId, boolean mute) {
        mRemoteAudioMuted.put(userId, mute);
    }

    public void setLocalViewFillMode(int mode) {
        mLocalFillMode = mode;
    }

    public void setRemoteViewFillMode(String userId, int mode) {
        mRemoteFillModes.put(userId, mode);
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        mRemoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId) {
        mRemoteViews.remove(userId);
    }

    /**
     * 打开本地摄像头预览到 view 上，摄像头就绪后回调 onCameraDidReady
     */
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        mFrontCamera = frontCamera;
        mLocalView = view;
        post(new Runnable() {
            @Override
            public void run() {
                TRTCCloudListener l = mListener;
                if (l != null) {
                    l.onCameraDidReady();
                }
            }
        });
    }

    public void stopLocalPreview() {
        mLocalView = null;
    }

    /**
     * 打开麦克风，就绪后回调 onMicDidReady
     */
    public void startLocalAudio() {
        mLocalAudio = true;
        post(new Runnable() {
            @Override
            public void run() {
                TRTCCloudListener l = mListener;
                if (l != null) {
                    l.onMicDidReady();
                }
            }
        });
    }

    public void stopLocalAudio() {
        mLocalAudio = false;
    }

    public void muteLocalAudio(boolean mute) {
        mLocalAudioMuted = mute;
    }

    public void muteLocalVideo(boolean mute) {
        mLocalVideoMuted = mute;
    }

    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        mEncParam = param;
    }

    public TXBeautyManager getBeautyManager() {
        return mBeautyManager;
    }

    /**
     * 发送自定义消息给房间里的其他人：只有在房间里才能发送（返回 true）。
     * 替身里没有其他成员，消息不会送到任何人。
     */
    public boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered) {
        return mInRoom && data != null;
    }

    /**
     * 把自己的画面以 streamId 推到直播 CDN，结果回调 onStartPublishing
     */
    public void startPublishing(String streamId, int streamType) {
        final boolean ok = mInRoom && !TextUtils.isEmpty(streamId);
        if (ok) {
            mStreamId = streamId;
            mStreamType = streamType;
        }
        post(new Runnable() {
            @Override
            public void run() {
                TRTCCloudListener l = mListener;
                if (l != null) {
                    l.onStartPublishing(ok ? 0 : ERR_NOT_IN_ROOM, ok ? "" : "startPublishing: not in room");
                }
            }
        });
    }

    public void stopPublishing() {
        if (mStreamId == null) {
            return;
        }
        mStreamId = null;
        post(new Runnable() {
            @Override
            public void run() {
                TRTCCloudListener l = mListener;
                if (l != null) {
                    l.onStopPublishing(0, "");
                }
            }
        });
    }

    /**
     * 设置云端混流，结果回调 onSetMixTranscodingConfig（不在房间里时失败）
     */
    public void setMixTranscodingConfig(TRTCCloudDef.TRTCTranscodingConfig config) {
        final boolean ok = mInRoom;
        if (ok) {
            mTranscodingConfig = config;
        }
        post(new Runnable() {
            @Override
            public void run() {
                TRTCCloudListener l = mListener;
                if (l != null) {
                    l.onSetMixTranscodingConfig(ok ? 0 : ERR_NOT_IN_ROOM, ok ? "" : "setMixTranscodingConfig: not in room");
                }
            }
        });
    }

    private void post(Runnable r) {
        mMainHandler.post(r);
    }
}
