/*
 * Holds a detail response for a scheduled item: a result code, a message and a DataBean with
 * string fields plus an int status. status feeds the same "状态：" colored line as the other live
 * DTOs. Its mapping differs, though: here 1 means live and 2 means upcoming.
 */
package com.example.golden.ui.fragment.live.bean;

import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.tools.RichTextUtils;

import java.util.Locale;

public class LiveWorkDetailDto {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String columnTitle;
        public String createUserId;
        public String createUserName;
        public String gmtCreate;
        public String honoredIntroduce;
        public String honoredName;
        public String id;
        public String informationContent;
        public String readPermission;
        public String reviewTitle;
        public String startTime;
        public int status;

        /**
         * Unlike liveState in LiveListBean and LiveDetailDto, status 1 counts as live here and 2
         * as upcoming. Code that shares values between these types has to map them.
         */
        public boolean isLiving(){
            return status == 1;
        }

        public boolean isIncoming(){
            return status == 2;
        }

        public boolean isPlayback(){
            return status == 3;
        }

        public String getStartTime(){
            return String.format(Locale.getDefault(),"开播时间：%1$s",startTime);
        }

        /**
         * A status outside 1–3 leaves the label null, so the line reads "状态：null" in color_999999.
         */
        public void setStatus(TextView tvStatus){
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

            RichTextUtils.foregroundSpan(tvStatus,String.format(Locale.getDefault(),"状态：%1$s",status),status,colorResId);
        }
    }
}
