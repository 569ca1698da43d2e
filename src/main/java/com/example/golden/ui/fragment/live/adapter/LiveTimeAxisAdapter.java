/*
 * Shows timeline entries, each labeled with how long after the session start it was created.
 * gmtCreate and the start time given at construction are both parsed to epoch seconds by
 * formatLongTime, their difference is formatted by getDistanceTime, and the connector lines above
 * and below each entry are shown or hidden per row.
 */
package com.example.golden.ui.fragment.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.ViewHolder;
import com.example.golden.ui.fragment.live.bean.LiveTimeBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LiveTimeAxisAdapter extends BaseUiAdapter<LiveTimeBean.DataBean> {
    private String mStartTime;

    /**
     * 数据适配器的构造函数,初始化相应的属性
     *
     * @param context
     */
    public LiveTimeAxisAdapter(Context context, String startTime) {
        super(context);
        mStartTime = startTime;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 如果view为null,那么初始化一个view 和view内部的控件属性
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.ad_live_time, null);
        }
        TextView mTextViewDuration = ViewHolder.get(convertView, R.id.tvTime);
        TextView mTextViewContent = ViewHolder.get(convertView, R.id.tvContent);
        View mViewTop = ViewHolder.get(convertView, R.id.view_top);
        View mViewBot = ViewHolder.get(convertView, R.id.viewBot);
        // The first row hides its top connector, so the line starts at the first entry.
        mViewTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        LiveTimeBean.DataBean bean = getItem(position);
        if (bean.isShowviewTopLine) {
            mViewBot.setVisibility(View.INVISIBLE);
        } else {
            mViewBot.setVisibility(View.VISIBLE);
        }
        // 普通时间轴的显示判断时间显示是否小于一分钟，还是大于一分钟显示
        bean.timeDifference = (formatLongTime(bean.gmtCreate) - formatLongTime(mStartTime)) * 1000;
        long second = bean.timeDifference / 1000;
        mTextViewDuration.setText(getDistanceTime(second));
        mTextViewContent.setText(bean.content);
        return convertView;
    }

    /**
     * 判断时间是否小于1分钟，还是大于一分钟
     *
     * @param second
     * @return
     */
    public static String getDistanceTime(long second) {
        // Negative offsets show "0", under a minute shows bare seconds (45 gives "45"), and longer
        // spans show minutes and seconds without zero padding (125 gives "2:5", 3600 gives
        // "60:0").
        if (second < 0) {
            return "0";
        } else if (second < 60) {
            return second + "";
        } else {
            long min = second / 60;
            long sec = second % 60;
            return min + ":" + sec;
        }
    }

    /**
     * 将时间字符串日期转换为时间戳日期
     *
     * @param time
     * @return
     */
    public static long formatLongTime(String time) {
        // A null or unparsable string yields 0, so an unparsable gmtCreate gives a negative offset
        // that shows as "0"; the result is whole seconds in the device's default time zone.
        long date = 0;
        if (time != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date d = sdf.parse(time);//日期型
                if (d != null) {
                    date = d.getTime() / 1000;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }
}
