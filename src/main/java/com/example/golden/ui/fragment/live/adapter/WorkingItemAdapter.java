/*
 * Builds each row of a schedule list from a WorkingBean. getView reuses a recycled row view when
 * one is passed and inflates the layout only otherwise, then finds the child views through
 * ViewHolder. Row shading alternates by position. The start time becomes a "MM/DD weekday time"
 * label, and isReview picks the replay text, color and icon. Every call writes every field,
 * including clearing the time, so content from the row that last used a recycled view never shows
 * through.
 */
package com.example.golden.ui.fragment.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.ViewHolder;
import com.example.golden.ui.fragment.live.bean.WorkingBean;

/**
 * @explain：日程适配器
 */
public class WorkingItemAdapter extends BaseUiAdapter<WorkingBean> {

    public WorkingItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // A non-null view is a recycled row; its old content is overwritten below rather than
        // reset here.
        if (view == null) {
            view = View.inflate(mContext, R.layout.ad_working_itemsss, null);
        }
        LinearLayout llViewItem = ViewHolder.get(view, R.id.llViewItem);
        TextView tvTime = ViewHolder.get(view, R.id.tvTime);//路演时间
        TextView tvLanmu = ViewHolder.get(view, R.id.tvLanmu);//栏目
        TextView tvJiabin = ViewHolder.get(view, R.id.tvJiabin);//荣誉宾客
        TextView tvBot = ViewHolder.get(view, R.id.tvBot);//简介
        TextView tvHuigu = ViewHolder.get(view, R.id.tvHuigu);//回顾
        ImageView ivImage = ViewHolder.get(view, R.id.ivImage);//图片

        final WorkingBean data = getItem(position);

        tools.logD("==============i%2:"+position%2);
        // Shading follows position parity: position 0 gets white, 1 gets color_F9F5EB, 2 gets
        // white again, so neighbours always differ.
        if (position%2==0){
            llViewItem.setBackground(mContext.getDrawable(R.color.white));
        }else {
            llViewItem.setBackground(mContext.getDrawable(R.color.color_F9F5EB));
        }


        String publishTime = data.getStartTime();
        // A null or empty start time clears tvTime.
        if (!TextUtils.isEmpty(publishTime)) {
            tools.logD("=========publishTime1:"+publishTime);
            // Expects a "yyyy-MM-dd HH:mm:ss" layout: characters 5–6 are the month and 8–9 the
            // day. A non-empty value shorter than 10 characters makes substring throw.
            String month = publishTime.substring(5, 7);
            String day = publishTime.substring(8, 10);
            String time ="";

            // The time part is added only when all 19 characters are present; a date-only string
            // such as "yyyy-MM-dd" leaves it empty.
            if (publishTime.length()>=19){
                time = publishTime.substring(11,19);
            }
            // tools.Week gets the full start string; its result sits between the date and the time
            // with fixed spacing.
            tvTime.setText(month + "/" + day + "   " + tools.Week(publishTime) + "    " + time);
        } else {
            tvTime.setText("");
        }

        tvLanmu.setText(data.getColumnTitle());//栏目
        tvJiabin.setText(data.getHonoredName()); // 荣誉宾客
        tvBot.setText(data.getHonoredIntroduce());//简介
       // Only the value 1 selects the zwhg_s icon; 0 or any other value falls back to zwhg.
       ivImage.setImageResource(data.getIsReview()==1?R.drawable.zwhg_s:R.drawable.zwhg);

        // Uses the same isReview == 1 test as the icon, so label, color and image always agree.
        if (data.getIsReview()==1){
            tvHuigu.setText("直播回顾");
            tvHuigu.setTextColor(Color.parseColor("#BE964F"));
        }else {
            tvHuigu.setText("暂无回顾");
            tvHuigu.setTextColor(Color.parseColor("#999999"));
        }

        return view;
    }
}
