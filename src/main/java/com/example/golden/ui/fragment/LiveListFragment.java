/*
 * Hosts two live-stream pages in a ViewPager with a pair of tab buttons above it, and keeps the
 * buttons' selected look in step with the current page. A button tap sets the look and jumps to
 * its page, and a swipe sets the same look through the page listener, so both paths end in
 * selePigLive or seleLiveWorking. When the fragment becomes visible while resumed, it posts the
 * string "upLive" on EventBus.
 */
package com.example.golden.ui.fragment;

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
import com.example.golden.ui.fragment.live.LivePagerAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 实时直播
 */
public class LiveListFragment extends BaseUiFragment<NullView, AAAPresentr> implements NullView {

    @BindView(R.id.btn_pig_live)//猪视直播
            TextView btnPigLive;//标签1
    @BindView(R.id.btn_live_working)//天不亮来工作
            TextView btnLiveWorking;//标签2


    @BindView(R.id.vp_live)//viewpage
            ViewPager vpLive;


    @Override
    protected int setLayoutResID() {
        return R.layout.flm_live;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Posts only when the fragment is both visible and resumed; a hint that arrives before it
        // resumes posts nothing.
        if (isVisibleToUser) {
            if (isResumed()) {
                EventBus.getDefault().post("upLive");

            }
        }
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
        setFullScreen();//设置全屏
        // The child fragment manager ties the pages to this fragment rather than to the activity.
        LivePagerAdapter adapter = new LivePagerAdapter(getChildFragmentManager());
        vpLive.setAdapter(adapter);
        // Selects page 0 and its tab look before the page listener is added, so the default state
        // does not depend on a page callback.
        onClick(btnPigLive);//默认显示
        vpLive.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    selePigLive();
                } else {
                    seleLiveWorking();
                }

            }
        });

    }


    @OnClick(R.id.tvTest)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), DemoVideoActivity.class));
    }

    @OnClick({R.id.btn_pig_live, R.id.btn_live_working})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pig_live:
                selePigLive();
                vpLive.setCurrentItem(0);
                break;
            case R.id.btn_live_working:
                seleLiveWorking();
                vpLive.setCurrentItem(1);
                break;
        }


    }

    /**
     * The bottom compound drawable marks the selected tab, and 0 removes it from the other tab;
     * seleLiveWorking mirrors this.
     */
    private void selePigLive() {
        btnLiveWorking.setSelected(false);
        btnPigLive.setSelected(true);
        btnPigLive.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_information_choose);
        btnLiveWorking.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    private void seleLiveWorking() {
        btnLiveWorking.setSelected(true);
        btnPigLive.setSelected(false);
        btnLiveWorking.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_information_choose);
        btnPigLive.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

}
