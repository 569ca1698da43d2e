/*
 * Holds a live-room detail response: a result code, a message and a DataBean with the room's
 * fields. liveState drives the status helpers: 1 is upcoming, 2 is live and 3 is ended. setStatus
 * turns that state into a "状态：" line with the status word colored through
 * RichTextUtils.foregroundSpan. getStartTime returns the raw start time behind a fixed label.
 */
package com.example.golden.ui.fragment.live.bean;

import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.tools.RichTextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LiveDetailDto {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String foreShowVideoUrl;
        public String userId;
        public String content;
        public String coverUrl;

        public int freeTime;
        public String honoredName;
        public String id;
        public int isAttention;
        public int isBanned;
        public int liveState;
        public String lookNum;
        public int readPermission;
        public String startTime;
        public String title;
        public List<String> breakVideoUrls;

        /**
         * A missing list comes back as a new empty list so callers can loop without a null check.
         * Items added to that empty list are not stored in the field.
         */
        public List<String> getBreakVideoUrls() {
            if (breakVideoUrls == null) {
                return new ArrayList<>();
            } else {
                return breakVideoUrls;
            }
        }

        public boolean isLiving() {
            return liveState == 2;
        }

        public boolean isIncoming() {
            return liveState == 1;
        }

        public boolean isPlayback() {
            return liveState == 3;
        }

        public String getStartTime() {
            // A null startTime formats as the text "null" after the label, not as an empty string.
            return String.format(Locale.getDefault(), "开播时间：%1$s", startTime);
        }

        public void setStatus(TextView tvStatus) {
            // A liveState outside 1–3 leaves status null and the color gray, so the formatted line
            // reads "状态：null".
            String status = null;
            int colorResId = R.color.color_999999;
            if (isLiving()) {
                colorResId = R.color.color_e96e5f;
                status = "正在直播";
            } else if (isIncoming()) {
                colorResId = R.color.color_e6a66e;
                status = "未开始";
            } else if (isPlayback()) {
                status = "直播已结束";
            }
            RichTextUtils.foregroundSpan(tvStatus, String.format(Locale.getDefault(), "状态：%1$s", status), status, colorResId);
        }
    }
}
