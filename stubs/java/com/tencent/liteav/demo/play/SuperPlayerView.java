// Stand-in for the Tencent SuperPlayer demo module's SuperPlayerView: a plain stand-in written from this app's calls (no video is decoded or shown); not the library's code.
package com.tencent.liteav.demo.play;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 播放器 View。替身不解码也不显示画面：它保存要播放的内容，维护播放状态（1 播放中、2 暂停）
 * 和播放模式（1 窗口、2 全屏、3 悬浮窗），播放中每秒回调一次进度，并像播放器那样回调页面：
 * 状态变化 onPlayStatus，进入/退出全屏 onStartFullScreenPlay/onStopFullScreenPlay。
 * 画面区域显示标题和状态（点一下暂停/继续），右下角的“全屏”切换全屏。
 */
public class SuperPlayerView extends FrameLayout {

    /** 播放状态：未播放 */
    private static final int PLAYSTATE_NONE = 0;
    /** 播放状态：播放中 */
    private static final int PLAYSTATE_PLAYING = 1;
    /** 播放状态：暂停 */
    private static final int PLAYSTATE_PAUSE = 2;

    /** 播放模式：窗口 */
    private static final int PLAYMODE_WINDOW = 1;
    /** 播放模式：全屏 */
    private static final int PLAYMODE_FULLSCREEN = 2;
    /** 播放模式：悬浮窗 */
    private static final int PLAYMODE_FLOAT = 3;

    private static WeakReference<SuperPlayerView> sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mTvStatus;
    private final TextView mTvFullScreen;

    private OnSuperPlayerViewCallback mPlayerViewCallback;
    private OnSuperPlayerCallback mPlayerCallback;
    private SuperPlayerModel mModel;
    private int mPlayState = PLAYSTATE_NONE;
    private int mPlayMode = PLAYMODE_WINDOW;
    private boolean mLockSeek;
    /** 页面进入后台时暂停计时，但播放状态不变 */
    private boolean mHostPaused;
    /** 已播放的秒数 */
    private int mProgress;
    private boolean mTicking;

    /**
     * Progress counts one-second timer ticks, not a position read from any media. Nothing in this
     * view ever calls onPlayEnd, whereas the real player reports the decoder's position and
     * signals when a video finishes.
     */
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            mTicking = false;
            if (!isRunning()) {
                return;
            }
            mProgress++;
            if (mPlayerCallback != null) {
                if (isLive()) {
                    mPlayerCallback.onLivePlayProgess(mProgress);
                } else {
                    mPlayerCallback.onPlayProgess(mProgress);
                }
            }
            scheduleProgress();
        }
    };

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);

        mTvStatus = new TextView(context);
        mTvStatus.setTextColor(Color.WHITE);
        mTvStatus.setGravity(Gravity.CENTER);
        mTvStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayState == PLAYSTATE_PLAYING) {
                    setPlayState(PLAYSTATE_PAUSE, true);
                } else if (mPlayState == PLAYSTATE_PAUSE) {
                    setPlayState(PLAYSTATE_PLAYING, true);
                }
            }
        });
        addView(mTvStatus, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTvFullScreen = new TextView(context);
        mTvFullScreen.setTextColor(Color.WHITE);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        mTvFullScreen.setPadding(pad, pad, pad, pad);
        mTvFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPlayMode(mPlayMode == PLAYMODE_FULLSCREEN ? PLAYMODE_WINDOW : PLAYMODE_FULLSCREEN);
            }
        });
        addView(mTvFullScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        updateViews();
    }

    /**
     * 页面用的播放器：同一个页面拿到同一个 View，换了页面就新建一个
     */
    public static SuperPlayerView getInstance(Activity activity) {
        SuperPlayerView view = sInstance == null ? null : sInstance.get();
        if (view == null || view.getContext() != activity) {
            view = new SuperPlayerView(activity);
            sInstance = new WeakReference<>(view);
        }
        return view;
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        mPlayerViewCallback = callback;
    }

    public void setPlayerCallback(OnSuperPlayerCallback callback) {
        mPlayerCallback = callback;
    }

    /**
     * 播放 model.url（没有地址时不播放）
     */
    public void playWithModel(SuperPlayerModel model) {
        mModel = model;
        mProgress = 0;
        if (model == null || TextUtils.isEmpty(model.url)) {
            setPlayState(PLAYSTATE_NONE, false);
            return;
        }
        setPlayState(PLAYSTATE_PLAYING, true);
    }

    /**
     * 锁定进度（直播时不能拖动）
     */
    public void setLockSeek(boolean lockSeek) {
        mLockSeek = lockSeek;
    }

    /** 正在播放（或最后交给播放器）的内容 */
    public SuperPlayerModel getModel() {
        return mModel;
    }

    public int getPlayState() {
        return mPlayState;
    }

    public int getPlayMode() {
        return mPlayMode;
    }

    /**
     * 页面告诉播放器新的播放状态（如开始播放音频时置为暂停）
     */
    public void updatePlayState(int playState) {
        setPlayState(playState, false);
    }

    /**
     * 切换播放模式：1 窗口、2 全屏、3 悬浮窗
     */
    public void requestPlayMode(int playMode) {
        if (playMode == mPlayMode) {
            return;
        }
        // Only the button label and the callbacks change here. The view keeps its size and the
        // activity keeps its orientation, whereas the real player lays itself out full screen.
        int old = mPlayMode;
        mPlayMode = playMode;
        updateViews();
        if (mPlayerViewCallback == null) {
            return;
        }
        if (old == PLAYMODE_FULLSCREEN) {
            mPlayerViewCallback.onStopFullScreenPlay();
        }
        if (playMode == PLAYMODE_FULLSCREEN) {
            mPlayerViewCallback.onStartFullScreenPlay();
        } else if (playMode == PLAYMODE_FLOAT) {
            mPlayerViewCallback.onStartFloatWindowPlay();
        }
    }

    /**
     * 退出全屏
     */
    public void outfull() {
        if (mPlayMode == PLAYMODE_FULLSCREEN) {
            requestPlayMode(PLAYMODE_WINDOW);
        }
    }

    /**
     * 页面进入后台：暂停
     */
    public void onPause() {
        mHostPaused = true;
        stopProgress();
    }

    /**
     * 页面回到前台：继续
     */
    public void onResume() {
        mHostPaused = false;
        scheduleProgress();
    }

    /**
     * 直播暂停
     */
    public void livePause() {
        onPause();
    }

    /**
     * 直播继续
     */
    public void liveResume() {
        onResume();
    }

    /**
     * 停止播放，清掉当前内容
     */
    public void resetPlayer() {
        stopProgress();
        mModel = null;
        mProgress = 0;
        mPlayState = PLAYSTATE_NONE;
        updateViews();
    }

    /**
     * 释放播放器
     */
    public void release() {
        // Only the timer stops; the model and the play state stay as they were. The real player
        // frees its decoder here.
        stopProgress();
        mHostPaused = true;
    }

    private void setPlayState(int playState, boolean notify) {
        if (playState == PLAYSTATE_PLAYING) {
            mHostPaused = false;
        }
        boolean changed = playState != mPlayState;
        mPlayState = playState;
        updateViews();
        if (isRunning()) {
            scheduleProgress();
        } else {
            stopProgress();
        }
        if (notify && changed && mPlayerViewCallback != null) {
            mPlayerViewCallback.onPlayStatus(playState);
        }
    }

    private boolean isRunning() {
        return mPlayState == PLAYSTATE_PLAYING && !mHostPaused;
    }

    private boolean isLive() {
        String url = mModel == null ? null : mModel.url;
        return url != null && (url.startsWith("rtmp://") || url.endsWith(".flv"));
    }

    private void scheduleProgress() {
        if (!mTicking && isRunning()) {
            mTicking = true;
            mHandler.postDelayed(mProgressTask, 1000);
        }
    }

    private void stopProgress() {
        mTicking = false;
        mHandler.removeCallbacks(mProgressTask);
    }

    private void updateViews() {
        String title = mModel == null || mModel.title == null ? "" : mModel.title;
        String state;
        if (mPlayState == PLAYSTATE_PLAYING) {
            state = "播放中";
        } else if (mPlayState == PLAYSTATE_PAUSE) {
            state = "已暂停";
        } else {
            state = "";
        }
        mTvStatus.setText(TextUtils.isEmpty(title) ? state : title + "\n" + state);
        mTvFullScreen.setText(mPlayMode == PLAYMODE_FULLSCREEN ? "退出全屏" : "全屏");
    }

    /**
     * 播放器界面事件
     */
    public interface OnSuperPlayerViewCallback {

        /** 开始全屏播放 */
        void onStartFullScreenPlay();

        /** 结束全屏播放 */
        void onStopFullScreenPlay();

        /** 点击悬浮窗的关闭按钮 */
        void onClickFloatCloseBtn();

        /** 点击小窗的返回按钮 */
        void onClickSmallReturnBtn();

        /** 开始悬浮窗播放 */
        void onStartFloatWindowPlay();

        /** 播放状态变化：1 播放中、2 暂停 */
        void onPlayStatus(int status);
    }

    /**
     * 播放进度事件
     */
    public interface OnSuperPlayerCallback {

        /** 播放结束 */
        void onPlayEnd();

        /** 点播进度（已播放的秒数） */
        void onPlayProgess(int time);

        /** 直播进度（已播放的秒数） */
        void onLivePlayProgess(int time);
    }
}
