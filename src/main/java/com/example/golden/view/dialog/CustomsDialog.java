/*
 * Shows a two-button confirmation dialog whose title, message, button labels and optional button
 * colors come from a DialogInfo. newInstance stores that DialogInfo in the fragment arguments and
 * the click handler in a field, and onCreate reads the DialogInfo back. convertView then writes it
 * into the layout and wires each button to the matching handler method, passing the dialog so the
 * handler can dismiss it.
 */
package com.example.golden.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.golden.R;

public class CustomsDialog extends BaseDialog {
    private DialogInfo mDialogInfo;
    /**
     * Held only in this field and not in the arguments, so an instance made without newInstance or
     * setConfirmDiyDialogClick has no handler; both click listeners check for null.
     */
    public ConfirmDiyDialogClick confirmDiyDialogClick;

    public static CustomsDialog newInstance(DialogInfo mDialogInfo, ConfirmDiyDialogClick confirmDiyDialogClick) {
        Bundle args = new Bundle();
        args.putSerializable("data", mDialogInfo);
        CustomsDialog fragment = new CustomsDialog();
        fragment.setArguments(args);
        fragment.setMargin(50);
        fragment.setOutCancel(false);
        fragment.setConfirmDiyDialogClick(confirmDiyDialogClick);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (null == args) return;
        // Whenever arguments exist, this replaces any value set earlier through setmDialogInfo.
        mDialogInfo = (DialogInfo) args.getSerializable("data");
    }

    @Override
    public void convertView(DialogViewHolder holder, final BaseDialog dialog) {
        holder.setText(R.id.title, mDialogInfo.getTitle());
        holder.setText(R.id.message, mDialogInfo.getContent());

        final TextView cancel = holder.getView(R.id.cancel);
        final TextView confirm = holder.getView(R.id.confirm);

        int rigStrTextColor = mDialogInfo.getRigStrTextColor();
        int leftStrTextColor = mDialogInfo.getLeftStrTextColor();
        // Zero is DialogInfo's unset default, so the layout's own color is kept; a real color int
        // of 0, fully transparent black, therefore cannot be applied.
        if (rigStrTextColor != 0) {
            confirm.setTextColor(rigStrTextColor);
        }
        if (leftStrTextColor != 0) {
            cancel.setTextColor(leftStrTextColor);
        }
        cancel.setText(mDialogInfo.getLeftStr());
        confirm.setText(mDialogInfo.getRigStr());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmDiyDialogClick != null) {
                    confirmDiyDialogClick.onLeftClick(dialog);
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmDiyDialogClick != null) {
                    confirmDiyDialogClick.onRigClick(dialog);
                }
            }
        });
    }
    public void setmDialogInfo(DialogInfo mDialogInfo) {
        this.mDialogInfo = mDialogInfo;
    }

    public void setConfirmDiyDialogClick(ConfirmDiyDialogClick confirmDiyDialogClick) {
        this.confirmDiyDialogClick = confirmDiyDialogClick;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_confirm;
    }

    public interface ConfirmDiyDialogClick {
        void onLeftClick(BaseDialog dialog);

        void onRigClick(BaseDialog dialog);
    }
}
