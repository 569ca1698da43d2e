/*
 * Hosts two tabs in a NoscrollViewPager: ServiceFragment at index 0 and HistoryFeedbackFragment at
 * index 1. Clicking a tab header calls setSelcetView to highlight that header and moves the pager
 * to the matching index, so header state and page index have to change together. Activity results
 * are passed on to one optional OnFlmActivityResult listener.
 */
package com.example.golden.ui.fragment.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.BasePagerAdapter;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.NullView;
import com.example.golden.interfaces.OnFlmActivityResult;
import com.example.golden.view.NoscrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {

    @BindView(R.id.tvFeedback)
    TextView tvFeedback;

    @BindView(R.id.viewFeedbackLine)
    View viewFeedbackLine;

    @BindView(R.id.rlFeedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.tvLishi)
    TextView tvLishi;

    @BindView(R.id.viewLishiLine)
    View viewLishiLine;

    @BindView(R.id.rlLishi)
    RelativeLayout rlLishi;
    @BindView(R.id.viewPage)
    NoscrollViewPager viewPage;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
        showTitleBarLayout(true, "意见反馈", null);
    }

    @Override
    protected void initView() {
        // The first tab is highlighted here to match setCurrentItem(0) below.
        setSelcetView(true, false);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ServiceFragment());
        HistoryFeedbackFragment historyFeedbackFragment = new HistoryFeedbackFragment();
        fragments.add(historyFeedbackFragment);
        BasePagerAdapter basePagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), null, fragments);
        viewPage.setAdapter(basePagerAdapter);
        // A limit of 2 with only two pages keeps both fragments alive, so the history list and its
        // page survive tab switches.
        viewPage.setOffscreenPageLimit(2);
        viewPage.setCurrentItem(0);
    }

    /**
     * rlFeedback pairs with page 0 and rlLishi with page 1; changing one side of a pair without
     * the other leaves the highlight on the wrong tab.
     */
    @OnClick({R.id.rlFeedback, R.id.rlLishi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlFeedback:
                setSelcetView(true, false);
                viewPage.setCurrentItem(0);
                break;
            case R.id.rlLishi:
                setSelcetView(false, true);
                viewPage.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * Each flag sets one header's text selection and underline on its own; GONE removes an
     * unselected underline from layout. Every shown caller passes exactly one true.
     */
    private void setSelcetView(boolean isTab1, boolean isTab2) {
        if (isTab1) {
            tvFeedback.setSelected(true);
            viewFeedbackLine.setVisibility(View.VISIBLE);
        } else {
            tvFeedback.setSelected(false);
            viewFeedbackLine.setVisibility(View.GONE);
        }
        if (isTab2) {
            tvLishi.setSelected(true);
            viewLishiLine.setVisibility(View.VISIBLE);
        } else {
            tvLishi.setSelected(false);
            viewLishiLine.setVisibility(View.GONE);
        }

    }

    /**
     * Only one listener is held, so setting a new one replaces the old; while it is null, results
     * are not passed on.
     */
    public OnFlmActivityResult mOnFlmActivityResult;

    public void setmOnFlmActivityResult(OnFlmActivityResult mOnFlmActivityResult) {
        this.mOnFlmActivityResult = mOnFlmActivityResult;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handling runs first, then the listener gets the same three arguments unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (mOnFlmActivityResult != null) {
            mOnFlmActivityResult.onFlmyResult(requestCode, resultCode, data);
        }
    }
}
