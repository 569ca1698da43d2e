// Stand-in for Tencent TRTC's TRTCCloudDef: a plain stand-in written from this app's calls (video calls are not rebuilt); not the library's code.
package com.tencent.trtc;

import java.util.ArrayList;

/**
 * TRTC 的参数类和常量
 */
public class TRTCCloudDef {

    /** 应用场景：直播 */
    public static final int TRTC_APP_SCENE_LIVE = 1;

    /** 角色：主播（观众为 21） */
    public static final int TRTCRoleAnchor = 20;

    /** 视频分辨率 1280x720 */
    public static final int TRTC_VIDEO_RESOLUTION_1280_720 = 112;
    /** 横屏分辨率 */
    public static final int TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE = 0;
    /** 主路（大画面）视频流 */
    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;
    /** 混流：手动模式，画面布局由 mixUsers 给出 */
    public static final int TRTC_TranscodingConfigMode_Manual = 1;

    /**
     * 进房参数
     */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public int role;
        public String userDefineRecordId;
    }

    /**
     * 视频编码参数
     */
    public static class TRTCVideoEncParam {
        public int videoResolution;
        public int videoResolutionMode;
        public int videoFps;
        public int videoBitrate;
    }

    /**
     * 云端混流参数
     */
    public static class TRTCTranscodingConfig {
        public int mode;
        public int videoWidth;
        public int videoHeight;
        public int videoGOP;
        public int videoFramerate;
        public int videoBitrate;
        public int audioSampleRate;
        public int audioBitrate;
        public int audioChannels;
        public ArrayList<TRTCMixUser> mixUsers;
    }

    /**
     * 混流中一路画面的位置
     */
    public static class TRTCMixUser {
        public String userId;
        public String roomId;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
    }

    /**
     * 网络质量（onNetworkQuality 的参数类型）
     */
    public static class TRTCQuality {
    }

    /**
     * 音量信息（onUserVoiceVolume 的参数类型）
     */
    public static class TRTCVolumeInfo {
    }

    /**
     * 测速结果（onSpeedTest 的参数类型）
     */
    public static class TRTCSpeedTestResult {
    }
}
