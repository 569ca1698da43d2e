/*
 * Shows two live tabs over one ViewPager and keeps the labels and the pager in step from both
 * sides. Tapping a label calls selectTab and then moves the pager, and swiping calls selectTab
 * from the page listener. selectTab only changes the two labels' selected state and bottom
 * indicator. initView uses the bound fields directly, so it must run after views are bound.
 */
package com.example.golden.ui.fragment.live;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.BaseUiFragment;
import com.example.golden.base.NullView;
import com.example.golden.ui.activity.DemoVideoActivity;

/**
 * 直播(旧版):两个标签切换同一个 ViewPager,布局与 LiveListFragment 共用 flm_live。
 */
public class LiveFragment extends BaseUiFragment<NullView, AAAPresentr> implements NullView {

    @BindView(R.id.btn_pig_live)//猪视直播
            TextView btnPigLive;
    @BindView(R.id.btn_live_working)//天不亮来工作
            TextView btnLiveWorking;
    @BindView(R.id.vp_live)
    ViewPager vpLive;

    @Override
    protected int setLayoutResID() {
        return R.layout.flm_live;
    }

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setFullScreen();
        vpLive.setAdapter(new LivePagerAdapter(getChildFragmentManager()));
        // Reuses the click handler to select tab 0 before the page listener is attached, so the
        // labels are correct before any swipe.
        onClick(btnPigLive);//默认显示第一个标签
        vpLive.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A label tap also arrives here when the pager actually changes page, so selectTab
                // can run twice for one tap. That is harmless, because it sets the same state both
                // times.
                selectTab(position);
            }
        });
    }

    @OnClick(R.id.tvTest)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), DemoVideoActivity.class));
    }

    @OnClick({R.id.btn_pig_live, R.id.btn_live_working})
    public void onClick(View view) {
        // Dispatches on view id. An id other than the two labels falls through and does nothing.
        switch (view.getId()) {
            case R.id.btn_pig_live:
                selectTab(0);
                vpLive.setCurrentItem(0);
                break;
            case R.id.btn_live_working:
                selectTab(1);
                vpLive.setCurrentItem(1);
                break;
        }
    }

    /**
     * 选中的标签带底部指示图,另一个去掉。
     */
    private void selectTab(int position) {
        // Any position other than 0 counts as the second tab, so position 1 selects
        // btnLiveWorking. The pager has two pages, so it sends no other value.
        TextView selected = position == 0 ? btnPigLive : btnLiveWorking;
        TextView other = position == 0 ? btnLiveWorking : btnPigLive;
        // Sets only the bottom drawable slot and passes 0 for left, top and right. The other
        // label's indicator is cleared entirely.
        other.setSelected(false);
        selected.setSelected(true);
        selected.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_information_choose);
        other.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
}
