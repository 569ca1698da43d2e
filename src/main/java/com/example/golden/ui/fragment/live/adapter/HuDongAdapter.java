/*
 * Binds chat messages from a live room into ListView rows with a round avatar, a display name and
 * the message text. Rows are reused: the avatar loads only when its URL differs from the one
 * tagged on the name view, the last row gets extra bottom padding, and messages from the signed-in
 * user get a different text color.
 */
package com.example.golden.ui.fragment.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.golden.R;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.GlideBean;
import com.example.golden.base.ViewHolder;
import com.example.golden.ui.fragment.live.bean.LiveTimeBean;
import com.example.golden.view.CompressHelper.StringUtil;
import com.example.golden.view.GlideCircleTransform;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class HuDongAdapter extends BaseUiAdapter<LiveTimeBean.DataBean> {
    /**
     * 数据适配器的构造函数,初始化相应的属性
     *
     * @param context
     */
    public HuDongAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 如果view为null,那么初始化一个view 和view内部的控件属性
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.ad_hudong, null);
        }
        SimpleDraweeView mSimpleDraweeView = ViewHolder.get(convertView, R.id.sdvUserImage);
        TextView mTextViewName = ViewHolder.get(convertView, R.id.tvUserName);
        TextView mTextViewContent = ViewHolder.get(convertView, R.id.tvUserContent);
        LiveTimeBean.DataBean dataBean = getItem(position);
        // The name view's tag holds the avatar URL last loaded into this row, so a recycled row
        // that shows the same URL skips a new image request.
        if (!StringUtil.equals(dataBean.headImgUrl, (String) mTextViewName.getTag())) {
            GlideBean glideBean = new GlideBean(dataBean.headImgUrl, mSimpleDraweeView, R.drawable.logo);
            glideBean.setTransformation(new GlideCircleTransform());
            glideBean.setErrorImage(R.drawable.logo);
            tools.loadUrlImage(mContext, glideBean);
            mTextViewName.setTag(dataBean.headImgUrl);
        }
        String userName = dataBean.userName;
        String phone = dataBean.phone;
        // Only the last row gets 10dp of bottom padding; every other row is set back to 0 because
        // a recycled view may still carry that padding.
        convertView.setPadding(0, 0, 0, position == getCount() - 1 ? DensityUtil.dp2px(10) : 0);
        // With no user name, the last four characters of the phone stand in, so "12345678" shows
        // "5678"; a phone of four or fewer characters, or an empty one, is shown as it is.
        if (StringUtil.isEmpty(userName)) {
            if (!StringUtil.isEmpty(phone) && phone.length() > 4) {
                userName = phone.substring(phone.length() - 4);
            } else {
                userName = phone;
            }
        }
        mTextViewName.setText(userName);
        mTextViewContent.setText(dataBean.content);
        // Messages whose userId matches the signed-in user's id get the highlight color and all
        // others the plain one; both branches set a color so a recycled row never keeps the
        // previous one.
        if (StringUtil.equals(tools.getUserinfo(mContext).getId(), dataBean.userId)) {
            mTextViewContent.setTextColor(ContextCompat.getColor(mContext, R.color.color_917035));
        } else {
            mTextViewContent.setTextColor(ContextCompat.getColor(mContext, R.color.color_242424));
        }
        return convertView;
    }
}
