/*
 * Reads an IntellInfoData from the "data" extra when set up. When tvCxtj is tapped, it forwards
 * that same object under the same key to ApplyIntelligenceActivity.
 */
package com.example.golden.ui.fragment.my.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.NullView;
import com.example.golden.ui.fragment.my.bean.IntellInfoData;

/**
 * 我的 成为情报员-情细情报员页面（未申请）
 */

public class QxqbyActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {

    private IntellInfoData data;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @BindView(R.id.tvCxtj)
    TextView tvCxtj;

    @Override
    protected void initData() {
        showTitleBarLayout(true,"情报员",null);
        // If the extra is missing, data stays null and null is forwarded on click. An extra of
        // another Serializable type fails this cast.
        data = (IntellInfoData) getIntent().getSerializableExtra("data");

    }

    @Override
    protected void initView() {
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_qx_qby;
    }

    /**
     * The method takes no arguments because only tvCxtj is bound to it.
     */
    @OnClick(R.id.tvCxtj)
    public void onViewClicked() {
        Intent intent = new Intent(base, ApplyIntelligenceActivity.class);
        intent.putExtra("data",data);
        startActivity(intent);
    }
}
