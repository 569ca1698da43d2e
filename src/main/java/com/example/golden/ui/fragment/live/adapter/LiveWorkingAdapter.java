/*
 * Binds live schedule entries into RecyclerView rows showing the start time, the column title
 * after "栏目：", the guest name after "嘉宾：" and the guest introduction.
 */
package com.example.golden.ui.fragment.live.adapter;

import android.content.Context;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseViewHolder;
import com.example.golden.base.CommonRecyclerAdapter;
import com.example.golden.ui.fragment.live.bean.WorkingBean;

public class LiveWorkingAdapter extends CommonRecyclerAdapter<WorkingBean> {
    public LiveWorkingAdapter(Context context) {
        super(context);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_live_working;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView tv_date = holder.get(R.id.tv_date);
        TextView tv_title = holder.get(R.id.tv_title);
        TextView tv_honoredName = holder.get(R.id.tv_honoredName);
        TextView tv_des = holder.get(R.id.tv_des);
        // The bean comes from getList() at the bind position; a null title or guest name is joined
        // to its prefix as the text "null".
        WorkingBean workingBean = getList().get(position);
        tv_date.setText(workingBean.startTime);
        tv_title.setText("栏目：" + workingBean.columnTitle);
        tv_honoredName.setText("嘉宾：" + workingBean.honoredName);
        tv_des.setText(workingBean.honoredIntroduce);
    }
}
