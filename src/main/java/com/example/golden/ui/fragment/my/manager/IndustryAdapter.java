/*
 * Single-choice list adapter for industry items. Each row's name view shows the item text and is
 * drawn selected when the item's isSelected flag is set. select keeps one flag set at a time
 * through lastSelePos and redraws the changed rows, and getSelect reads the choice back by
 * scanning the flags.
 */
package com.example.golden.ui.fragment.my.manager;

import android.content.Context;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.base.BaseViewHolder;
import com.example.golden.base.CommonRecyclerAdapter;
import com.example.golden.ui.fragment.my.bean.IndustryDto;

import java.util.List;

public class IndustryAdapter extends CommonRecyclerAdapter<IndustryDto.DataDto> {

    /**
     * Position last marked by select. It is -1 until select first runs, and only select changes
     * it.
     */
    private int lastSelePos = -1;

    public IndustryAdapter(Context context) {
        super(context);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_industry;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        IndustryDto.DataDto itemBean = getList().get(position);
        TextView tvName = holder.get(R.id.tv_name);
        tvName.setText(itemBean.name);
        tvName.setSelected(itemBean.isSelected);

    }


    public IndustryDto.DataDto getSelect(){
        List<IndustryDto.DataDto> list = getList();
        if (list != null){
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelected){
                    return list.get(i);
                }
            }
        }

        return null;
    }

    public void select(int pos){

        IndustryDto.DataDto itemBean = getList().get(pos);

        // Tapping the row that is already selected changes nothing and skips the redraw.
        if (itemBean.isSelected){
            return;
        }

        // The range check keeps a stored position from indexing past a list that has since become
        // shorter.
        if (lastSelePos >= 0 && lastSelePos < getItemCount()){
            getList().get(lastSelePos).isSelected = false;
            notifyItemChanged(lastSelePos);
        }

        itemBean.isSelected = true;
        lastSelePos = pos;
        notifyItemChanged(pos);

    }

}
