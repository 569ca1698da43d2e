/*
 * Binds chat messages into single-text rows of the form "name:content", with the name and colon
 * colored by a foreground span. It uses the same fallback to the phone's last four characters when
 * the user name is empty, and has no avatar.
 */
package com.example.golden.ui.fragment.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.ViewHolder;
import com.example.golden.tools.RichTextUtils;
import com.example.golden.ui.fragment.live.bean.LiveTimeBean;
import com.example.golden.view.CompressHelper.StringUtil;

public class HuDongAdapter2 extends BaseUiAdapter<LiveTimeBean.DataBean> {
    /**
     * 数据适配器的构造函数,初始化相应的属性
     *
     * @param context
     */
    public HuDongAdapter2(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 如果view为null,那么初始化一个view 和view内部的控件属性
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.ad_hudong2, null);
        }
        TextView mTextViewContent = ViewHolder.get(convertView, R.id.tv_content);
        LiveTimeBean.DataBean dataBean = getItem(position);
        String userName = dataBean.userName;
        String phone = dataBean.phone;
        // Same name fallback as the avatar variant: "12345678" becomes "5678", and a phone of four
        // or fewer characters is used whole.
        if (StringUtil.isEmpty(userName)) {
            if (!StringUtil.isEmpty(phone) && phone.length() > 4) {
                userName = phone.substring(phone.length() - 4);
            } else {
                userName = phone;
            }
        }
        String mText = userName + ":" + dataBean.content;
        mTextViewContent.setText(mText);
        // The span covers only the "name:" prefix, so that part takes the highlight color and the
        // content keeps the view's own color.
        RichTextUtils.foregroundSpan(mTextViewContent,
                mText, userName + ":", R.color.color_917035);
        return convertView;
    }
}
