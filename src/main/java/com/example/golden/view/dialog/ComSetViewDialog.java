/*
 * Builds a dialog whose layout and view binding both come from the caller: setLayoutId picks the
 * layout, and setConvertListener supplies the code that fills it in when the base dialog calls
 * convertView.
 */
package com.example.golden.view.dialog;

public class ComSetViewDialog extends BaseDialog {
    private ViewConvertListener convertListener;
    public static ComSetViewDialog newInstance() {
        return new ComSetViewDialog();
    }

    public ComSetViewDialog setLayoutId(int layoutId) {
        mLayoutResId = layoutId;
        return this;
    }

    @Override
    public int setUpLayoutId() {
        return mLayoutResId;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseDialog dialog) {
        // Without a listener the layout is shown exactly as inflated.
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }

    public ComSetViewDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }
}
