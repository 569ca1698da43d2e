/*
 * Shows the provinces in a selection list. Each row displays the province name, and the row whose
 * bean is marked selected gets a check icon and gold text. Rows are inflated from ad_province_item
 * only when no recycled view is passed in. Styling depends only on ProvinceBean.isSelcet, so the
 * caller changes the selection by flipping that flag and refreshing the list.
 */
package com.example.golden.ui.fragment.newflsh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.ViewHolder;
import com.example.golden.ui.fragment.newflsh.bean.ProvinceBean;

/**
 * 省份选择弹窗的列表：省份名，选中的省份显示勾并用金色字。
 */
public class ProvinceAdapter extends BaseUiAdapter<ProvinceBean> {

    public ProvinceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.ad_province_item, null);
        }

        TextView tvProvinceName = ViewHolder.get(convertView, R.id.tvProvinceName);//省份名称
        ImageView ivSelcet = ViewHolder.get(convertView, R.id.ivSelcet);//选中标记

        // The item is used without a null check, so entries must not be null.
        ProvinceBean item = getItem(position);
        tvProvinceName.setText(item.getProvinceName());
        //选中的省份
        if (item.isSelcet()) {
            tvProvinceName.setTextColor(Color.parseColor("#B19050"));
            ivSelcet.setVisibility(View.VISIBLE);
        } else {
            tvProvinceName.setTextColor(Color.parseColor("#222222"));
            // GONE rather than INVISIBLE, so an unselected row takes up no space for the icon.
            ivSelcet.setVisibility(View.GONE);
        }

        return convertView;
    }
}
