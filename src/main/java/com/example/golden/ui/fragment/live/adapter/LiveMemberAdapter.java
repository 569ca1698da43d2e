/*
 * Lists the members of a live session with avatar, name, mic and camera toggles, a connect button
 * and a main-screen button, and reports each tap through an OnBtnClickListener given at
 * construction. Toggle taps change the member's bean as well as the view, while the connect tap
 * only reports. The main-screen tap also clears the flag on every other member and redraws the
 * list, so after such a tap at most one member is marked as main screen.
 */
package com.example.golden.ui.fragment.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.GlideBean;
import com.example.golden.base.ViewHolder;
import com.example.golden.ui.fragment.live.bean.LiveTimeBean;
import com.example.golden.view.CompressHelper.StringUtil;
import com.example.golden.view.GlideCircleTransform;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveMemberAdapter extends BaseUiAdapter<LiveTimeBean.DataBean> {
    /**
     * May be null; every click handler checks it before doing anything.
     */
    private OnBtnClickListener mOnBtnClickListener;

    /**
     * 数据适配器的构造函数,初始化相应的属性
     *
     * @param context
     */
    public LiveMemberAdapter(Context context, OnBtnClickListener onBtnClickListener) {
        super(context);
        mOnBtnClickListener = onBtnClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 如果view为null,那么初始化一个view 和view内部的控件属性
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.ad_live_member, null);
        }
        SimpleDraweeView mSimpleDraweeView = ViewHolder.get(convertView, R.id.iv_avatar);
        TextView mTextViewName = ViewHolder.get(convertView, R.id.tv_name);
        LiveTimeBean.DataBean dataBean = getItem(position);
        ImageView mImageViewVoice = ViewHolder.get(convertView, R.id.iv_member_mic);
        ImageView mImageViewCamera = ViewHolder.get(convertView, R.id.iv_member_camera);
        TextView mTextViewState = ViewHolder.get(convertView, R.id.tv_main_screen);
        TextView mTextViewReq = ViewHolder.get(convertView, R.id.tv_conn);
        // The avatar URL last loaded is kept as the name view's tag, so a recycled row showing the
        // same member skips reloading the image.
        if (!StringUtil.equals(dataBean.headImgUrl, (String) mTextViewName.getTag())) {
            GlideBean glideBean = new GlideBean(dataBean.headImgUrl, mSimpleDraweeView, R.drawable.logo);
            glideBean.setTransformation(new GlideCircleTransform());
            glideBean.setErrorImage(R.drawable.logo);
            tools.loadUrlImage(mContext, glideBean);
            mTextViewName.setTag(dataBean.headImgUrl);
        }
        mTextViewName.setText(dataBean.userName);

        boolean isConn = dataBean.isConn;
        // The mic toggle and the main-screen button show only for a connected member; the connect
        // button always stays, and its label switches between ending and inviting the connection.
        mImageViewVoice.setVisibility(isConn ? View.VISIBLE : View.GONE);
        mTextViewState.setVisibility(isConn ? View.VISIBLE : View.GONE);
        mTextViewReq.setText(isConn ? "结束连麦" : "邀请连麦");
        mTextViewState.setText(dataBean.isInMain ? "取消主屏" : "设置主屏");
        // Selected means banned: the icons mirror isMicBan and isCameraBan on the bean.
        mImageViewVoice.setSelected(dataBean.isMicBan);
        mImageViewCamera.setSelected(dataBean.isCameraBan);

        // Listeners are reassigned on every bind, so a recycled row always acts on the bean at the
        // current position. The selected state is flipped first, kept on the member's bean (so a
        // recycled row shows this member's state) and the new state is reported.
        // With no listener set, a tap changes nothing.
        mImageViewVoice.setOnClickListener(view -> {
            if (mOnBtnClickListener != null) {
                boolean isSelected = mImageViewVoice.isSelected();
                mImageViewVoice.setSelected(!isSelected);
                dataBean.isMicBan = !isSelected;
                mOnBtnClickListener.onAudioChange(dataBean.userId, !isSelected);
            }
        });
        mImageViewCamera.setOnClickListener(view -> {
            if (mOnBtnClickListener != null) {
                boolean isSelected = mImageViewCamera.isSelected();
                mImageViewCamera.setSelected(!isSelected);
                dataBean.isCameraBan = !isSelected;
                mOnBtnClickListener.onVideoChange(dataBean.userId, !isSelected);
            }
        });
        // isConn is captured at bind time and its opposite is reported; the bean is not changed
        // here, so the label changes only after the list is bound again with new connection data.
        mTextViewReq.setOnClickListener(view -> {
            if (mOnBtnClickListener != null) {
                mOnBtnClickListener.onConn(dataBean.userId, !isConn);
            }
        });
        mTextViewState.setOnClickListener(view -> {
            // Every other member's isInMain is cleared before this one is toggled, so choosing a
            // second member moves the main screen to it instead of marking two.
            if (mOnBtnClickListener != null) {
                // 之前需要先把之前的设置为非主屏用户
                for (LiveTimeBean.DataBean bean : getList()) {
                    if (!StringUtil.equals(bean.userId, dataBean.userId)) {
                        bean.isInMain = false;
                    }
                }
                dataBean.isInMain = !dataBean.isInMain;
                mOnBtnClickListener.onMainChange(dataBean.userId, dataBean.isInMain);
                // Redraws all rows so the other members' buttons switch back to "设置主屏".
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Each callback carries the member's userId and the new state: true means banned for audio and
     * video, connection wanted for onConn, and main screen for onMainChange.
     */
    public interface OnBtnClickListener {
        void onAudioChange(String userId, boolean isBan);

        void onVideoChange(String userId, boolean isBan);

        void onConn(String userId, boolean isConn);

        void onMainChange(String userId, boolean isMain);
    }
}
