/*
 * A form for reporting intelligence data, either editing an existing item passed under "datasRep"
 * or starting a new one from the type passed under "data". Both paths fill the shared reportParam.
 * initData fills the fields, loads the province–city–district tree from the local cache or the
 * network, and loads this user's saved address history. Submitting checks the company name, region
 * and address, copies every field into reportParam and sends it as JSON. A successful send adds
 * the address to the history when it is new. The region picker opens only after initJsonData has
 * posted MSG_LOAD_SUCCESS, whose handler sets isCityData.
 */
package com.example.golden.ui.fragment.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.HttpBean;
import com.example.golden.base.ImageUrlrAdapter;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.base.RetJsonBean;
import com.example.golden.interfaces.SelectHistoryAddressIble;
import com.example.golden.interfaces.UpLoadImageIble;
import com.example.golden.tools.DialogTools;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.fragment.my.adapter.UpDataAdapter;
import com.example.golden.ui.fragment.my.bean.AddressBean;
import com.example.golden.ui.fragment.my.bean.DataBeanUnit;
import com.example.golden.ui.fragment.my.bean.EvnDataBiaoge;
import com.example.golden.ui.fragment.my.bean.HistoryAddressList;
import com.example.golden.ui.fragment.my.bean.IntelligenceItem;
import com.example.golden.ui.fragment.my.bean.IntelligenceTypeListBean;
import com.example.golden.ui.fragment.my.bean.ItellgenceTypeBean;
import com.example.golden.ui.fragment.my.bean.ReportParam;
import com.example.golden.ui.fragment.newflsh.bean.JsonCityBean;
import com.example.golden.ui.fragment.newflsh.bean.NewCityData;
import com.example.golden.view.CListView;
import com.example.golden.view.CompressHelper.StringUtil;
import com.example.golden.view.dialog.BaseDialog;
import com.example.golden.view.dialog.CustomsDialog;
import com.example.golden.view.dialog.DialogInfo;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.model.HttpParams;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 上报数据填写页面
 */
public class ReportingDataActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {

    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.llSelcetCity)
    LinearLayout llSelcetCity;
    @BindView(R.id.tvDiqu)
    TextView tvDiqu;
    @BindView(R.id.rlSlecetlDiqu)
    RelativeLayout rlSlecetlDiqu;
    @BindView(R.id.edt_detail_address)
    EditText edtDetailAddress;
    @BindView(R.id.rvAddImage)
    RecyclerView rvAddImage;
    @BindView(R.id.edt_desc)
    EditText edtDesc;
    @BindView(R.id.tvUpData)
    TextView tvUpData;
    @BindView(R.id.clvUpData)
    CListView clvUpData;
    @BindView(R.id.llgsdz)
    LinearLayout llgsdz;

    private ImageUrlrAdapter mImageUrlrAdapter;
    private UpDataAdapter mUpDataAdapter;

    /**
     * City tree read from local storage under fixed keys; getCityData saves under the same keys,
     * so a fetch is reused on later visits.
     */
    private NewCityData citySpData;
    //支持多选，最多9张
    private int maxImageNum = 9;
    //当前选择的所有图片
    private List<String> imageUrlList = new ArrayList<>();
    /**
     * Filled in stages: collect id and name in initData, token after that, and all remaining
     * fields on submit; doReport serializes the whole object.
     */
    private final ReportParam reportParam = new ReportParam();
    /**
     * Saved addresses for the signed-in user; the storage key ends with the user id, so each
     * account keeps its own list.
     */
    private HistoryAddressList historyAddressList;

    /**
     * Opens the new-report path; the edit path reads "datasRep", which this method does not set.
     */
    public static void start(Context context, ItellgenceTypeBean data) {
        Intent it = new Intent(context, ReportingDataActivity.class);
        it.putExtra("data", data);
        context.startActivity(it);
    }

    /**
     * Set only on the new-report path.
     */
    private ItellgenceTypeBean data;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
        List<DataBeanUnit> dataListUnits = new ArrayList<>();
        // When "datasRep" is present it takes precedence, and "data" is never read.
        mIntelligenceItem = (IntelligenceItem) getIntent().getSerializableExtra("datasRep");
        if (mIntelligenceItem != null) {
            showTitleBarLayout(true, mIntelligenceItem.getIntelligenceCollectName(), null);
            reportParam.intelligenceCollectId = mIntelligenceItem.getIntelligenceCollectId();
            reportParam.intelligenceCollectName = mIntelligenceItem.getIntelligenceCollectName();
            // Each unit at index i is given the id of item i from the getter's list as its collect
            // item id, so submitted units carry that id.
            dataListUnits = mIntelligenceItem.getIntelligenceDataItemVOS();
            List<DataBeanUnit> datas = mIntelligenceItem.getIntelligenceDataItemVOS();
            for (int i = 0; i < datas.size(); i++) {
                int id = datas.get(i).getId();
                dataListUnits.get(i).setIntelligenceCollectItemId(id);
            }
            // Existing image URLs are copied into imageUrlList so the grid shows them and they can
            // be deleted like new uploads.
            List<String> urls = mIntelligenceItem.getImgUrls();
            for (int i = 0; i < urls.size(); i++) {
                imageUrlList.add(urls.get(i));
            }
            etUserName.setText(mIntelligenceItem.getCompanyName());
            tvDiqu.setText(mIntelligenceItem.getProvince() + mIntelligenceItem.getCity() + mIntelligenceItem.getDistrict());
            tvDiqu.setTextColor(Color.parseColor("#222222"));

            edtDetailAddress.setText(mIntelligenceItem.getCompanyAddress());
            edtDesc.setText(mIntelligenceItem.getDescription());
            // The stored region is restored so the submit check on city passes without choosing
            // the region again.
            province = mIntelligenceItem.getProvince();
            city = mIntelligenceItem.getCity();
            district = mIntelligenceItem.getDistrict();
        } else {
            // With neither extra present, the screen closes before any adapter is created.
            data = (ItellgenceTypeBean) getIntent().getSerializableExtra("data");
            if (data == null) {
                finish();
                return;
            }
            showTitleBarLayout(true, data.intelligenceCollectName, null);
            //初始化数据
            reportParam.intelligenceCollectId = String.valueOf(data.id);
            reportParam.intelligenceCollectName = String.valueOf(data.intelligenceCollectName);
            // New units are appended straight into reportParam's own list, which the unit adapter
            // then shows.
            dataListUnits = reportParam.intelligenceDataItemParamDTOS;
            int len = data.itemCount();
            for (int i = 0; i < len; i++) {
                IntelligenceTypeListBean.IntelligenceCollectItemVOSDto collectItem = data.intelligenceCollectItemVOS.get(i);
                // Each collect item gives one unit and passes its id twice, as the unit id and as
                // the collect item id; a type with 3 items gives 3 rows.
                dataListUnits.add(new DataBeanUnit(collectItem.id, collectItem.collectName, collectItem.collectUnit, collectItem.id));
            }
        }

        //缓存的城市数据
        citySpData = (NewCityData) tools.readObject(base, "savawCityKeysjz", "savaCitySpnamejz");
        // A history saved by another account is not loaded, because the key includes this user's
        // id.
        historyAddressList = (HistoryAddressList) tools.readObject(base, "keyAddress", "spAddressName"+tools.getUserinfo(base).getId());
        // A user with no stored history yet starts with an empty one, saved by the first report.
        if (historyAddressList == null) {
            historyAddressList = new HistoryAddressList();
            historyAddressList.setAddressBeanList(new ArrayList<>());
        }
        // Both branches end in initJsonData, which is what enables the picker.
        if (citySpData != null) {
            long time = citySpData.getSpTime();
            String stringTime = tools.dataTime(time);
            tools.logD("=======缓存地址的时间：" + stringTime);
            //初始化树状数据
            initJsonData(citySpData.getData().getData());
        } else {
            //初始化城市
            getCityData();
        }

        // The token is taken once, when the screen opens, and is sent with the report.
        reportParam.token = tools.getToken(base);

        //初始化图片适配器
        mImageUrlrAdapter = new ImageUrlrAdapter(base, imageUrlList, maxImageNum, 0);
        //网格布局
        rvAddImage.setLayoutManager(new GridLayoutManager(this, 3));
        //提高性能
        rvAddImage.setHasFixedSize(true);
        rvAddImage.setAdapter(mImageUrlrAdapter);


        // Rows for the data units; on submit the list is read back from this adapter, with any
        // values entered in the rows.
        mUpDataAdapter = new UpDataAdapter(this);
        clvUpData.setAdapter(mUpDataAdapter);

        //设置数据列表
        mUpDataAdapter.setList(dataListUnits);
    }

    /**
     * Dereferences mImageUrlrAdapter, so initData must already have created it.
     */
    @Override
    protected void initView() {
        //添加图片按钮
        mImageUrlrAdapter.setOnItemClickListener(new ImageUrlrAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //添加图片
                if (position == -1) {
                    //请求权限
                    XXPermissions.with(base).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            if (isAll) {
                                //打开图片选择器
                                PictureSelector.create(base, 21).selectPicture(false);
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            // quick means permanently denied, so the user is sent to the system
                            // permission settings instead of being asked again.
                            if (quick) {
                                tools.showToast(base, "被永久拒绝授权，请手动授予存储权限");
                                //如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(base, denied);
                            } else {
                                tools.showToast(base, "获取存储权限失败，请手动授予存储权限");
                            }
                        }
                    });
                }
            }
        });

        //删除图片按钮
        mImageUrlrAdapter.setOndelCallBack(new ImageUrlrAdapter.OndelCallBack() {
            @Override
            public void OnDlImageCallback(int position) {
                // This is the int overload, so it removes by index, and position must be an index
                // into imageUrlList.
                imageUrlList.remove(position);
                // The shortened list is passed back so the grid redraws without the deleted image.
                mImageUrlrAdapter.setImages(imageUrlList);
            }
        });
    }

    /**
     * Set by the edit item, a history pick or the picker; submit checks only city, so province and
     * district may be empty.
     */
    private String province, city, district;
    /**
     * True only after the handler gets MSG_LOAD_SUCCESS; it decides between opening the picker and
     * offering to reload.
     */
    private boolean isCityData;
    private IntelligenceItem mIntelligenceItem;

    @OnClick({R.id.rlSlecetlDiqu, R.id.tvUpData, R.id.llSelcetCity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llSelcetCity:
                // Choosing a saved address fills the region and the detail address together.
                tools.logD("==========缓存地址条数:"+historyAddressList.getAddressBeanList().size());
                new DialogTools(base,getSupportFragmentManager())
                        .showAddressList(base,historyAddressList.getAddressBeanList(), new SelectHistoryAddressIble() {
                            @Override
                            public void onHistoryAddress(AddressBean addressBean) {
                                province = addressBean.getProvince();
                                city = addressBean.getCity();
                                district = addressBean.getDistrict();
                                tvDiqu.setText(province+city+district);
                                edtDetailAddress.setText(addressBean.getAddress());
                                tvDiqu.setTextColor(Color.parseColor("#222222"));
                            }
                        });
                break;
            case R.id.rlSlecetlDiqu:
                // Showing and then hiding the soft keyboard on this row's window leaves the
                // keyboard closed before the picker appears.
                if (isCityData) {
                    //开启软键盘输入
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(rlSlecetlDiqu, InputMethodManager.SHOW_FORCED);
                    //关闭软键盘输入
                    inputMethodManager.hideSoftInputFromWindow(rlSlecetlDiqu.getWindowToken(), 0);
                    //显示弹窗
                    showPickerView();
                } else {
                    // Confirming repeats initData's choice: parse the cached tree if there is one,
                    // otherwise fetch it.
                    CustomsDialog.newInstance(new DialogInfo("提示", "是否重新获取城市数据？", "取消", "确定"), new CustomsDialog.ConfirmDiyDialogClick() {
                        @Override
                        public void onLeftClick(BaseDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onRigClick(BaseDialog dialog) {
                            if (citySpData != null) {
                                long time = citySpData.getSpTime();
                                String stringTime = tools.dataTime(time);
                                tools.logD("=======缓存地址的时间：" + stringTime);
                                //初始化树状数据
                                initJsonData(citySpData.getData().getData());
                            } else {
                                //初始化城市
                                getCityData();
                            }
                            dialog.dismiss();
                        }
                    }).show(getSupportFragmentManager());
                }
                break;
            // Checks run in order (company name, region, detail address); the first empty one
            // shows a toast and stops without sending. The description is optional.
            case R.id.tvUpData://提交上报
                //公司名称
                String companyName = etUserName.getText().toString();
                if (TextUtils.isEmpty(companyName)) {
                    tools.showToast(base, "请输入公司名称");
                    return;
                }
                //地区
                if (TextUtils.isEmpty(city)) {
                    tools.showToast(base, "请选择地区");
                    return;
                }

                //详细地址
                String companyAddress = edtDetailAddress.getText().toString();
                if (TextUtils.isEmpty(companyAddress)) {
                    tools.showToast(base, "请输入公司详细地址");
                    return;
                }
                //内容
                String desc = edtDesc.getText().toString();

                //数据
                List<String> data = new ArrayList<>();
                // These are the adapter's own unit objects, so empty names or values are replaced
                // with "0" in place before they are sent.
                List<DataBeanUnit> dataListUnits = mUpDataAdapter.getList();
                int len = dataListUnits.size();
                for (int i = 0; i < len; i++) {
                    DataBeanUnit vo = dataListUnits.get(i);
                    if (StringUtil.isEmpty(vo.getIntelligenceCollectItemName())) {
                        vo.setIntelligenceCollectItemName("0");
                    }
                    if (StringUtil.isEmpty(vo.getIntelligenceCollectItemValue())) {
                        vo.setIntelligenceCollectItemValue("0");
                    }

                    if(!TextUtils.isEmpty(vo.getEtContent()))
                        data.add(vo.getEtContent());
                }

                String dataStr = tools.stringJoin(data, "_");
                tools.logD("============data:" + dataStr);

                //图片地址
                StringBuilder sb = new StringBuilder();
                List<String> strings = mImageUrlrAdapter.getImages();
                for (int i = 0; i < strings.size(); i++) {
                    sb.append(strings.get(i)).append(",");
                }
                // URLs are joined with commas and the trailing comma is dropped: ["a","b"] becomes
                // "a,b". With no images the field is null.
                reportParam.imgUrls = sb.length() > 0 ? sb.deleteCharAt(sb.length() - 1).toString() : null;

                reportParam.companyName = companyName;
                reportParam.companyAddress = companyAddress;
                reportParam.description = desc;
                reportParam.city = city;
                reportParam.district = district;
                reportParam.province = province;
                // The adapter's current list replaces the list set in initData.
                reportParam.intelligenceDataItemParamDTOS = dataListUnits;

                //上报
                doReport();
                break;
        }
    }

    /**
     * The whole reportParam goes as the JSON body; HttpParams stays empty, and the numeric type
     * codes are passed to the request helper unchanged.
     */
    public void doReport() {
        HttpParams params = new HttpParams();
        HttpBean httpBean = new HttpBean();
        httpBean.setUpJson(new Gson().toJson(reportParam));
        httpBean.setHttpGetType(141);
        httpBean.setHttpurl(SeverUrl.ADD_INTELLIGENCE_DATA);
        httpBean.setViewType(132);
        httpBean.setHttpParams(params);

        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, RetJsonBean.class, new MyBaseMvpView<RetJsonBean>() {
            @Override
            public void onSuccessShowData(RetJsonBean retJsonBean) {
                super.onSuccessShowData(retJsonBean);
                // The event is posted before the history check, so it goes out even when the
                // address is already saved.
                EventBus.getDefault().post(new EvnDataBiaoge(0));

                // An address counts as saved only if detail address, province, district and city
                // all match; then the screen closes with no toast and nothing is stored.
                List<AddressBean> addressBeanList = historyAddressList.getAddressBeanList();
                for(int i=0;i<addressBeanList.size();i++){
                    AddressBean addressBean =addressBeanList.get(i);
                    String address = addressBean.getAddress();
                    String distruct = addressBean.getDistrict();
                    String c = addressBean.getCity();
                    String pro = addressBean.getProvince();
                    if(TextUtils.equals(address,reportParam.companyAddress)
                    && TextUtils.equals(pro,province) && TextUtils.equals(distruct,district)
                    && TextUtils.equals(c,city)){
                        finish();
                        return;
                    }

                }

                // A new address is appended and the whole history is saved under the per-user key,
                // then the toast shows and the screen closes.
                addressBeanList.add(new AddressBean(province,city,district,reportParam.companyAddress));
                tools.saveObject(base,"keyAddress", "spAddressName"+tools.getUserinfo(base).getId(), historyAddressList);

                tools.showToast(base, "上报成功,等待平台审核!", Toast.LENGTH_SHORT);
                finish();
            }

            // On failure only the base handling runs; the screen stays open with the input kept,
            // so the user can submit again.
            @Override
            public void onfailShow(String messg) {
                super.onfailShow(messg);

            }
        });
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_reporting_data;
    }


    //图片选择器完成回调后的处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 21 is the code passed to PictureSelector in initView; a null intent means nothing was
        // returned.
        if (requestCode == 21) {
            if (data != null) {
                PictureBean pictureBean = data.getParcelableExtra("picture_result");
                String path = pictureBean.getPath();
                //上传图片
                NetworkRequestUtils.getInstance().getupload(base, pictureBean.getPath(), new UpLoadImageIble() {
                    @Override
                    public void onImageUrl(String imageUrl) {
                        imageUrlList.add(imageUrl);
                        mImageUrlrAdapter.setImages(imageUrlList);
                    }
                });
            }
        }
    }

    /**
     * Message codes read by handlerMessage; initJsonData sends MSG_LOAD_SUCCESS through
     * baseHandler.
     */
    private final int MSG_LOAD_SUCCESS = 0x0002;
    private final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Parallel lists indexed by picker position: options2Items.get(p) holds the city names of
     * province p, and options3Items.get(p).get(c) holds the district names of city c in province
     * p.
     */
    private List<JsonCityBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();//地级市的二级列表
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();


    //拆分json 填充到三个集里面
    private void initJsonData(List<JsonCityBean> jsonBean) {//解析数据
        // The given list itself becomes the first picker column.
        options1Items = jsonBean;
        //遍历所有的省
        for (int a = 0; a < options1Items.size(); a++) {
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            //当前省里包括的市的列表
            List<JsonCityBean.CitysBean> getcitysBeans = jsonBean.get(a).getChildren();

            //遍历每个市
            for (int b = 0; b < getcitysBeans.size(); b++) {
                CityList.add(getcitysBeans.get(b).getName());//添加城市
                //这个City包括的区域的列表
                List<JsonCityBean.Citys> cityBeans = getcitysBeans.get(b).getChildren();

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市地区的列表（第三集）
                //遍历每个市里面的区域
                for (int c = 0; c < cityBeans.size(); c++) {
                    City_AreaList.add(cityBeans.get(c).getName());//添加地区
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            options2Items.add(CityList);//添加所有城市
            options3Items.add(Province_AreaList);//添加所有地区
        }
        // The flag is set through the handler, so isCityData turns true only when the message is
        // handled.
        baseHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }


    //弹出选择器
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(ReportingDataActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                String proname = options1Items.size() > 0 ?
                        options1Items.get(option1).getPickerViewText() : "";
                //返回的分别是三个级别的选中位置
                String cityname = options2Items.size() > 0
                        && options2Items.get(option1).size() > 0 ?
                        options2Items.get(option1).get(option2) : "";

                String distriname = options2Items.size() > 0
                        && options3Items.get(option1).size() > 0
                        && options3Items.get(option1).get(option2).size() > 0 ?
                        options3Items.get(option1).get(option2).get(option3) : "";

                // Names are joined with no separator: positions (0,1,2) give the name of province
                // 0, then its city 1, then that city's district 2.
                String tx = proname + cityname + distriname;
                //选择地址
                province = proname;
                city = cityname;
                district = distriname;
                tvDiqu.setText(tx);
                tvDiqu.setTextColor(Color.parseColor("#222222"));
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // The three lists must line up by index with each other, as initJsonData builds them.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    // 获取省市县地级市
    public void getCityData() {
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_CITY);
        httpBean.setViewType(133);
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, NewCityData.class, new MyBaseMvpView<NewCityData>() {
            @Override
            public void onSuccessShowData(NewCityData cityData) {
                super.onSuccessShowData(cityData);
                cityData.setSpTime(System.currentTimeMillis());
                //保存城市信息
                tools.saveObject(base, "savawCityKeysjz", "savaCitySpnamejz", cityData);
                //解析JSON
                options1Items = cityData.getData().getData();
                initJsonData(options1Items);
            }

            @Override
            public void onfailShow(String messg) {
                // On failure isCityData stays false, so the next tap on the region row offers to
                // load again.
                super.onfailShow(messg);

            }
        });
    }

    /**
     * Runs on the handler once a city-load message arrives; only here does isCityData change.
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
