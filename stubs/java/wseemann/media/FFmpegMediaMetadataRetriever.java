// Stand-in for FFmpegMediaMetadataRetriever: a small working replacement written from this app's calls; not the library's code.
package wseemann.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.util.HashMap;

/**
 * 取视频帧：交给 android.media.MediaMetadataRetriever。
 */
public class FFmpegMediaMetadataRetriever {

    /** 取最接近给定时间的帧（不一定是关键帧）。 */
    public static final int OPTION_CLOSEST = MediaMetadataRetriever.OPTION_CLOSEST;

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public FFmpegMediaMetadataRetriever() {
    }

    /** 网络地址连同请求头交给系统；本地路径直接打开。失败时抛出 IllegalArgumentException。 */
    public void setDataSource(String path, HashMap<String, String> headers) throws IllegalArgumentException {
        if (path == null) {
            throw new IllegalArgumentException("path is null");
        }
        if (path.contains("://")) {
            retriever.setDataSource(path, headers != null ? headers : new HashMap<String, String>());
        } else {
            retriever.setDataSource(path);
        }
    }

    /** timeUs 为微秒。 */
    public Bitmap getFrameAtTime(long timeUs, int option) {
        // Decoding is Android's own MediaMetadataRetriever, so only formats the platform supports
        // give a frame, unlike the FFmpeg-based library.
        return retriever.getFrameAtTime(timeUs, option);
    }

    public void release() {
        try {
            retriever.release();
        } catch (IOException | RuntimeException ignored) {
        }
    }
}
