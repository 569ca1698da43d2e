/*
 * Shows a status column from integer codes. Code 1 shows an orange "under review" label, 2 a green
 * "valid data" label and 3 a red "invalid data" label. A divider line follows every row except the
 * last.
 */
package com.example.golden.ui.fragment.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseViewHolder;
import com.example.golden.base.CommonRecyclerAdapter;

public class TitleStatusAdapter extends CommonRecyclerAdapter<Integer> {
    public TitleStatusAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_title_status;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView tvItem = holder.get(R.id.tv_item);
        View viewLine = holder.get(R.id.viewLine);
        // The Integer entry is unboxed here, so a null in the list throws NullPointerException.
        int code = getList().get(position);
        // Codes other than 1, 2 and 3 match no case, so a recycled TextView keeps the text and
        // colour of the row it showed before.
        switch (code){
            case 1:
                tvItem.setText("审核中");
                tvItem.setTextColor(Color.parseColor("#F5A45D"));
                break;
            case 2:
                tvItem.setText("有效数据");
                tvItem.setTextColor(Color.parseColor("#4FBE53"));
                break;
            case 3:
                tvItem.setText("无效数据");
                tvItem.setTextColor(Color.parseColor("#F83131"));
                break;
        }
        //最后一个item不显示分割线
        if (position+1==getList().size()) {
            viewLine.setVisibility(View.GONE);
        }else {
            viewLine.setVisibility(View.VISIBLE);
        }
    }
}
