/*
 * Shows a bottom-sheet dialog listing industries and reports one tapped choice to the caller. The
 * dialog and its adapter are built once and reused. show builds the sheet on its first call and
 * only re-shows it afterwards, then hands the new list to the adapter. A row tap marks that row
 * selected, passes the adapter's selected item to OnSureClickListener and closes the sheet, so no
 * confirm button is used.
 */
package com.example.golden.ui.fragment.my.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.example.golden.R;
import com.example.golden.ui.fragment.my.bean.IndustryDto;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class IndustryManager {

    private final Context context;
    private IndustryAdapter industryAdapter;
    private final OnSureClickListener listener;
    private BottomSheetDialog bottomSheetDialog;

    public IndustryManager(Context context, OnSureClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.industryAdapter = new IndustryAdapter(context);
    }

    public void show(List<IndustryDto.DataDto> list) {

        // The dialog is null only before the first call, so the layout, sizing and listeners are
        // set up once.
        if (bottomSheetDialog == null) {
            initDialogAndShow();
        } else {
            bottomSheetDialog.show();
        }

        industryAdapter.setList(list);

    }

    private void initDialogAndShow() {

        // The listener is registered before the dialog exists. It reads bottomSheetDialog only
        // when a row is tapped, which is after this method has assigned it.
        industryAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                industryAdapter.select(position);
                if (listener != null){
                    listener.onSureClicked(industryAdapter.getSelect());
                }

                bottomSheetDialog.dismiss();

            }
        });

        View outerView = View.inflate(context, R.layout.dialog_bottomsheet, null);
        TextView tvTitle = outerView.findViewById(R.id.tv_title);
        tvTitle.setText("选择行业");
        RecyclerView rvList = outerView.findViewById(R.id.rv_list);

        ViewGroup.LayoutParams layoutParams = rvList.getLayoutParams();
        //高度设置为0.6屏幕高度,
        layoutParams.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f);
        rvList.setLayoutParams(layoutParams);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(industryAdapter);

        bottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetDialog.setContentView(outerView);
        //拿到bottomsheet的容器View
        View parent = (View) outerView.getParent();
        //指定View的高度
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // Peek height is the list height plus 118dp. For example, a 2000px-tall screen gives a
        // 1200px list and a peek of 1200px plus 118dp converted to pixels.
        behavior.setPeekHeight(layoutParams.height + DensityUtil.dp2px(118));

        //设置背景为透明，也可在style文件中设置背景
        View viewById = bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
        viewById.setBackgroundResource(android.R.color.transparent);

        // Cancel only closes the sheet and leaves the adapter's selection as it is.
        outerView.findViewById(R.id.btn_cancel).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.show();

    }

    /**
     * Receives the single selected industry as returned by getSelect after select has set its
     * flag.
     */
    public interface OnSureClickListener {
        void onSureClicked(IndustryDto.DataDto mDataDto);
    }

}
