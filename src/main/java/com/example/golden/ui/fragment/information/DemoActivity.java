/*
 * Minimal screen on the MVP base class: it creates an AAAPresentr with itself as the argument,
 * supplies R.layout.activity_main as its layout id, and leaves both the data and view setup hooks
 * empty.
 */
package com.example.golden.ui.fragment.information;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.NullView;

public class DemoActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {
    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(DemoActivity.this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }


}
