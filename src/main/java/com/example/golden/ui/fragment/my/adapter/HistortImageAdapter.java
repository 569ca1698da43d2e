/*
 * Grid adapter for feedback image URLs. Each cell is sized to a third of the screen width minus
 * 60dp and loads its URL through the shared image loader, with img_home_xt as the error image.
 */
package com.example.golden.ui.fragment.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.example.golden.R;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.GlideBean;
import com.example.golden.base.ViewHolder;

public class HistortImageAdapter extends BaseUiAdapter<String> {
    public HistortImageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView=View.inflate(mContext, R.layout.ad_history_image,null);
        }
        ImageView ivImage = ViewHolder.get(convertView, R.id.ivImage);
        CardView mCardView = ViewHolder.get(convertView, R.id.mCardView);

        // Example: a 1080px-wide screen where 60dp is 180px gives 900, so each cell is 300×300px.
        // Integer division drops any remainder.
        int width = tools.getPhoneWidth(mContext) - tools.dp2px(60, mContext);
        ViewGroup.LayoutParams layoutParams = mCardView.getLayoutParams();
        // Width and height are both set on every bind, so recycled cells always stay square at the
        // current screen width.
        layoutParams.width=width/3;
        layoutParams.height=width/3;
        mCardView.setLayoutParams(layoutParams);

        GlideBean glideBean = new GlideBean(getItem(position),ivImage);
        glideBean.setErrorImage(R.drawable.img_home_xt);
        tools.loadUrlImage(mContext,glideBean);
        return convertView;
    }
}
