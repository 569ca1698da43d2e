/*
 * A reusable title bar with left, centre and right sections, built by inflating view_me_title_bar
 * at full width and content height. init looks up the child views and gives each section a click
 * handler that forwards to an optional listener; the listeners are read when a click happens, so
 * they can be set at any time after construction. setLefeShow and setRightShow control a side's
 * visibility, icon and text, and setTitle fills the centre text. Those two methods only turn an
 * icon or text on, never off, so earlier calls keep their effect.
 */
package com.example.golden.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.golden.R;

public class TitleBarLayout extends RelativeLayout {
    private View rootView;
    private LinearLayout ll_title_bar_center, ll_title_bar_lefe, ll_title_bar_right;
    private TextView tv_title_bar_content, tv_base_title_bar_lefe, tv_base_title_bar_right;
    private OnCenterListener mOnCenterListener;
    /**
     * Unlike the centre listener, these two fields are public, so callers can assign them directly
     * as well as through the setters.
     */
    public OnLefeListener mOnLefeListener;
    public OnRightListener mOnRightListener;
    private ImageView iv_base_title_bar_lefe, iv_base_title_bar_righet;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TitleBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflating with a null parent drops the root's XML layout params, so the params on the
        // next line set width to match this view and height to wrap the content.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_me_title_bar, null);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(rootView, params);
        ll_title_bar_center = rootView.findViewById(R.id.ll_title_bar_center);
        ll_title_bar_lefe = rootView.findViewById(R.id.ll_title_bar_lefe);
        ll_title_bar_right = rootView.findViewById(R.id.ll_title_bar_right);
        tv_title_bar_content = rootView.findViewById(R.id.tv_title_bar_content);
        tv_base_title_bar_lefe = rootView.findViewById(R.id.tv_base_title_bar_lefe);
        tv_base_title_bar_right = rootView.findViewById(R.id.tv_base_title_bar_right);
        iv_base_title_bar_lefe = rootView.findViewById(R.id.iv_base_title_bar_lefe);
        iv_base_title_bar_righet = rootView.findViewById(R.id.iv_base_title_bar_righet);
        // Each section handler checks its listener for null, so clicks before a listener is set
        // are ignored.
        ll_title_bar_lefe.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnLefeListener != null) {
                    mOnLefeListener.onLefeLinstener();
                }
            }
        });

        ll_title_bar_right.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnRightListener != null) {
                    mOnRightListener.onRightListener();
                }
            }
        });

        ll_title_bar_center.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnCenterListener != null) {
                    mOnCenterListener.onCenterListener();
                }
            }
        });
    }

    public void setTitle(String content) {
        // TextUtils.isEmpty already returns true for null, so null and "" both clear the title.
        if (TextUtils.isEmpty(content) || content == null) {
            tv_title_bar_content.setText("");
        } else {
            tv_title_bar_content.setText(content);

        }
    }

    /**
     * A zero leIcon or an empty content leaves that child unchanged rather than hiding it.
     * Example: setLefeShow(true, icon, "") then setLefeShow(true, 0, "Back") leaves the icon
     * showing and adds the text.
     */
    public void setLefeShow(boolean isShowLefe, int leIcon, String content) {
        if (isShowLefe) {
            ll_title_bar_lefe.setVisibility(View.VISIBLE);
            if (leIcon != 0) {
                iv_base_title_bar_lefe.setVisibility(View.VISIBLE);
                iv_base_title_bar_lefe.setImageResource(leIcon);
            }
            if (!TextUtils.isEmpty(content)) {
                tv_base_title_bar_lefe.setVisibility(View.VISIBLE);
                tv_base_title_bar_lefe.setText(content);
            }
        } else {
            // INVISIBLE rather than GONE keeps the section's space, so the centre keeps its
            // position.
            ll_title_bar_lefe.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Follows the same rules as setLefeShow: a zero icon or empty text leaves that child as it
     * was, and hiding uses INVISIBLE.
     */
    public void setRightShow(boolean isShowright, int rightIcon, String content) {
        if (isShowright) {
            ll_title_bar_right.setVisibility(View.VISIBLE);
            if (rightIcon != 0) {
                iv_base_title_bar_righet.setVisibility(View.VISIBLE);
                iv_base_title_bar_righet.setImageResource(rightIcon);
            }
            if (!TextUtils.isEmpty(content)) {
                tv_base_title_bar_right.setVisibility(View.VISIBLE);
                tv_base_title_bar_right.setText(content);
            }
        } else {
            ll_title_bar_right.setVisibility(View.INVISIBLE);
        }

    }

    public void setRightTextColor(int color) {
        tv_base_title_bar_right.setTextColor(color);
    }

    /**
     * Changes the text only; the text is seen only if setRightShow or the layout has already made
     * tv_base_title_bar_right visible.
     */
    public void setRightText(String text) {
        tv_base_title_bar_right.setText(text);
    }

    public void setmOnCenterListener(OnCenterListener onCenterListener) {
        this.mOnCenterListener = onCenterListener;
    }

    public void setmOnLefeListener(OnLefeListener onLefeLinstener) {
        this.mOnLefeListener = onLefeLinstener;
    }

    public void setmOnRightListener(OnRightListener onRightListener) {
        this.mOnRightListener = onRightListener;
    }

    public interface OnLefeListener {
        void onLefeLinstener();

    }

    public interface OnCenterListener {
        void onCenterListener();

    }

    public interface OnRightListener {
        void onRightListener();

    }
}
