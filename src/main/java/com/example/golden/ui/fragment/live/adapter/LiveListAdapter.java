/*
 * Binds live-room cards in a RecyclerView, each with a cover, title, start time, status text and a
 * VIP badge. The layout comes from onCreateViewLayoutID, and each bind reads the bean at that
 * position from getList().
 */
package com.example.golden.ui.fragment.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseViewHolder;
import com.example.golden.base.CommonRecyclerAdapter;
import com.example.golden.base.GlideBean;
import com.example.golden.tools.GlobalTools;
import com.example.golden.ui.fragment.live.bean.LiveListBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class LiveListAdapter extends CommonRecyclerAdapter<LiveListBean.DataDto> {
    public LiveListAdapter(Context context) {
        super(context);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_live_room;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        LiveListBean.DataDto bean = getList().get(position);
        TextView mTvStateLiving = holder.get(R.id.tv_status_tag_living);
        TextView mTvStateIncoming = holder.get(R.id.tv_status_tag_incoming);
        TextView mTvStatePlayback = holder.get(R.id.tv_status_tag_playback);
        SimpleDraweeView mIvCover = holder.get(R.id.iv_cover);
        TextView mTvTitle = holder.get(R.id.tv_title);
        TextView mTvTime = holder.get(R.id.tv_time);
        TextView mTvStatus = holder.get(R.id.tv_status);
        ImageView mIvVip = holder.get(R.id.iv_vip);
        // Each of the three status tags takes its visibility from the bean, so which tag shows is
        // decided by the bean's own state.
        mTvStateLiving.setVisibility(bean.getLivingTagVisibility());
        mTvStateIncoming.setVisibility(bean.getIncomingTagVisibility());
        mTvStatePlayback.setVisibility(bean.getPlaybackTagVisibility());
        // The cover URI is set directly on the view and then also handed to the image loader with
        // a placeholder drawable, so the same view receives both requests.
        mIvCover.setImageURI(bean.coverUrl);
        GlideBean glideBean = new GlideBean(bean.coverUrl, mIvCover, R.drawable.img_home_xt);
        GlobalTools.getInstance().loadUrlImage(holder.getConvertView().getContext(), glideBean);
        mTvTitle.setText(bean.title);
        mTvTime.setText(bean.getStartTime());
        // The bean writes its status text into the view itself.
        bean.setStatus(mTvStatus);
        // The VIP badge shows only when readPermission is 2; any other value hides it.
        mIvVip.setVisibility(bean.readPermission == 2 ? View.VISIBLE : View.GONE);
    }
}
