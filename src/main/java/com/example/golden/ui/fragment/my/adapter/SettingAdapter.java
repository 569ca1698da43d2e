/*
 * Renders each SettingBean as a single row that shows only its name, inflating ad_setting when no
 * recycled view is supplied. The item's id is not used here.
 */
package com.example.golden.ui.fragment.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.ViewHolder;
import com.example.golden.ui.fragment.my.bean.SettingBean;

/**
 * 设置页的每一行显示一项的名字
 */
public class SettingAdapter extends BaseUiAdapter<SettingBean> {
    public SettingAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the row uses the layout's own size rather than the
            // parent's layout params.
            convertView = View.inflate(mContext, R.layout.ad_setting, null);
        }
        TextView tvMenuName = ViewHolder.get(convertView, R.id.tvMenuName);
        SettingBean item = getItem(position);
        // The name is written on every call, so a reused row always shows the current item.
        tvMenuName.setText(item.getName());
        return convertView;
    }
}
