/*
 * Lists the user's past feedback entries. Each row shows the title, content, creation time, an
 * optional image grid, and the support reply with its modified time. Each bind attaches a grid
 * click that opens the image viewer on that row's own URL list. It also attaches a long press on
 * the content that asks for confirmation in a dialog before copying the text; the dialog is shown
 * through the supplied FragmentManager.
 */
package com.example.golden.ui.fragment.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.example.golden.R;
import com.example.golden.base.BaseUiAdapter;
import com.example.golden.base.ViewHolder;
import com.example.golden.tools.IntentTools;
import com.example.golden.ui.fragment.my.bean.HistoryFeedbacjBean;
import com.example.golden.view.CGridView;
import com.example.golden.view.dialog.BaseDialog;
import com.example.golden.view.dialog.CustomsDialog;
import com.example.golden.view.dialog.DialogInfo;

import java.util.List;

public class HistoryFeedbackAdapter extends BaseUiAdapter<HistoryFeedbacjBean> {
    /**
     * Used only to show the copy-confirmation dialog.
     */
    private FragmentManager fm;

    public HistoryFeedbackAdapter(Context context,FragmentManager fm) {
        super(context);
        this.fm=fm;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView=View.inflate(mContext, R.layout.ad_history_feedback,null);
        }
        TextView tvWentiTitle = ViewHolder.get(convertView, R.id.tvWentiTitle);
        TextView tvWentiContent = ViewHolder.get(convertView, R.id.tvWentiContent);
        TextView tvFbsj = ViewHolder.get(convertView, R.id.tvFbsj);
        TextView tvHuifusj = ViewHolder.get(convertView, R.id.tvHuifusj);
        CGridView cgview = ViewHolder.get(convertView, R.id.cgview);
        LinearLayout llKefuContent = ViewHolder.get(convertView, R.id.llKefuContent);
        TextView tvKefuContent = ViewHolder.get(convertView, R.id.tvKefuContent);


        HistoryFeedbacjBean item = getItem(position);

        tvWentiTitle.setText(item.getTitle());
        tvWentiContent.setText(item.getFeedbackContent());
        tvFbsj.setText(item.getGmtCreate());
        List<String> imgUrls = item.getImgUrls();
        // A null or empty list hides the grid. Otherwise a fresh HistortImageAdapter is set, so a
        // recycled row never keeps the previous item's images.
        if (imgUrls!=null&&imgUrls.size()>0){
            cgview.setVisibility(View.VISIBLE);
            HistortImageAdapter imageAdapter = new HistortImageAdapter(mContext);
            imageAdapter.setList(imgUrls);
            cgview.setAdapter(imageAdapter);
        }else{
            cgview.setVisibility(View.GONE);
        }
        String revertContent = item.getRevertContent();
        // The reply block is hidden when the reply is null or empty; the reply text and modified
        // time are still set either way.
        llKefuContent.setVisibility(TextUtils.isEmpty(revertContent)?View.GONE:View.VISIBLE);
        tvKefuContent.setText(revertContent);
        tvHuifusj.setText(item.getGmtModified());

        // Captures this row's imgUrls, so a recycled row opens its current item's images. The
        // viewer index is i+1, so the first image is passed as 1.
        cgview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                IntentTools.startImageLookActivity(mContext,i+1,imgUrls);
            }
        });
        tvWentiContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // The left button only dismisses; the right one copies the text view's content as
                // it reads at click time, then dismisses.
                DialogInfo dialogInfo = new DialogInfo("提示", "确定复制内容吗？", "取消", "确定");
                CustomsDialog dialog = CustomsDialog.newInstance(dialogInfo, new CustomsDialog.ConfirmDiyDialogClick() {
                    @Override
                    public void onLeftClick(BaseDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRigClick(BaseDialog dialog) {
                        tools.requestCopy(tvWentiContent.getText().toString(),mContext);
                        dialog.dismiss();
                    }
                });
                dialog.show(fm);

                return false;
            }
        });
        return convertView;
    }
}
