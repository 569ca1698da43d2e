/*
 * Models one page of a paged live list: count is the server's total, and data holds the current
 * page's items. hasNext compares the items covered so far with that total. DataDto uses the same
 * liveState mapping (1 upcoming, 2 live, 3 ended) for three kinds of display. It returns
 * visibilities for three separate tag views, styles one tag through setStatusTag, or builds a
 * colored status line through setStatus.
 */
package com.example.golden.ui.fragment.live.bean;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.golden.R;
import com.example.golden.tools.RichTextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LiveListBean {

    public int code;
    public int count;
    public String msg;
    public List<DataDto> data;

    /**
     * page is treated as the number of pages already covered. With pageSize 10 and count 25, page
     * 2 gives 20 < 25, which is true; page 3 gives 30, which is false. With count 20, page 2
     * already returns false.
     */
    public boolean hasNext(int page, int pageSize) {
        return (pageSize * page) < count;
    }

    public static class DataDto {

        public String content;
        public String coverUrl;

        public int freeTime;
        public String honoredName;
        public int id;
        public int liveState;
        public int readPermission;
        public String startTime;
        public String title;
        public String foreShowVideoUrl;
        public String userId;
        public List<String> breakVideoUrls;

        /**
         * Returns a new empty list when the field is null; that list is not written back to the
         * field.
         */
        public List<String> getBreakVideoUrls() {
            if (breakVideoUrls == null) {
                return new ArrayList<>();
            }
            return breakVideoUrls;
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

        /**
         * For states 1–3, exactly one of these three getters returns VISIBLE. For any other state
         * all three return GONE.
         */
        public int getLivingTagVisibility() {
            return isLiving() ? View.VISIBLE : View.GONE;
        }

        public int getIncomingTagVisibility() {
            return isIncoming() ? View.VISIBLE : View.GONE;
        }

        public int getPlaybackTagVisibility() {
            return isPlayback() ? View.VISIBLE : View.GONE;
        }

        public String getStartTime() {
            return String.format(Locale.getDefault(), "开播时间：%1$s", startTime);
        }

        /**
         * A state outside 1–3 hits the empty default, so the TextView keeps whatever text, color
         * and background it already had.
         */
        public void setStatusTag(TextView tvTag) {
            switch (liveState) {
                case 1:
                    tvTag.setText("未开始");
                    tvTag.setTextColor(ContextCompat.getColor(tvTag.getContext(), R.color.white));
                    tvTag.setBackgroundResource(R.drawable.ic_wks);
                    break;
                case 2:
                    tvTag.setText("正在直播");
                    tvTag.setTextColor(ContextCompat.getColor(tvTag.getContext(), R.color.white));
                    tvTag.setBackgroundResource(R.drawable.ic_zzzb);
                    break;
                case 3:
                    tvTag.setText("已结束");
                    // The ended tag uses gray huise7 text, while the other two tags use white.
                    tvTag.setTextColor(ContextCompat.getColor(tvTag.getContext(), R.color.huise7));
                    tvTag.setBackgroundResource(R.drawable.ic_yjs);
                    break;
                default:
                    break;
            }
        }
        /**
         * Same mapping and fallback as the detail DTO: an unknown state gives "状态：null" in
         * color_999999.
         */
        public void setStatus(TextView tvStatus) {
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
