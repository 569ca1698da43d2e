/*
 * Minimal activity that pairs NullView with AAAPresentr. It passes itself as the presenter's view,
 * supplies its layout and calls setFullScreen from initData.
 */
package com.example.golden.base;

import com.example.golden.R;

public class DemoActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView
{
    @Override
    protected AAAPresentr createPresenter()
    {
        return new AAAPresentr(DemoActivity.this);
    }

    @Override
    protected void initView()
    {

    }

    @Override
    protected void initData()
    {
        setFullScreen();
    }

    @Override
    protected int setLayoutResId()
    {
        return R.layout.activity_working_details;
    }
}
