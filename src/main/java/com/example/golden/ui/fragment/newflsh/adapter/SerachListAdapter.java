/*
 * Renders search results that are either articles (type 1) or news flashes (any other type) in one
 * row layout. For articles it shows the title, summary and time, plus the cover card when there is
 * a cover URL. For news flashes it hides the summary, uses the text of the item's prepared HTML as
 * the title, and shows the image card only when an image was stored. Items with read permission 2
 * get an inline drawable before the title through imgGetterFromProject. Clicks on the row or on
 * the title open the matching detail screen.
 */
package com.example.golden.ui.fragment.newflsh.adapter;

import android.app.Activity;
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
import com.example.golden.ui.fragment.newflsh.bean.SearchDataBean;
import com.example.golden.ui.fragment.newflsh.bean.TimeAxisBean;

public class SerachListAdapter extends BaseUiAdapter<SearchDataBean> {
    public SerachListAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Resolves an img src written as a decimal drawable resource id; a src that is not a number
     * throws NumberFormatException, so this getter only serves the fixed tag built below. The
     * bounds set here give the size the drawable takes in the text.
     */
    private Html.ImageGetter imgGetterFromProject = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            int rId = Integer.parseInt(source);
            Drawable d = mContext.getResources().getDrawable(rId);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            return d;
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = View.inflate(mContext, R.layout.ad_search_data, null);
        }

        LinearLayout rlTextAndImaget=ViewHolder.get(convertView, R.id.rlTextAndImaget); //图片
        TextView tvTitle = ViewHolder.get(convertView, R.id.tvTitle);//标题
        TextView tvContent = ViewHolder.get(convertView, R.id.tvContent);//内容
        TextView tvTime = ViewHolder.get(convertView, R.id.tvTime);//时间
        ImageView ivSearchImage = ViewHolder.get(convertView, R.id.ivSearchImage);
        ImageView ivAxisImage = ViewHolder.get(convertView, R.id.ivAxisImage);
        CardView carImabge = ViewHolder.get(convertView, R.id.carImabge);
        CardView carImabgeKx = ViewHolder.get(convertView, R.id.carImabgeKx);


        SearchDataBean searchDataBean = getItem(position);
        TimeAxisBean newsFlashVO = searchDataBean.getNewsFlashVO();//快讯
        InformationItem informationVO = searchDataBean.getInformationVO();//资讯


        // Only type 1 is treated as an article; every other type takes the news-flash branch.
        if(searchDataBean.getType() == 1){
            //展示资讯
            carImabgeKx.setVisibility(View.GONE);
            // Both cards and the summary view have their visibility set in each branch, because
            // rows are reused across types.
            tvContent.setVisibility(View.VISIBLE);

            // With no article object, the title, summary and time keep whatever the reused row
            // last showed.
            if(informationVO != null){
                String coverUrl = informationVO.getCoverUrl();//封面地址


                    String informationTitle = informationVO.getInformationTitle();//标题
                    // Permission 2 puts the resource drawable before the title through the getter
                    // above; any other value shows the plain title.
                    if(informationVO.getReadPermission() == 2){
                        tvTitle.setText(Html.fromHtml("<img src=\"2131231029\"/>" + informationTitle, imgGetterFromProject, new HtmlTagHandler()));
                    }else{
                        tvTitle.setText(informationTitle);
                    }

                    tvContent.setText(informationVO.getExpository());//摘要
                    tvTime.setText(informationVO.getPublishTime());//发布时间
                // A null or empty cover URL hides the cover card.
                if(!TextUtils.isEmpty(coverUrl)){
                    //紧跟图一同显示并且标题标签为VIP
                    carImabge.setVisibility(View.VISIBLE);
                    GlideBean mGlideBean = new GlideBean(coverUrl,ivSearchImage,R.drawable.img_home_xt);
                    tools.loadUrlImage(mContext,mGlideBean);
                }else{

                    carImabge.setVisibility(View.GONE);
                }


            }
        }else{
            //展示快讯
            carImabge.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);

            // webViewData is the joined text HTML set in SearchDetailsActivity's success callback;
            // delHTMLStr reduces it to text for the title.
            String webViewData = newsFlashVO.getWebViewData();
            String htmlStr = tools.delHTMLStr(webViewData);//获取html文字内容
            if(newsFlashVO.getReadPermission() == 2){
                tvTitle.setText(Html.fromHtml("<img src=\"2131231029\"/>" + htmlStr, imgGetterFromProject, new HtmlTagHandler()));
            }else{
                tvTitle.setText(htmlStr);
            }

            tvTime.setText(newsFlashVO.getPublishTime());
            String webImage = newsFlashVO.getWebImage();
            // webImage is the first img src kept in that callback; with none, the image card is
            // hidden.
            if(!TextUtils.isEmpty(webImage)){
                carImabgeKx.setVisibility(View.VISIBLE);

                GlideBean mGlideBean = new GlideBean(newsFlashVO.getWebImage(),ivAxisImage);
                mGlideBean.setErrorImage(R.drawable.img_news_flash_cktp);
                tools.loadUrlImage(mContext,mGlideBean);
            }else{
                carImabgeKx.setVisibility(View.GONE);
            }
        }


        // A new listener is set on each getView call, replacing the one from the row's previous
        // item. It captures this position's bean and its article and news-flash objects.
        rlTextAndImaget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(searchDataBean.getType() == 1){
                    //展示资讯
                    if(informationVO != null){
                        IntentTools.startInformationDetailsActivity(mContext,informationVO.getId(),informationVO.getReadPermission(),tools.getUserinfo(mContext));
                    }
                }else{
                    //展示快讯
                    if(newsFlashVO != null){
                        // The context is cast to Activity here, so the adapter must be built with
                        // an Activity, or a news-flash click throws ClassCastException.
                        IntentTools.startNewsFlashDetailsActivity((Activity) mContext,newsFlashVO.getId(),tools.getUserinfo(mContext));
                    }
                }


            }
        });


        // Repeats the row's routing for taps on the title itself, so both open the same detail
        // screen.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(searchDataBean.getType() == 1){
                    //展示资讯
                    if(informationVO != null){
                        IntentTools.startInformationDetailsActivity(mContext,informationVO.getId(),informationVO.getReadPermission(),tools.getUserinfo(mContext));
                    }
                }else{
                    //展示快讯
                    if(newsFlashVO != null){
                        IntentTools.startNewsFlashDetailsActivity((Activity) mContext,newsFlashVO.getId(),tools.getUserinfo(mContext));
                    }
                }

            }
        });

        return convertView;
    }



}
