/*
 * Multi-choice adapter for intelligencer types. Each row shows the name and a checkbox image, both
 * drawn selected from the item's isSelected flag. select flips one flag and redraws that row, and
 * getSelectNameAndIds collects every flagged item in list order.
 */
package com.example.golden.ui.fragment.my.manager;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseViewHolder;
import com.example.golden.base.CommonRecyclerAdapter;
import com.example.golden.ui.fragment.my.bean.IntelligenceTypeDto;

import java.util.List;

public class IntelligencerTypeAdapter extends CommonRecyclerAdapter<IntelligenceTypeDto> {

    public IntelligencerTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_intelligencer_type;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        IntelligenceTypeDto itemBean = getList().get(position);
        TextView tvName = holder.get(R.id.tv_name);
        tvName.setText(itemBean.name);
        ((ImageView) holder.get(R.id.checkbox)).setSelected(itemBean.isSelected);
        tvName.setSelected(itemBean.isSelected);

    }


    /**
     * Returns names and ids, each joined with commas. For example, ticked items A with id 3 and C
     * with id 7 give {"A,C", "3,7"}.
     */
    public String[] getSelectNameAndIds(){
        List<IntelligenceTypeDto> list = getList();
        if (list != null){

            StringBuilder names = new StringBuilder();
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                IntelligenceTypeDto bean = list.get(i);
                if (bean.isSelected){
                    names.append(bean.name).append(",");
                    ids.append(bean.id).append(",");
                }
            }
            String name = null;
            String id = null;
            // Removes the trailing comma left by the loop. With nothing ticked the builder is
            // empty and the entry stays null.
            if (names.length() > 0) {
                name = names.deleteCharAt(names.length() - 1).toString();
            }


            if (ids.length() > 0) {
                id = ids.deleteCharAt(ids.length() - 1).toString();
            }
            return new String[]{name,id};
        }

        return null;
    }

    public void select(int pos){

        IntelligenceTypeDto itemBean = getList().get(pos);

        // No other row is cleared, so any number of items can be selected at once.
        itemBean.isSelected = !itemBean.isSelected;
        notifyItemChanged(pos);

    }


}
