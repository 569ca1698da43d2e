/*
 * Base for dialog fragments: a subclass supplies the layout and binds its views, and this class
 * sizes and places the window. Chainable setters store margin, size, bottom placement,
 * outside-touch cancel and animation in fields. These fields are saved in onSaveInstanceState and
 * read back in onCreate, so a recreated dialog keeps them. The window is configured in onStart,
 * after the dialog exists, so setters called while the dialog is already started take effect only
 * at the next start.
 */
package com.example.golden.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 对话框基类：子类给出布局(setUpLayoutId)并在 convertView 里绑定控件。
 * 可链式设置左右边距(dp)、是否底部弹出、点外部是否关闭、窗口动画和固定宽高(dp)。
 * 这些设置放在保存状态里，重建后不变；回调(监听)不放进 Bundle。
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Bundle keys for the saved settings. A renamed key makes earlier saved state read back as 0
     * or false.
     */
    private static final String MARGIN = "margin";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";
    private static final String BOTTOM = "show_bottom";
    private static final String CANCEL = "out_cancel";
    private static final String ANIM = "anim_style";
    private static final String LAYOUT = "layout_id";

    /** 左右边距，dp */
    private int margin;
    /** 宽，dp，0 为按边距撑满 */
    private int width;
    /** 高，dp，0 为自适应 */
    private int height;
    private boolean showBottom;
    /**
     * Defaults to true, so a touch outside closes the dialog unless setOutCancel(false) is called.
     */
    private boolean outCancel = true;
    private int animStyle;
    protected int mLayoutResId;

    public abstract int setUpLayoutId();

    public abstract void convertView(DialogViewHolder holder, BaseDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the title bar; theme 0 keeps the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Only a recreated fragment has saved state. A fresh one keeps whatever the setters put in
        // the fields before show.
        if (savedInstanceState != null) {
            margin = savedInstanceState.getInt(MARGIN);
            width = savedInstanceState.getInt(WIDTH);
            height = savedInstanceState.getInt(HEIGHT);
            showBottom = savedInstanceState.getBoolean(BOTTOM);
            outCancel = savedInstanceState.getBoolean(CANCEL);
            animStyle = savedInstanceState.getInt(ANIM);
            mLayoutResId = savedInstanceState.getInt(LAYOUT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mLayoutResId = setUpLayoutId();
        View view = inflater.inflate(mLayoutResId, container, false);
        // convertView gets the freshly inflated view before onCreateView returns it, so subclasses
        // bind listeners and text here.
        convertView(DialogViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window parameters are applied here because the dialog and its window exist by onStart.
        // initParams returns early if either is missing.
        initParams();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(MARGIN, margin);
        outState.putInt(WIDTH, width);
        outState.putInt(HEIGHT, height);
        outState.putBoolean(BOTTOM, showBottom);
        outState.putBoolean(CANCEL, outCancel);
        outState.putInt(ANIM, animStyle);
        outState.putInt(LAYOUT, mLayoutResId);
    }

    private void initParams() {
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // A transparent window background lets the layout draw its own background and corners,
        // with the content behind dimmed by half.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;
        if (showBottom) {
            lp.gravity = Gravity.BOTTOM;
        }
        // Width 0 means screen width minus the margin on both sides. For example, a 1080 px screen
        // at density 3 with margin 20 dp gives 1080 - 2 * 60 = 960 px. Otherwise the fixed width
        // in dp is converted.
        if (width == 0) {
            lp.width = getScreenWidth(getContext()) - 2 * dp2px(getContext(), margin);
        } else {
            lp.width = dp2px(getContext(), width);
        }
        if (height == 0) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.height = dp2px(getContext(), height);
        }
        // 0 means no animation resource was set, so the window keeps its default animation.
        if (animStyle != 0) {
            window.setWindowAnimations(animStyle);
        }
        // Edits to lp reach the window only when passed back through setAttributes.
        window.setAttributes(lp);
        getDialog().setCanceledOnTouchOutside(outCancel);
    }

    public BaseDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    /**
     * Both values are in dp. 0 for either side keeps the default rule: fill by margin for width,
     * wrap content for height.
     */
    public BaseDialog setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public BaseDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseDialog setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    /**
     * Removes the fragment first if it is already added, then adds it under a tag built from the
     * current time. Both commits allow state loss, so a show after the activity saved its state
     * may not survive recreation.
     */
    public BaseDialog show(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        if (this.isAdded()) {
            ft.remove(this).commitAllowingStateLoss();
            // A committed transaction cannot be committed again, so a new one is begun for the
            // add.
            ft = manager.beginTransaction();
        }
        ft.add(this, String.valueOf(System.currentTimeMillis()));
        ft.commitAllowingStateLoss();
        return this;
    }

    private static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * Converts dp to px with the display density and truncates toward zero. For example, 15 dp at
     * density 2.75 gives 41.25, stored as 41 px.
     */
    private static int dp2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }
}
