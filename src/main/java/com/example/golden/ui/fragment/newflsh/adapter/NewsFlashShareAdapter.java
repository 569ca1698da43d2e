/*
 * Lays out share choices as equal-width cells. Each cell is one fifth of the screen width less
 * 10dp, and its icon and label come from the item at that position.
 */
package com.example.golden.ui.fragment.newflsh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.ViewHolder;
import com.example.golden.ui.fragment.newflsh.bean.NewsFlashShareBean;

public class NewsFlashShareAdapter extends BaseUiAdapter<NewsFlashShareBean> {


    public NewsFlashShareAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.ad_newsflash_share_item, null);
        }

        //以下是初始化控件

        LinearLayout llShareView=ViewHolder.get(convertView, R.id.llShareView); //分享信息
        ImageView ivShareMenu = ViewHolder.get(convertView, R.id.ivShareMenu);//分享图标
        TextView tvName = ViewHolder.get(convertView, R.id.tvName);//分享名称

        //动态计算每项宽度
        int phoneWidth = tools.getPhoneWidth(mContext);

        int dp2px = tools.dp2px(10, mContext);

        int AppTitleWidth = phoneWidth - dp2px;

        ViewGroup.LayoutParams layoutParams = llShareView.getLayoutParams();
        // For example, a 1080px screen at 3x density gives 1080 - 30 = 1050, so each cell is 210px
        // wide. Integer division drops any remainder.
        layoutParams.width = AppTitleWidth/5;
        llShareView.setLayoutParams(layoutParams);

        //分享数据
        ivShareMenu.setImageResource(getItem(position).getImage());
        // Ids 0, 1 and 2 each pick their own label; any other id, including a negative one, gets
        // the last label.
        tvName.setText(getItem(position).getId()==0?"保存图片":getItem(position).getId()==1?"微信好友":getItem(position).getId()==2?"发朋友圈":"分享微博");



        return convertView;
    }



}
