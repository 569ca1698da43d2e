// Stand-in for FlycoTabLayout's CommonTabLayout: a small working replacement written from this app's calls; not the library's code.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;

/**
 * 图标加文字的等宽标签栏（底部导航）。点另一个标签回调 onTabSelect，点当前标签回调 onTabReselect；
 * setCurrentTab 只改显示，不回调。每个标签图标右上角有一个消息小标（MsgView）。
 */
public class CommonTabLayout extends FrameLayout {

    /**
     * This stub uses fixed title colors and its constructors ignore the attribute set. The library
     * reads the selected and unselected text colors from its XML attributes.
     */
    private static final int TEXT_SELECT_COLOR = Color.rgb(177, 144, 80);
    private static final int TEXT_UNSELECT_COLOR = Color.parseColor("#999999");

    private final LinearLayout mTabsContainer;
    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private int mCurrentTab = 0;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setClipChildren(false);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        mTabsContainer.removeAllViews();
        mTabs.clear();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            Tab tab = new Tab(getContext(), i);
            mTabs.add(tab);
            mTabsContainer.addView(tab.root, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (mCurrentTab >= mTabs.size()) {
            mCurrentTab = 0;
        }
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    /**
     * 在标签上显示一个小圆点（没有数字）。
     */
    public void showDot(int position) {
        Tab tab = tabAt(position);
        if (tab == null) {
            return;
        }
        tab.msgView.setText("");
        int size = dp2px(7.5f);
        setMsgSize(tab.msgView, size, size);
        tab.msgView.setPadding(0, 0, 0, 0);
        tab.msgView.setVisibility(View.VISIBLE);
    }

    /**
     * 在标签上显示未读数，超过 99 显示 99+。
     */
    public void showMsg(int position, int num) {
        Tab tab = tabAt(position);
        if (tab == null) {
            return;
        }
        MsgView msgView = tab.msgView;
        if (num <= 0) {
            showDot(position);
            return;
        }
        int size = dp2px(18);
        if (num < 10) {
            msgView.setPadding(0, 0, 0, 0);
            msgView.setText(String.valueOf(num));
            setMsgSize(msgView, size, size);
        } else {
            msgView.setPadding(dp2px(6), 0, dp2px(6), 0);
            msgView.setText(num < 100 ? String.valueOf(num) : "99+");
            setMsgSize(msgView, LayoutParams.WRAP_CONTENT, size);
        }
        msgView.setVisibility(View.VISIBLE);
    }

    public void hideMsg(int position) {
        Tab tab = tabAt(position);
        if (tab != null) {
            tab.msgView.setVisibility(View.GONE);
        }
    }

    public MsgView getMsgView(int position) {
        Tab tab = tabAt(position);
        return tab == null ? null : tab.msgView;
    }

    /**
     * 小标位置：左边距图标右边 leftPadding dp，上边比图标上边高 bottomPadding dp。
     */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        Tab tab = tabAt(position);
        if (tab == null) {
            return;
        }
        tab.msgLeft = dp2px(leftPadding);
        tab.msgBottom = dp2px(bottomPadding);
        tab.placeMsg();
    }

    private Tab tabAt(int position) {
        return position >= 0 && position < mTabs.size() ? mTabs.get(position) : null;
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabs.size(); i++) {
            Tab tab = mTabs.get(i);
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabEntitys.get(i);
            tab.title.setTextColor(selected ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
            tab.icon.setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            tab.root.setSelected(selected);
        }
    }

    private static void setMsgSize(MsgView msgView, int width, int height) {
        LayoutParams lp = (LayoutParams) msgView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        msgView.setLayoutParams(lp);
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 一个标签：图标和标题竖排居中，消息小标浮在图标右上角。
     */
    private class Tab {
        final FrameLayout root;
        final ImageView icon;
        final TextView title;
        final MsgView msgView;
        int msgLeft;
        int msgBottom;

        Tab(Context context, final int position) {
            root = new FrameLayout(context);
            root.setClipChildren(false);

            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            content.setClipChildren(false);

            icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            content.addView(icon, new LinearLayout.LayoutParams(dp2px(24), dp2px(24)));

            title = new TextView(context);
            title.setTextSize(12);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            title.setText(mTabEntitys.get(position).getTabTitle());
            LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            titleLp.topMargin = dp2px(2);
            content.addView(title, titleLp);

            root.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            msgView = new MsgView(context);
            msgView.setVisibility(View.GONE);
            root.addView(msgView, new LayoutParams(LayoutParams.WRAP_CONTENT, dp2px(18), Gravity.TOP | Gravity.LEFT));

            root.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    placeMsg();
                }
            });

            root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentTab != position) {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
        }

        void placeMsg() {
            View content = (View) icon.getParent();
            msgView.setTranslationX(content.getLeft() + icon.getRight() + msgLeft);
            msgView.setTranslationY(content.getTop() + icon.getTop() - msgBottom);
        }
    }
}
