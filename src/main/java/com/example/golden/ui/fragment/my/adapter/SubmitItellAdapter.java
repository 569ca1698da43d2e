/*
 * Lists type entries by menu name and shows a message marker on each entry whose id appears in the
 * id list passed to the constructor. The match is stored on the bean itself through setShowMsg.
 */
package com.example.golden.ui.fragment.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.ViewHolder;
import com.example.golden.ui.fragment.my.bean.ItellgenceTypeBean;

import java.util.List;

public class SubmitItellAdapter extends BaseUiAdapter<ItellgenceTypeBean> {
    private List<Integer> ids;

    public SubmitItellAdapter(Context mContext, List<Integer> ids) {
        super(mContext);
        this.ids = ids;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.ad_submit_itell, null);
        }
        TextView tvMenuName = ViewHolder.get(convertView, R.id.tvMenuName);
        View viewHsMsg = ViewHolder.get(convertView, R.id.viewHsMsg);
        ItellgenceTypeBean item = getItem(position);
        tvMenuName.setText(item.getMenuName());

        // A match sets the bean's flag to true, and nothing here sets it back to false. The flag
        // therefore stays on for later binds, and entries without a match keep whatever flag they
        // already had.
        if (ids != null && ids.size() > 0) {
            for(int i=0;i<ids.size();i++){
                int id = ids.get(i);
                if (item.getId()==id) {
                    item.setShowMsg(true);
                }
            }
        }
        viewHsMsg.setVisibility(item.isShowMsg() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
