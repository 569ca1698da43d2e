// Stand-in for MarqueeView (sunfusheng): a small working replacement written from this app's calls; not the library's code.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚动的公告栏：每条文字一行（单行、超长省略），每 3 秒从下往上换一条。
 * 点击当前显示的一条回调 OnItemClickListener.onItemClick(序号, 该行 TextView)。
 */
public class MarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 1000;

    private final List<CharSequence> mNotices = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Flip interval, animation time, text colour, size and gravity are fixed in this stub, and
        // the attrs are only handed to ViewFlipper; the library's MarqueeView reads them from XML
        // attributes such as mvInterval, mvAnimDuration and mvTextColor.
        setFlipInterval(INTERVAL);
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * 显示这些文字（替换原有的），多于一条时开始滚动。
     */
    public void startWithList(List<? extends CharSequence> notices) {
        mNotices.clear();
        if (notices != null) {
            mNotices.addAll(notices);
        }
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < mNotices.size(); i++) {
            addView(createTextView(mNotices.get(i), i));
        }
        if (mNotices.size() > 1) {
            startFlipping();
        }
    }

    private TextView createTextView(CharSequence text, final int position) {
        final TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(14);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTag(position);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, textView);
                }
            }
        });
        return textView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void startFlipping() {
        // 只有一条（或没有）时不必滚动
        if (getChildCount() > 1) {
            super.startFlipping();
        }
    }
}
