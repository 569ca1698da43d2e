/*
 * Shows one submitted data record fetched by id. initData registers for EventBus events, reads the
 * "id" extra and attaches a list adapter for data units and a grid adapter for images; initView
 * then requests the record and wires the clicks. The request callback fills the text fields and
 * both adapters, and sets the status label from the audit state. Only audit state 3 keeps the
 * record in mIntelligenceItem and reveals the resubmit button and the reason row; that button
 * hands the kept record to ReportingDataActivity. Any EvnDataBiaoge event closes the screen, and
 * the subscription ends in onDestroy.
 */
package com.example.golden.ui.fragment.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.tools.IntentTools;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.fragment.my.adapter.ImageAdapter;
import com.example.golden.ui.fragment.my.adapter.LookDataAdapter;
import com.example.golden.ui.fragment.my.bean.DataBeanUnit;
import com.example.golden.ui.fragment.my.bean.EvnDataBiaoge;
import com.example.golden.ui.fragment.my.bean.IntelligenceItem;
import com.example.golden.ui.fragment.my.bean.LookIntellParser;
import com.example.golden.view.CGridView;
import com.example.golden.view.CListView;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LookIntelligenceDetailsActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {
    @BindView(R.id.tcTime)
    TextView tcTime;
    @BindView(R.id.tcStatus)
    TextView tcStatus;
    @BindView(R.id.tvYuanyin)
    TextView tvYuanyin;
    @BindView(R.id.tvGongsiName)
    TextView tvGongsiName;
    @BindView(R.id.tvGongsiAddress)
    TextView tvGongsiAddress;
    @BindView(R.id.clvDataMenu)
    CListView clvDataMenu;
    @BindView(R.id.tvMiaoshu)
    TextView tvMiaoshu;
    @BindView(R.id.tvShangboashuj)
    TextView tvShangboashuj;
    @BindView(R.id.llJuje)
    LinearLayout llJuje;
    @BindView(R.id.cgvImage)
    CGridView cgvImage;
    /**
     * Record id from the launching Intent's "id" extra, sent with the detail request.
     */
    private String id;
    private LookDataAdapter mLookDataAdapter;
    private ImageAdapter mImageAdapter;
    /**
     * Set only when the fetched record is in audit state 3, and forwarded as the "datasRep" extra
     * by the resubmit click.
     */
    private IntelligenceItem mIntelligenceItem;//上报数据

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_loiok_inetll_details;
    }

    @Override
    protected void initData() {

        // The isRegistered check keeps a repeated initData from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        showTitleBarLayout(true, "数据详情", null);
        id = getIntent().getStringExtra("id");
        mLookDataAdapter = new LookDataAdapter(base);
        clvDataMenu.setAdapter(mLookDataAdapter);
        mImageAdapter = new ImageAdapter(base);
        cgvImage.setAdapter(mImageAdapter);
    }

    @Override
    protected void initView() {
        // The request starts before the listeners are set and relies on id and both adapters
        // already made in initData; the views are filled in its callback.
        getDataDetails();
        tvShangboashuj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(base, ReportingDataActivity.class);
                intent.putExtra("datasRep", mIntelligenceItem);
                startActivity(intent);
            }
        });
        cgvImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked grid position is passed shifted by one, e.g. the first image
                // (position 0) goes as 1, together with the adapter's whole image list.
                IntentTools.startImageLookActivity(base, position + 1, mImageAdapter.getList());
            }
        });
    }

    /**
     * Sends the token and id with request type 142 and view type 131, parses the reply into
     * LookIntellParser, and attaches the base activity's failnetworkd to the request.
     */
    private void getDataDetails() {
        HttpParams params = new HttpParams();
        params.put("token", tools.getToken(base));
        params.put("id", id);
        tools.logD("==========id:" + id);
        HttpBean bean = new HttpBean();
        bean.setHttpGetType(142);
        bean.setHttpurl(SeverUrl.GET_INTELLIFENCE_DETAILS);
        bean.setViewType(131);
        bean.setHttpParams(params);
        bean.setFailnetworkd(failnetworkd);
        NetworkRequestUtils
                .getInstance()
                .startHttpRequest(base, bean, LookIntellParser.class, new MyBaseMvpView<LookIntellParser>() {
                    @Override
                    public void onSuccessShowData(LookIntellParser mLookIntellParser) {
                        super.onSuccessShowData(mLookIntellParser);
                        IntelligenceItem data = mLookIntellParser.getData();
                        List<DataBeanUnit> dataUnits = data.getIntelligenceDataItemVOS();
                        mLookDataAdapter.setList(dataUnits);
                        // Audit states other than 1, 2 and 3 match no case, so the status label
                        // keeps its layout text and colour. Only state 3 reveals the resubmit
                        // button, relabels it and shows the reason row with the returned reason.
                        switch (data.getAuditState()) {
                            case 3://无效数据
                                mIntelligenceItem = mLookIntellParser.getData();
                                tcStatus.setText("无效数据");
                                tcStatus.setTextColor(Color.parseColor("#F83131"));
                                tvShangboashuj.setVisibility(View.VISIBLE);
                                tvShangboashuj.setText("重新提交");
                                llJuje.setVisibility(View.VISIBLE);
                                tvYuanyin.setText(data.getOntPassReason());
                                break;
                            case 2://有效数据
                                tcStatus.setText("有效数据");
                                tcStatus.setTextColor(Color.parseColor("#4FBE53"));
                                break;
                            case 1://审核中
                                tcStatus.setText("审核中");
                                tcStatus.setTextColor(Color.parseColor("#F5A45D"));
                                break;
                        }
                        tcTime.setText(data.getGmtCreate());
                        tvGongsiName.setText(data.getCompanyName());
                        // The four address parts are joined with no separator, so province "A",
                        // city "B", district "C" and address "D" show as "ABCD".
                        tvGongsiAddress.setText(data.getProvince() + data.getCity() + data.getDistrict() + data.getCompanyAddress());
                        tvMiaoshu.setText(data.getDescription());
                        mImageAdapter.setList(data.getImgUrls());
                    }

                    @Override
                    public void onfailShow(String msag) {
                        super.onfailShow(msag);
                    }
                });
    }

    /**
     * Runs on the main thread for any posted EvnDataBiaoge, whatever its contents, and just closes
     * this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updata(EvnDataBiaoge biaoge) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
