/*
 * Fills search rows in one of two layouts, chosen by whether the item has an image URL. Without
 * one, the text-only block shows the content and time. With one, the image block shows the title,
 * content and time and loads the image. In both cases setTextContent puts a two-character pinned
 * tag with a rounded background before the title or content when the item is marked top.
 */
package com.example.golden.ui.fragment.newflsh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.GlideBean;
import com.example.golden.base.ViewHolder;
import com.example.golden.ui.fragment.newflsh.bean.SearchItem;
import com.example.golden.view.RoundBackgroundColorSpan;

public class SearchAdapter extends BaseUiAdapter<SearchItem> {
    public SearchAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.ad_search_item, null);
        }

        RelativeLayout rlTextAndImaget=ViewHolder.get(convertView, R.id.rlTextAndImaget); //图片
        TextView tvTitle = ViewHolder.get(convertView, R.id.tvTitle);//标题
        TextView tvContent = ViewHolder.get(convertView, R.id.tvContent);//内容
        TextView tvTime = ViewHolder.get(convertView, R.id.tvTime);//时间
        ImageView ivSearchImage = ViewHolder.get(convertView, R.id.ivSearchImage);//图片

        RelativeLayout rlTextContent=ViewHolder.get(convertView, R.id.rlTextContent); //文字
        TextView tvTitleConten = ViewHolder.get(convertView, R.id.tvTitleConten);//文字内容
        TextView tvTimeSS = ViewHolder.get(convertView, R.id.tvTimeSS);//时间

        SearchItem searchItem = getItem(position);

        String image = searchItem.getImage();
        // Null and empty both count as no image. Both blocks have their visibility set every time,
        // because a reused row may come from the other kind.
        if(TextUtils.isEmpty(image)){
            //为空显示时间跟内容
            rlTextContent.setVisibility(View.VISIBLE);
            rlTextAndImaget.setVisibility(View.GONE);
            // This plain text is overwritten at once by setTextContent below, which writes the
            // same content with or without the tag.
            tvTitleConten.setText(searchItem.getContent());
            tvTimeSS.setText(searchItem.getTime());

            /***
             * 设置内容是否有标签
             */
            setTextContent(searchItem.isTop(), tvTitleConten, searchItem.getContent());



        }else{
            //不为空 显示时间 内容跟图片
            rlTextContent.setVisibility(View.GONE);
            rlTextAndImaget.setVisibility(View.VISIBLE);
            tvTitle.setText(searchItem.getTitle());
            tvContent.setText(searchItem.getContent());

            /**
             * 设置标题内容是否有标签
             */
            setTextContent(searchItem.isTop(), tvTitle, searchItem.getTitle());
            tvTime.setText(searchItem.getTime());

            //搜索图
            GlideBean mGlideBean = new GlideBean(searchItem.getImage(),ivSearchImage,R.drawable.img_home_xt);
            tools.loadUrlImage(mContext,mGlideBean);
        }


        return convertView;
    }

    /**
     * 设置标签效果
     */
    private void setTextContent(boolean isTop, TextView textView, String content) {
            // The span covers characters 0 to 2, which are exactly the two prepended characters,
            // so it must change if the prefix length changes. For example, content "Gold" becomes
            // the prefix plus "Gold", and only the first two characters are styled. Exclusive ends
            // keep text inserted at the span's edges out of it.
            if(isTop){
                SpannableString msp = new SpannableString("置顶" + content);
                msp.setSpan(new RoundBackgroundColorSpan(Color.parseColor("#F9F5EB"),Color.parseColor("#B19050")), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(msp);
            }else{
                textView.setText(content);
            }
    }


}
