/*
 * Shows a bottom-sheet dialog listing intelligencer types, where several rows can be ticked and
 * then confirmed. It follows the same pattern as the industry sheet: the dialog is built once,
 * shown again on later calls, and sized the same way. Here, though, a row tap only toggles that
 * row in the adapter. The choice is reported when the sure button is pressed, as the comma-joined
 * names and ids from getSelectNameAndIds, and the sheet then closes. Cancel closes it without
 * reporting anything.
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
import com.example.golden.ui.fragment.my.bean.IntelligenceTypeDto;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class IntelligencerManager {

    private final Context context;
    private IntelligencerTypeAdapter intelligencerTypeAdapter;
    private final OnSureClickListener listener;
    private BottomSheetDialog bottomSheetDialog;

    public IntelligencerManager(Context context, OnSureClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.intelligencerTypeAdapter = new IntelligencerTypeAdapter(context);
    }

    public void show(List<IntelligenceTypeDto> list) {

        // The first call builds and shows the sheet, and later calls just show the stored one. In
        // both cases the list is handed to the adapter afterwards.
        if (bottomSheetDialog == null) {
            initDialogAndShow();
        } else {
            bottomSheetDialog.show();
        }

        intelligencerTypeAdapter.setList(list);

    }

    private void initDialogAndShow() {

        intelligencerTypeAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                // Toggling keeps the sheet open so several types can be ticked before confirming.
                intelligencerTypeAdapter.select(position);
            }
        });

        View outerView = View.inflate(context, R.layout.dialog_bottomsheet, null);
        TextView tvTitle = outerView.findViewById(R.id.tv_title);
        tvTitle.setText("选择情报员类型");
        RecyclerView rvList = outerView.findViewById(R.id.rv_list);

        ViewGroup.LayoutParams layoutParams = rvList.getLayoutParams();
        //高度设置为0.6屏幕高度,
        layoutParams.height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f);
        rvList.setLayoutParams(layoutParams);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(intelligencerTypeAdapter);

        bottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetDialog.setContentView(outerView);
        //拿到bottomsheet的容器View
        View parent = (View) outerView.getParent();
        //指定View的高度
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // Peek height is the 0.6-screen list height plus 118dp. For example, on a 1920px-tall
        // screen the list is 1152px and the peek is 1152px plus 118dp.
        behavior.setPeekHeight(layoutParams.height + DensityUtil.dp2px(118));

        //设置背景为透明，也可在style文件中设置背景
        View viewById = bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
        viewById.setBackgroundResource(android.R.color.transparent);

        outerView.findViewById(R.id.btn_cancel).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        TextView textView = outerView.findViewById(R.id.btn_sure);
        // The sure button in the shared layout is made visible here, because confirmation is a
        // separate step for multiple selection.
        textView.setVisibility(View.VISIBLE);
        textView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (listener != null){
                    // The array holds the names at index 0 and the ids at index 1, and either
                    // entry is null when nothing is ticked. The whole array is null only when the
                    // adapter's list is null.
                    listener.onSureClicked(intelligencerTypeAdapter.getSelectNameAndIds());
                }
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.show();

    }

    public interface OnSureClickListener {
        void onSureClicked(String[] selectTypes);
    }

}
