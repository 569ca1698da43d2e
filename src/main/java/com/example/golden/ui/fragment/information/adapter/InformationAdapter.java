/*
 * Fills rows of the information list from InformationItem objects: a title with an inline VIP
 * badge for restricted items, a summary, the publish time and an optional cover loaded by URL.
 * Tapping a row opens the detail screen. Rows are recycled, so every bind sets each view's state
 * for the current item.
 */
package com.example.golden.ui.fragment.information.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.example.golden.R;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.GlideBean;
import com.example.golden.base.ViewHolder;
import com.example.golden.tools.HtmlTagHandler;
import com.example.golden.tools.IntentTools;
import com.example.golden.ui.fragment.information.bean.InformationItem;

/**
 * 资讯列表（资讯页、收藏的资讯）：标题（VIP 资讯前面加 VIP 图标）、摘要、发布时间、封面；点击打开资讯详情。
 */
public class InformationAdapter extends BaseUiAdapter<InformationItem> {

    public InformationAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list has none to recycle; otherwise the old row is
        // rebound.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.ad_information_item, null);
        }

        LinearLayout llInformationView = ViewHolder.get(convertView, R.id.llInformationView);//整行
        TextView tvTitle = ViewHolder.get(convertView, R.id.tvTitle);//标题
        TextView tvContent = ViewHolder.get(convertView, R.id.tvContent);//摘要
        TextView tvTime = ViewHolder.get(convertView, R.id.tvTime);//发布时间
        CardView carImabge = ViewHolder.get(convertView, R.id.carImabge);
        ImageView ivCoverImage = ViewHolder.get(convertView, R.id.ivCoverImage);//封面

        final InformationItem item = getItem(position);

        //标题，VIP 资讯前面加 VIP 图标
        if (item.getReadPermission() == 2) {
            // The badge is an HTML img whose src is the drawable's resource id written in decimal.
            // imgGetterFromProject parses it back into that id.
            tvTitle.setText(Html.fromHtml("<img src=\"" + R.drawable.icon_vip_badge + "\"/> " + item.getInformationTitle(), imgGetterFromProject, new HtmlTagHandler()));
        } else {
            tvTitle.setText(item.getInformationTitle());
        }
        tvContent.setText(item.getExpository());
        tvTime.setText(item.getPublishTime());

        //封面，没有封面时不显示
        if (!TextUtils.isEmpty(item.getCoverUrl())) {
            carImabge.setVisibility(View.VISIBLE);
            GlideBean mGlideBean = new GlideBean(item.getCoverUrl(), ivCoverImage, R.drawable.img_home_xt);
            tools.loadUrlImage(mContext, mGlideBean);
        } else {
            carImabge.setVisibility(View.GONE);
        }

        //打开资讯详情
        llInformationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentTools.startInformationDetailsActivity(mContext, item.getId(), item.getReadPermission(), tools.getUserinfo(mContext));
            }
        });

        return convertView;
    }

    /**
     * 标题里的 VIP 图标：src 是图片的资源id。
     */
    private Html.ImageGetter imgGetterFromProject = new Html.ImageGetter() {
        // parseInt turns the src text back into the resource id. setBounds gives the drawable its
        // intrinsic size, because a drawable without bounds would draw at zero size inside the
        // text.
        public Drawable getDrawable(String source) {
            int id = Integer.parseInt(source);
            Drawable d = mContext.getResources().getDrawable(id);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            return d;
        }
    };
}
