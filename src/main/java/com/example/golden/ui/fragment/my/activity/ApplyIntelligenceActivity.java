/*
 * A form for submitting an application with name, phone, type, industry, company, job description,
 * region and detailed address. initData optionally prefills the form from an IntellInfoData extra
 * and loads the province/city/district tree, either from a local cache or from the server. The
 * tree is flattened into three parallel picker lists, and a handler message then sets isCityData,
 * which decides whether tapping the region row opens the picker or offers a reload. Type and
 * industry are picked in dialogs fed by a server call made on each tap. submit validates fields in
 * a fixed order and posts them; on success it broadcasts EvbNoPass(0) and closes.
 */
package com.example.golden.ui.fragment.my.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.base.RetJsonBean;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.fragment.my.bean.EvbNoPass;
import com.example.golden.ui.fragment.my.bean.IndustryDto;
import com.example.golden.ui.fragment.my.bean.IntellInfoData;
import com.example.golden.ui.fragment.my.bean.IntelligenceTypeBean;
import com.example.golden.ui.fragment.my.bean.IntelligenceTypeDto;
import com.example.golden.ui.fragment.my.manager.IndustryManager;
import com.example.golden.ui.fragment.my.manager.IntelligencerManager;
import com.example.golden.ui.fragment.newflsh.bean.JsonCityBean;
import com.example.golden.ui.fragment.newflsh.bean.NewCityData;
import com.example.golden.view.dialog.BaseDialog;
import com.example.golden.view.dialog.CustomsDialog;
import com.example.golden.view.dialog.DialogInfo;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApplyIntelligenceActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {

    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etUserPhone)
    EditText etUserPhone;
    @BindView(R.id.tvQingbaoyuanleixing)
    TextView tvQingbaoyuanleixing;
    @BindView(R.id.tvSuozaihangye)
    TextView tvSuozaihangye;
    @BindView(R.id.etGongsiName)
    EditText etGongsiName;
    @BindView(R.id.etZhiyeinfo)
    EditText etZhiyeinfo;
    @BindView(R.id.tvDiqu)
    TextView tvDiqu;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.rlSelcetAddress)
    RelativeLayout rlSelcetAddress;


    private IndustryManager industryManager;
    private IntelligencerManager intelligencerManager;
    /**
     * Holds the chosen type id: the second element from the type dialog, or the prefilled value.
     * It is sent as typeIds, and an empty value blocks submit.
     */
    private String typeIds;
    
    /**
     * Holds the industry name, not an id. The industry dialog and the prefill both write it, and
     * it is sent unchanged as specialty.
     */
    private String specialty;
    private NewCityData citySpData;
    /**
     * province, city and district start as empty strings rather than null. The region check in
     * submit fails only when all three are empty.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    /**
     * Becomes true only when the handler receives MSG_LOAD_SUCCESS after the picker lists are
     * built. Until then, tapping the region row shows the reload dialog instead of the picker.
     */
    private boolean isCityData;
    private IntellInfoData data;
    private Thread thread;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
        setFullScreen();

        // Null when the activity is opened without a "data" extra; the form then starts empty and
        // the prefill block below is skipped.
        data = (IntellInfoData) getIntent().getSerializableExtra("data");

        // The cache is read with the same two keys that getCityData writes. The stored time is
        // only logged, so a cached tree is used whatever its age.
        citySpData = (NewCityData) tools.readObject(base, "savawCityKeysjz", "savaCitySpnamejz");
        if (citySpData != null) {
            long sptime = citySpData.getSpTime();
            String backupsStartTime = tools.dataTime(sptime);
            tools.logD("=======缓存地址的时间：" + backupsStartTime);
            initJsonData(citySpData.getData().getData());
        } else {
            getCityData();
        }

        if (data != null) {
            etUserName.setText(data.getIntelligenceName());
            etUserPhone.setText(data.getIntelligencePhone());
            tvQingbaoyuanleixing.setText(data.getIntelligenceTypeName());
            // Prefilled selector rows switch to #222222 so they look like chosen values rather
            // than placeholders.
            tvQingbaoyuanleixing.setTextColor(Color.parseColor("#222222"));
            tvSuozaihangye.setText(data.getSpecialty());
            tvSuozaihangye.setTextColor(Color.parseColor("#222222"));
            etGongsiName.setText(data.getCompanyName());
            etZhiyeinfo.setText(data.getJobDescribe());
            // tvDiqu gets the stored area text for display, while province, city and district are
            // copied separately below because those are what submit sends.
            tvDiqu.setText(data.getArea());
            tvDiqu.setTextColor(Color.parseColor("#222222"));
            etAddress.setText(data.getDetailAddress());
            typeIds = data.getIntelligenceTypeId();
            specialty = data.getSpecialty();
            province = data.getProvince();
            city = data.getCity();
            district = data.getDistrict();
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_apply_intelligence;
    }

    @OnClick({R.id.llClose, R.id.btn_intelligence_type, R.id.btn_industry, R.id.rlSelcetAddress, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llClose:
                finish();
                break;
            case R.id.btn_intelligence_type:
                getType();
                break;
            case R.id.btn_industry:
                getIndustry();
                break;
            case R.id.rlSelcetAddress:
                // The picker lists are read directly by showPickerView, so it is opened only after
                // they have been built.
                if (isCityData) {
                    // Requesting the keyboard and then hiding it from the row's window token
                    // leaves the soft keyboard closed before the picker appears.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(rlSelcetAddress, InputMethodManager.SHOW_FORCED);
                    imm.hideSoftInputFromWindow(rlSelcetAddress.getWindowToken(), 0);
                    showPickerView();
                } else {
                    CustomsDialog.newInstance(new DialogInfo("提示", "是否重新获取城市数据？", "取消", "确定"), new CustomsDialog.ConfirmDiyDialogClick() {
                        @Override
                        public void onLeftClick(BaseDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onRigClick(BaseDialog dialog) {
                            // A reload reuses the cached tree when one exists and goes to the
                            // server only otherwise; either path ends in initJsonData setting
                            // isCityData.
                            if (citySpData != null) {
                                long sptime = citySpData.getSpTime();
                                String backupsStartTime = tools.dataTime(sptime);
                                tools.logD("=======缓存地址的时间：" + backupsStartTime);
                                initJsonData(citySpData.getData().getData());
                            } else {
                                getCityData();
                            }
                            dialog.dismiss();
                        }
                    }).show(getSupportFragmentManager());
                }
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * Checks run top to bottom, and the first failure shows its toast and returns, so only one
     * message appears per tap.
     */
    public void submit() {
        String name = etUserName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            tools.showToast(base, "请输入姓名");
            return;
        }

        String phone = etUserPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            tools.showToast(base, "请输入联系电话");
            return;
        }
        // A non-empty phone must also pass tools.isChinaPhoneLegal, or it gets the separate
        // wrong-format message.
        if (!tools.isChinaPhoneLegal(phone)) {
            tools.showToast(base, "请输入正确的联系方式");
            return;
        }
        if (TextUtils.isEmpty(typeIds)) {
            tools.showToast(base, "请选择情报员类型");
            return;
        }

        if (TextUtils.isEmpty(specialty)) {
            tools.showToast(base, "请选择所在行业");
            return;
        }

        String company = etGongsiName.getText().toString();
        if (TextUtils.isEmpty(company)) {
            tools.showToast(base, "请输入公司名称");
            return;
        }
        // The job description is read but never checked, so it may be empty.
        String job = etZhiyeinfo.getText().toString();
        // Passes if any one of the three parts is non-empty; a province with empty city and
        // district is accepted.
        if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
            tools.showToast(base, "请选择地区");
            return;
        }

        String address = etAddress.getText().toString();
        if (TextUtils.isEmpty(address)) {
            tools.showToast(base, "请输入详细地址");
            return;
        }

        HttpParams params = new HttpParams();
        // The session token comes from tools.getToken and goes with the form fields in the same
        // parameter set.
        params.put("token", tools.getToken(base));
        params.put("intelligenceName", name);
        params.put("intelligencePhone", phone);
        params.put("typeIds", typeIds);
        params.put("specialty", specialty);
        params.put("companyName", company);
        params.put("jobDescribe", job);
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("detailAddress", address);

        HttpBean bean = new HttpBean();
        bean.setHttpGetType(141);
        bean.setHttpurl(SeverUrl.ADD_INTELLIGENCE_APPLY);
        bean.setViewType(132);
        bean.setHttpParams(params);
        NetworkRequestUtils.getInstance().startHttpRequest(base, bean, RetJsonBean.class, new MyBaseMvpView<RetJsonBean>() {
            @Override
            public void onSuccessShowData(RetJsonBean bean) {
                super.onSuccessShowData(bean);
                // Subscribers are notified with EvbNoPass(0) before the toast and finish, so they
                // see the event while this screen is still closing.
                EventBus.getDefault().post(new EvbNoPass(0));
                tools.showToast(base, "提交申请成功,等待平台审核!", Toast.LENGTH_SHORT);
                finish();
            }

            @Override
            public void onfailShow(String Message) {
                super.onfailShow(Message);
            }
        });
    }

    /**
     * The types are fetched on every tap, but the manager is built once and reused. Its listener
     * puts the display name (selectTypes[0]) in the view and the id (selectTypes[1]) in typeIds.
     */
    public void getType() {
        HttpParams params = new HttpParams();

        HttpBean bean = new HttpBean();
        bean.setHttpGetType(142);
        bean.setHttpurl(SeverUrl.GET_INTELLIGENCE_TYPE);
        bean.setViewType(132);
        bean.setHttpParams(params);
        NetworkRequestUtils.getInstance().startHttpRequest(base, bean, IntelligenceTypeBean.class, new MyBaseMvpView<IntelligenceTypeBean>() {
            @Override
            public void onSuccessShowData(IntelligenceTypeBean data) {
                super.onSuccessShowData(data);
                List<IntelligenceTypeDto> dtos = data.data;
                // The manager and its listener are created on the first success only. Later
                // fetches call show again with fresh data on the same instance, and the listener
                // writes straight into this activity's fields.
                if (intelligencerManager == null) {
                    intelligencerManager = new IntelligencerManager(base, new IntelligencerManager.OnSureClickListener() {
                        @Override
                        public void onSureClicked(String[] selectTypes) {
                            tvQingbaoyuanleixing.setText(selectTypes[0]);
                            typeIds = selectTypes[1];
                        }
                    });
                }
                intelligencerManager.show(dtos);
            }

            @Override
            public void onfailShow(String Message) {
                super.onfailShow(Message);
            }
        });
    }

    /**
     * Fetches the industry list on every tap and shows it in a single IndustryManager that is
     * built on the first successful response.
     */
    public void getIndustry() {
        HttpParams params = new HttpParams();

        HttpBean bean = new HttpBean();
        bean.setHttpGetType(142);
        bean.setHttpurl(SeverUrl.GET_INDUSTRY);
        bean.setViewType(132);
        bean.setHttpParams(params);
        NetworkRequestUtils.getInstance().startHttpRequest(base, bean, IndustryDto.class, new MyBaseMvpView<IndustryDto>() {
            @Override
            public void onSuccessShowData(IndustryDto data) {
                super.onSuccessShowData(data);
                List<IndustryDto.DataDto> dtos = data.data;
                if (industryManager == null) {
                    industryManager = new IndustryManager(base, new IndustryManager.OnSureClickListener() {
                        @Override
                        public void onSureClicked(IndustryDto.DataDto dataDto) {
                            // A null selection sets specialty to null, which clears the label and
                            // makes submit stop at the industry check.
                            specialty = dataDto != null ? dataDto.name : null;
                            tvSuozaihangye.setText(specialty);
                        }
                    });
                }
                industryManager.show(dtos);
            }

            @Override
            public void onfailShow(String Message) {
                super.onfailShow(Message);
            }
        });
    }

    /**
     * Flattens the tree into the picker's linked lists. options2Items[i] holds the city names of
     * province i, and options3Items[i][j] holds the district names of city j in province i. For
     * two provinces whose first has three cities, options2Items.get(0) and options3Items.get(0)
     * both have size 3.
     */
    private void initJsonData(List<JsonCityBean> options1Items) {
        this.options1Items = options1Items;
        for (int i = 0; i < options1Items.size(); i++) {
            ArrayList<String> options2Items01 = new ArrayList<>();//二级
            ArrayList<ArrayList<String>> options3Items1 = new ArrayList<>();//三级
            List<JsonCityBean.CitysBean> data2 = options1Items.get(i).getChildren();
            for (int j = 0; j < data2.size(); j++) {
                options2Items01.add(data2.get(j).getName());
                List<JsonCityBean.Citys> data3 = data2.get(j).getChildren();
                ArrayList<String> options3Items01 = new ArrayList<>();
                for (int a = 0; a < data3.size(); a++) {
                    options3Items01.add(data3.get(a).getName());
                }
                options3Items1.add(options3Items01);
            }
            options2Items.add(options2Items01);
            options3Items.add(options3Items1);
        }
        // Readiness is signalled through baseHandler rather than set directly; handlerMessage
        // turns MSG_LOAD_SUCCESS into isCityData = true.
        baseHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    private void showPickerView() {// 弹出选择器
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                String sheng_str = "";
                String shi_str = "";
                String qu_str = "";
                // Each level falls back to an empty string when its list is empty, so a province
                // without cities yields only the province name.
                if (options1Items.size() > 0) {
                    sheng_str = options1Items.get(options1).getPickerViewText();
                }
                if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
                    shi_str = options2Items.get(options1).get(options2);
                }
                // options2Items and options3Items are filled in the same loop, so checking the
                // outer size of options2Items also covers the outer size of options3Items.
                if (options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0) {
                    qu_str = options3Items.get(options1).get(options2).get(options3);
                }
                // The names are joined with no separator; picking A, B and C displays ABC, while
                // the three parts are kept apart in the fields below for submit.
                String area = sheng_str + shi_str + qu_str;
                province = sheng_str;
                city = shi_str;
                district = qu_str;
                tvDiqu.setText(area);
                tvDiqu.setTextColor(Color.parseColor("#222222"));
            }
        }).setTitleText("地区").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setCancelColor(Color.BLACK).setSubmitColor(Color.BLACK)
                .setContentTextSize(20);
        OptionsPickerView pvOptions = optionsPickerBuilder.build();
        // Passing all three lists links the wheels, so the second and third wheels follow the
        // index chosen on the one before.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();

    }

    /**
     * Downloads the city tree. On success it stamps the current time, saves the tree under the
     * cache keys read in initData, and builds the picker lists.
     */
    public void getCityData() {
        HttpBean bean = new HttpBean();
        bean.setHttpGetType(142);
        bean.setHttpurl(SeverUrl.GET_CITY);
        bean.setViewType(133);
        NetworkRequestUtils.getInstance().startHttpRequest(base, bean, NewCityData.class, new MyBaseMvpView<NewCityData>() {
            @Override
            public void onSuccessShowData(NewCityData data) {
                super.onSuccessShowData(data);
                // The stamp is stored with the object, so a later cache read in initData can log
                // when the data was fetched.
                data.setSpTime(System.currentTimeMillis());
                tools.saveObject(base, "savawCityKeysjz", "savaCitySpnamejz", data);
                // options1Items is assigned here and assigned again inside initJsonData; both hold
                // the same list.
                options1Items = data.getData().getData();
                initJsonData(options1Items);
            }

            @Override
            public void onfailShow(String Message) {
                super.onfailShow(Message);
            }
        });
    }

    /**
     * Province entries for the first wheel; their getPickerViewText values are what the picker
     * displays and what the selection stores as province.
     */
    private List<JsonCityBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Message codes read by handlerMessage; MSG_LOAD_SUCCESS is the one initJsonData sends.
     */
    private final int MSG_LOAD_SUCCESS = 0x0002;
    private final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Sets isCityData on success. On failure it shows a toast and sets isCityData to false, which
     * sends region taps back to the reload dialog.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOAD_SUCCESS:
                isCityData = true;
                break;
            case MSG_LOAD_FAILED:
                tools.showToast(base, "初始化城市数据失败...");
                isCityData = false;
                break;
        }
    }
}
