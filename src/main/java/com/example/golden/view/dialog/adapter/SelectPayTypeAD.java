/*
 * List adapter that draws one row per payment option with its icon, its label and a check mark
 * shown only for the selected entry.
 */
package com.example.golden.view.dialog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.ViewHolder;
import com.example.golden.view.dialog.bean.SelectPayBean;

public class SelectPayTypeAD extends BaseUiAdapter<SelectPayBean> {
    public SelectPayTypeAD(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the list has none to recycle; a recycled row still shows its
        // previous item until the lines below overwrite it.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.ad_pay_type_item, null);
        }
        ImageView ivSelcet = (ImageView) ViewHolder.get(convertView, R.id.ivPaySelcet);
        ImageView ivPayType = (ImageView) ViewHolder.get(convertView, R.id.ivPayType);
        TextView tvPayType = (TextView) ViewHolder.get(convertView, R.id.tvPayType);

        SelectPayBean mBean = getItem(position);

        // Both branches are needed because a recycled row may carry the opposite visibility.
        if (mBean.isSelcet()) {
            ivSelcet.setVisibility(View.VISIBLE);
        } else {
            ivSelcet.setVisibility(View.GONE);
        }

        ivPayType.setImageResource(mBean.getImage());
        tvPayType.setText(mBean.getContent());
        return convertView;
    }
}
