// Stand-in for Tencent TRTC's TRTCCloud: a plain stand-in written from this app's calls (video calls are not rebuilt: no camera, microphone, stream or room server); not the library's code.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 音视频通话的入口（单例）。
 * 替身只保存页面交给它的东西（监听、进房参数、本地/远端画面的 View、编码和混流参数、推流 id），
 * 并像服务那样在主线程回调监听：进房后 onEnterRoom，退房后 onExitRoom，开摄像头/麦克风后
 * onCameraDidReady/onMicDidReady，推流和混流的结果等。没有画面和声音。
 * 房间里的其他成员由调用方扮演（remote* 方法）：替身像服务那样把他们进房、开关画面、发来的自定义消息、
 * 离开回调给监听；本端发出的自定义消息记在 getSentCustomCmds() 里，不会送到任何人。
 * 替身没有能校验 UserSig 的房间服务，进房时不检查签名（GenerateTestUserSig 没有密钥时给空串）。
 */
public class TRTCCloud {

    /** 替身自己的错误码：进房参数不全（sdkAppId、userId、roomId） */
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

    private final List<String> mSentCmds = new ArrayList<>();
    private int mRecvSeq;

    private TRTCCloudDef.TRTCVideoEncParam mEncParam;
    private TRTCCloudDef.TRTCTranscodingConfig mTranscodingConfig;
    private String mStreamId;
    private int mStreamType;

    private TRTCCloud(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * This only drops the shared reference, so the old object keeps its listener and room state,
     * and the next sharedInstance call starts fresh. The real call also frees the engine's
     * resources.
     */
    public static synchronized void destroySharedInstance() {
        sInstance = null;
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
                || TextUtils.isEmpty(params.userId)) {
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

    /**
     * This setter and the fill-mode, remote-view and encoder setters below only store their
     * values. Nothing is played, rendered or encoded with them, unlike in the real engine.
     */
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
        // The view is only remembered and no camera opens. onCameraDidReady is posted even outside
        // a room, where a real camera could fail to open.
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
        // This flips the remembered flag only; there is no camera to switch.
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
        // The reliable and ordered flags are ignored here.
        if (!mInRoom || data == null) {
            return false;
        }
        mSentCmds.add(cmdID + ":" + new String(data, StandardCharsets.UTF_8));
        return true;
    }

    /** 本端发出的自定义消息，每条为 "cmdID:内容" */
    public List<String> getSentCustomCmds() {
        return mSentCmds;
    }

    public boolean isInRoom() {
        return mInRoom;
    }

    public TRTCCloudDef.TRTCParams getParams() {
        return mParams;
    }

    public String getStreamId() {
        return mStreamId;
    }

    public boolean isLocalAudioStarted() {
        return mLocalAudio;
    }

    public boolean isLocalAudioMuted() {
        return mLocalAudioMuted;
    }

    public boolean isLocalVideoMuted() {
        return mLocalVideoMuted;
    }

    public boolean isFrontCamera() {
        return mFrontCamera;
    }

    public TXCloudVideoView getLocalView() {
        return mLocalView;
    }

    public TXCloudVideoView getRemoteView(String userId) {
        return mRemoteViews.get(userId);
    }

    public TRTCCloudDef.TRTCTranscodingConfig getTranscodingConfig() {
        return mTranscodingConfig;
    }

    // ---- 房间里的其他成员（由调用方扮演），服务把他们的动作回调给本端 ----

    /** 另一个成员进房：onRemoteUserEnterRoom */
    public void remoteUserEnterRoom(final String userId) {
        // The remote* methods have no counterpart in the real TRTCCloud, where these events come
        // from the room server; here the caller triggers them.
        remote(new Runnable() {
            @Override
            public void run() {
                mListener.onRemoteUserEnterRoom(userId);
            }
        });
    }

    /** 另一个成员打开/关闭画面：onUserVideoAvailable */
    public void remoteUserVideoAvailable(final String userId, final boolean available) {
        remote(new Runnable() {
            @Override
            public void run() {
                mListener.onUserVideoAvailable(userId, available);
            }
        });
    }

    /** 另一个成员发来自定义消息：onRecvCustomCmdMsg */
    public void remoteCustomCmdMsg(final String userId, final int cmdID, final String text) {
        remote(new Runnable() {
            @Override
            public void run() {
                mListener.onRecvCustomCmdMsg(userId, cmdID, ++mRecvSeq, text.getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    /** 另一个成员离开：onRemoteUserLeaveRoom(原因 0 主动退房) */
    public void remoteUserLeaveRoom(final String userId) {
        remote(new Runnable() {
            @Override
            public void run() {
                mRemoteViews.remove(userId);
                mListener.onRemoteUserLeaveRoom(userId, 0);
            }
        });
    }

    /** 只有本端在房间里时服务才会转达其他成员的动作 */
    private void remote(final Runnable r) {
        post(new Runnable() {
            @Override
            public void run() {
                if (mInRoom && mListener != null) {
                    r.run();
                }
            }
        });
    }

    /**
     * 把自己的画面以 streamId 推到直播 CDN，结果回调 onStartPublishing
     */
    public void startPublishing(String streamId, int streamType) {
        // The stream id is only recorded and nothing reaches a CDN. Success is reported whenever
        // the caller is in a room and the id is non-empty.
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
            // The config is only stored; no mixed stream is produced.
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
