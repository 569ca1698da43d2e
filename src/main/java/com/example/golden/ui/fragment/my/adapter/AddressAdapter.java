/*
 * Adapter for the saved-address list. Each row shows province, city, district and street joined
 * together, and marks the selected entry.
 */
package com.example.golden.ui.fragment.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.ViewHolder;
import com.example.golden.ui.fragment.my.bean.AddressBean;

public class AddressAdapter extends BaseUiAdapter<AddressBean> {
    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is offered; reused rows are refilled
        // below.
        if (convertView==null){
            convertView=View.inflate(mContext, R.layout.ad_history_address,null);
        }
        TextView tvAddress = ViewHolder.get(convertView, R.id.tvAddress);
        LinearLayout llSelcet = ViewHolder.get(convertView, R.id.llSelcet);
        AddressBean item = getItem(position);
        // Parts are joined with no separator: province "A", city "B", district "C" and address "D"
        // show "ABCD".
        tvAddress.setText(item.getProvince()+item.getCity()+item.getDistrict()+item.getAddress());
        boolean select = item.isSelect();
        tvAddress.setSelected(select);
        // INVISIBLE keeps the marker's space reserved, so selected and unselected rows lay out the
        // same way.
        llSelcet.setVisibility(select?View.VISIBLE:View.INVISIBLE);

        return convertView;
    }
}
