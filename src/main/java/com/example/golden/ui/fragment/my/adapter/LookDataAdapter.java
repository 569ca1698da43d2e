/*
 * Shows data entries as rows of a title and a value. The value is the entered content with its
 * unit appended directly: content "12" and unit "kg" show "12kg".
 */
package com.example.golden.ui.fragment.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.ViewHolder;
import com.example.golden.ui.fragment.my.bean.DataBeanUnit;

public class LookDataAdapter extends BaseUiAdapter<DataBeanUnit> {
    public LookDataAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated from ad_look_deta_menu only when convertView is null; recycled
        // rows are refilled below.
        if (convertView==null){
            convertView = View.inflate(mContext, R.layout.ad_look_deta_menu, null);
        }
        TextView tvMenuName = ViewHolder.get(convertView, R.id.tvMenuName);
        TextView tvData = ViewHolder.get(convertView, R.id.tvData);

        DataBeanUnit item = getItem(position);
        tvMenuName.setText(item.getTitle());
        tvData.setText(item.getEtContent()+item.getCollectUnit());
        return convertView;
    }
}
