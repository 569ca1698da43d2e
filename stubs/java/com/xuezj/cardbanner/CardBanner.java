// Stand-in for CardBanner's CardBanner: a small working replacement written from this app's calls; not the library's code.
package com.xuezj.cardbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.xuezj.cardbanner.adapter.BannerAdapter;
import com.xuezj.cardbanner.adapter.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片式轮播：中间一张卡片，两边露出相邻卡片的边（略缩小）。start() 后每 3 秒翻到下一张，
 * 到最后一张后回到第一张；手指拖动时暂停。点卡片回调 OnItemClickListener.onItem(序号)。
 */
public class CardBanner extends FrameLayout {

    public interface OnItemClickListener {
        void onItem(int index);
    }

    private static final long AUTO_PLAY_DELAY = 3000;

    private final ViewPager mViewPager;
    private final List<ImageData> mDatas = new ArrayList<>();
    private BannerAdapter mBannerAdapter;
    private OnItemClickListener mOnItemClickListener;
    private boolean mAutoPlaying = false;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = getCount();
            if (!mAutoPlaying || count <= 1) {
                return;
            }
            int next = mViewPager.getCurrentItem() + 1;
            if (next >= count) {
                mViewPager.setCurrentItem(0, false);
            } else {
                mViewPager.setCurrentItem(next, true);
            }
            postDelayed(this, AUTO_PLAY_DELAY);
        }
    };

    public CardBanner(Context context) {
        this(context, null);
    }

    public CardBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        int side = dp(30);
        mViewPager.setPadding(side, 0, side, 0);
        mViewPager.setClipToPadding(false);
        mViewPager.setPageMargin(dp(8));
        mViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // position 是相对可见区域（去掉两边留白）的偏移，0 为正中的卡片
                float pageWidth = Math.max(1, page.getWidth());
                float offset = position - (float) mViewPager.getPaddingLeft() / pageWidth;
                float scale = 1f - Math.min(1f, Math.abs(offset)) * 0.1f;
                page.setScaleY(scale);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (!mAutoPlaying) {
                    return;
                }
                removeCallbacks(mAutoPlayTask);
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    postDelayed(mAutoPlayTask, AUTO_PLAY_DELAY);
                }
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDatas(List<ImageData> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    public void setBannerAdapter(BannerAdapter adapter) {
        mBannerAdapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 按适配器建好卡片并开始自动翻页。
     */
    public void start() {
        mViewPager.setAdapter(new CardPagerAdapter());
        mViewPager.setOffscreenPageLimit(2);
        startAutoPlay();
    }

    private void startAutoPlay() {
        removeCallbacks(mAutoPlayTask);
        mAutoPlaying = true;
        postDelayed(mAutoPlayTask, AUTO_PLAY_DELAY);
    }

    public void stopAutoPlay() {
        mAutoPlaying = false;
        removeCallbacks(mAutoPlayTask);
    }

    private int getCount() {
        return mBannerAdapter != null ? mBannerAdapter.getCount() : mDatas.size();
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoPlaying) {
            startAutoPlay();
        }
    }

    private class CardPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return CardBanner.this.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View page = null;
            if (mBannerAdapter != null) {
                BannerViewHolder holder = mBannerAdapter.onCreateViewHolder(container, 0);
                if (holder != null) {
                    mBannerAdapter.onBindViewHolder(holder, position);
                    page = holder.itemView;
                }
            }
            if (page == null) {
                page = new View(container.getContext());
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItem(position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
