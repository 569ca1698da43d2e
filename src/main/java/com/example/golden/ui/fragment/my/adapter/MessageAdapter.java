/*
 * Adapter for notices. Each row shows the notice title, content and creation time exactly as the
 * bean returns them, with no formatting or date parsing.
 */
package com.example.golden.ui.fragment.my.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.ViewHolder;
import com.example.golden.ui.fragment.my.bean.MessageBean;

public class MessageAdapter extends BaseUiAdapter<MessageBean> {
    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated from ad_message only when convertView is null. ViewHolder.get then
        // finds the three text views in either the reused or the new row.
        if (convertView==null){
            convertView= View.inflate(mContext, R.layout.ad_message,null);
        }
        TextView tvTitle = ViewHolder.get(convertView, R.id.tvTitle);
        TextView tvTime = ViewHolder.get(convertView, R.id.tvTime);
        TextView tvContent = ViewHolder.get(convertView, R.id.tvContent);

        MessageBean item = getItem(position);
        tvTitle.setText(item.getNoticeTitle());
        tvContent.setText(item.getContent());
        tvTime.setText(item.getGmtCreate());

        return convertView;
    }
}
