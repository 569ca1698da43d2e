/*
 * A bare detail screen: it shows a title bar reading 详情 over the activity_main layout, using the
 * shared presenter. It loads no data and binds no views.
 */
package com.example.golden.ui.activity;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.NullView;

public class DemoActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
        showTitleBarLayout(true, "详情", null);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_main;
    }
}
