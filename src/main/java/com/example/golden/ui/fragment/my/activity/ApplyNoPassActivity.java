/*
 * Displays the applicant details and reason text from an IntellInfoData intent extra named "data",
 * and offers two actions: close, or open ApplyIntelligenceActivity with the same data. It
 * registers on the default EventBus in initData and unregisters in onDestroy. While registered,
 * any EvbNoPass event also closes the screen.
 */
package com.example.golden.ui.fragment.my.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.NullView;
import com.example.golden.ui.fragment.my.bean.EvbNoPass;
import com.example.golden.ui.fragment.my.bean.IntellInfoData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyNoPassActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {

    @BindView(R.id.llClose)
    LinearLayout llClose;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvQbytype)
    TextView tvQbytype;
    @BindView(R.id.tvSzhy)
    TextView tvSzhy;
    @BindView(R.id.tvGsmc)
    TextView tvGsmc;
    @BindView(R.id.tvZwms)
    TextView tvZwms;
    @BindView(R.id.tvDq)
    TextView tvDq;
    @BindView(R.id.tvXxdz)
    TextView tvXxdz;
    @BindView(R.id.tvNoPassContent)
    TextView tvNoPassContent;
    @BindView(R.id.tvCxtj)
    TextView tvCxtj;

    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Set once from the intent in initData and passed on unchanged when tvCxtj is clicked.
     */
    private IntellInfoData data;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_apply_no_pass;
    }

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
        // The guard keeps a repeated initData from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setFullScreen();
        data = (IntellInfoData) getIntent().getSerializableExtra("data");
        // With no extra the activity finishes before any text is set; it is already registered at
        // this point, and onDestroy unregisters it.
        if (null == data) {
            finish();
            return;
        }
        tvName.setText(data.getIntelligenceName());
        tvPhone.setText(data.getIntelligencePhone());
        tvQbytype.setText(data.getIntelligenceTypeName());
        tvSzhy.setText(data.getSpecialty());
        tvGsmc.setText(data.getCompanyName());
        tvZwms.setText(data.getJobDescribe());
        tvDq.setText(data.getArea());
        tvXxdz.setText(data.getDetailAddress());
        tvNoPassContent.setText(data.getOntPassReason());
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.llClose, R.id.tvCxtj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llClose:
                finish();
                break;
            case R.id.tvCxtj:
                // Forwards the same IntellInfoData under the same "data" key, so the next screen
                // receives what this one showed.
                Intent intent = new Intent(base, ApplyIntelligenceActivity.class);
                intent.putExtra("data", data);
                startActivity(intent);
                break;
        }
    }

    /**
     * Runs on the main thread, whichever thread posts the event, so finish() is called from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplySubmitted(EvbNoPass evbNoPass) {
        finish();
    }
}
