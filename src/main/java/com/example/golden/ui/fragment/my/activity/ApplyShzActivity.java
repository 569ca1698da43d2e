/*
 * Displays the applicant details carried in an IntellInfoData intent extra named "data", and
 * offers only a close action. If the extra is missing, the screen finishes at once.
 */
package com.example.golden.ui.fragment.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.NullView;
import com.example.golden.ui.fragment.my.bean.IntellInfoData;

public class ApplyShzActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {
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
    @BindView(R.id.tv_name)
    TextView tvName;
    private IntellInfoData data;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_apply_shz;
    }

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
        setFullScreen();
        // A missing or null extra ends the activity before any text is set, so the setText calls
        // below always have data.
        data = (IntellInfoData) getIntent().getSerializableExtra("data");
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
    }

    @Override
    protected void initView() {

    }

    /**
     * Only llClose is bound, so this switch has one case; any other id does nothing.
     */
    @OnClick(R.id.llClose)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llClose:
                finish();
                break;
        }
    }
}
