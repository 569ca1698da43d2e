/*
 * Runs the app's main tabbed screen and sends incoming deep links and notification extras to
 * detail screens. initData reads the launch intent, binds the push alias, registers with EventBus,
 * checks the app version, requests permissions, seeds cached address and notification records,
 * then builds the tabs in initMainActivityDataView; onNewIntent repeats the link and notification
 * routing for later intents. The isAgent flag, read from the stored user, decides whether an extra
 * tab is inserted at index 2, and both setLiveNum and the tab listener's login gate depend on that
 * layout. EventBus events recount live rooms or switch, rebuild or gate the tabs, and a delayed
 * handler message fills the city cache.
 */
package com.example.golden.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Message;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.example.golden.GoldenPigApp;
import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.BasePagerAdapter;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.base.TabEntity;
import com.example.golden.tools.IntentTools;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.fragment.InformationFragment;
import com.example.golden.ui.fragment.LiveListFragment;
import com.example.golden.ui.fragment.MyFragment;
import com.example.golden.ui.fragment.NewsFlashFragment;
import com.example.golden.ui.fragment.VipLiveFragment;
import com.example.golden.ui.fragment.information.activity.NoVipInformationDetailsActivity;
import com.example.golden.ui.fragment.information.activity.VipInformationDetailsActivity;
import com.example.golden.ui.fragment.information.bean.AppVer;
import com.example.golden.ui.fragment.information.bean.InformationDetails;
import com.example.golden.ui.fragment.information.bean.InformationDetailsParser;
import com.example.golden.ui.fragment.live.activity.LiveDetailsActivity;
import com.example.golden.ui.fragment.live.bean.LiveListBean;
import com.example.golden.ui.fragment.live.bean.LiveWorkingParser;
import com.example.golden.ui.fragment.live.bean.NotifyDto;
import com.example.golden.ui.fragment.my.bean.AddressBean;
import com.example.golden.ui.fragment.my.bean.GywmParser;
import com.example.golden.ui.fragment.my.bean.HistoryAddressList;
import com.example.golden.ui.fragment.my.bean.MianShowView;
import com.example.golden.ui.fragment.my.bean.UserInfo;
import com.example.golden.ui.fragment.newflsh.bean.NewCityData;
import com.example.golden.ui.fragment.newflsh.bean.SpLoginInfo;
import com.example.golden.view.CompressHelper.StringUtil;
import com.example.golden.view.NoscrollViewPager;
import com.example.golden.view.dialog.BaseDialog;
import com.example.golden.view.dialog.CustomsDialog;
import com.example.golden.view.dialog.DialogInfo;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own NullView for the AAAPresentr built in createPresenter; each request in this
 * class goes straight to NetworkRequestUtils with an inline MyBaseMvpView callback.
 */
public class MainActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {


    /**
     * Snapshot of the stored user, taken in initData and refreshed in showMianView;
     * initMainActivityDataView uses it to open a pending item saved before login.
     */
    private UserInfo mUserInfo;
    @BindView(R.id.nvpMian)
    NoscrollViewPager nvpMian;
    @BindView(R.id.ctlMianTab)
    CommonTabLayout ctlMianTab;

    private List<String> listTitle = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private List<Integer> mIconSelectId = new ArrayList<>();
    private List<Integer> mIconUnselectId = new ArrayList<>();
    // 是否是直播代理
    private boolean isAgent = false;
    private boolean isGetCity=false;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    /**
     * setIntent makes later getIntent calls return this intent. The deep-link check and the tzId
     * check are independent, so an intent carrying both data and tzId is routed both ways.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent != null && intent.getData() != null) {
            turnDetail(intent);
        }

        if (intent != null) {
            String tzId = intent.getStringExtra("tzId");
            // tzType defaults to 1, so a notification without a type opens the flash detail; any
            // type other than 1 or 2 opens nothing.
            int tzType = intent.getIntExtra("tzType", 1);
            if (tzId != null) {
                if (tzType == 1) {
                    IntentTools.startNewsFlashDetailsActivity(base, tzId, tools.getUserinfo(base));
                } else if (tzType == 2) {
                    getDetails(tzId);
                }
            }
        }
    }

    /*
     *获取研报详情
     * */
    private void getReportDetails(String id) {
        // Fetches a report by id with the stored token, copies the LiveWorkingParser fields into
        // an InformationDetails, and passes it as the "data" extra to a detail activity.
        HttpParams params = new HttpParams();
        params.put("token", tools.getToken(base), new boolean[0]);
        params.put("id", id, new boolean[0]);
        HttpBean httpBean = new HttpBean();
        // Unlike getDetails, this request shows server errors to the user.
        httpBean.setShowErroMsg(true);
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_WORKINGDETAILS);
        httpBean.setViewType(132);
        httpBean.setHttpParams(params);
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, LiveWorkingParser.class, new MyBaseMvpView<LiveWorkingParser>() {
            @Override
            public void onSuccessShowData(LiveWorkingParser parser) {
                super.onSuccessShowData(parser);
                LiveWorkingParser.DataBean data = parser.getData();
                InformationDetails informationDetails = new InformationDetails();
                informationDetails.setAllContent(data.getAllContent());
                informationDetails.setInformationContent(data.getInformationContent());
                informationDetails.setInformationTitle(data.getReviewTitle());
                informationDetails.setAuthorUserName(data.getCreateUserName());
                informationDetails.setAuthorUserImgUrl(data.getCreateUserImgUrl());
                informationDetails.setPublishTime(data.getGmtCreate());
                informationDetails.setBrowseNum(data.getBrowseNum());
                informationDetails.setReadPermission(data.getReadPermission());
                informationDetails.setType(2);
                informationDetails.setShowBot(false);
                informationDetails.setId(data.getId());
                // readPermission 2 with member grade 2 opens the VIP screen, readPermission 2 with
                // any other grade opens the non-VIP screen, and any other readPermission opens the
                // VIP screen. getUserinfo is dereferenced here; turnDetail, the only caller, gets
                // here only when a user is stored.
                if (data.getReadPermission() == 2) {
                    if (tools.getUserinfo(base).getMemberGrade() == 2) {
                        Intent intent = new Intent(base, VipInformationDetailsActivity.class);
                        intent.putExtra("data", informationDetails);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(base, NoVipInformationDetailsActivity.class);
                        intent.putExtra("data", informationDetails);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(base, VipInformationDetailsActivity.class);
                    intent.putExtra("data", informationDetails);
                    startActivity(intent);
                }
            }

            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
            }
        });
    }

    /*
     *获取列表信息详情
     * */
    private void getDetails(String id) {
        // The response is used only to learn readPermission; the detail activity then gets the
        // original id. It is called from initData, onNewIntent and turnDetail.
        HttpParams params = new HttpParams();
        params.put("token", tools.getToken(base), new boolean[0]);
        params.put("id", id, new boolean[0]);
        HttpBean httpBean = new HttpBean();
        // Errors are not shown here because this request is started from links and pushes rather
        // than from a screen the user is looking at; nor does a fail layout cover the main screen.
        httpBean.setShowErroMsg(false);
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_INFORMATION_DETAILS);
        httpBean.setViewType(132);
        httpBean.setHttpParams(params);
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, InformationDetailsParser.class, new MyBaseMvpView<InformationDetailsParser>() {
            @Override
            public void onSuccessShowData(InformationDetailsParser parser) {
                super.onSuccessShowData(parser);
                // The user passed along is whatever getUserinfo returns now. On the
                // notification-extra path no login check runs first.
                IntentTools.startInformationDetailsActivity(base, id, parser.getData().getReadPermission(), tools.getUserinfo(base));
            }

            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
            }
        });
    }


    // 外链接跳转内部详情
    private void turnDetail(Intent intent) {
        Uri uri = intent.getData();
        String scheme = uri.getScheme(); // scheme部分
        String host = uri.getHost(); // host部分
        int port = uri.getPort(); // port部分
        String path = uri.getPath(); // 访问路劲
        String id = uri.getQueryParameter("id"); // Query部分
        String type = uri.getQueryParameter("type");

        if (StringUtil.equals(scheme, "jizu")) { //1-资讯，2-研报，3-快讯，4-直播

            // With no stored user the login screen opens and the link is not kept, so it is not
            // reopened after login.
            if (tools.getUserinfo(base) == null) {

                startActivity(new Intent(base, LoginActivity.class));
            } else {
                // A type outside "1" to "4" matches no branch and the link does nothing.
                if (StringUtil.equals("3", type)) { // 快讯
                    IntentTools.startNewsFlashDetailsActivity(base, id, tools.getUserinfo(base));
                } else if (StringUtil.equals("4", type)) { // 直播
                    Intent intentlive = new Intent(base, LiveDetailsActivity.class);
                    // A missing or non-numeric live-room id opens nothing.
                    try {
                        intentlive.putExtra("id", Integer.parseInt(id));
                    } catch (NumberFormatException e) {
                        return;
                    }
                    startActivity(intentlive);
                } else if (StringUtil.equals("2", type)) { // 研报
                    getReportDetails(id);
                } else if (StringUtil.equals("1", type)) { // 资讯
                    getDetails(id);
                }
            }
        }
    }


    /**
     * The order matters. isAgent must be set from the stored user before initMainActivityDataView
     * runs, because the tab layout depends on it.
     */
    @Override
    protected void initData() {

        // 外链接跳转内部详情
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            turnDetail(intent);
        }
        //本地推送消息点击
        if (intent != null) {
            String tzId = intent.getStringExtra("tzId");
            int tzType = intent.getIntExtra("tzType", 1);
            if (tzId != null) {
                if (tzType == 1) {
                    IntentTools.startNewsFlashDetailsActivity(base, tzId, tools.getUserinfo(base));
                } else if (tzType == 2) {
                    getDetails(tzId);
                }
            }
        }

        // 第一次初始化登录之后初始化推送系统
        if (tools.getUserinfo(base) != null) {
            // The push alias is the user id and is bound only when a user is stored.
            JPushInterface.setAlias(base, tools.getUserinfo(base).getId(), null);
        }
        // EventBus throws when the same subscriber registers twice, so this guard lets initData
        // run again safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        getAppVersion();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
            // Request code 123 is matched in onRequestPermissionsResult. Below API 23 nothing is
            // requested, so that callback never runs and neither does getStartImageData, its only
            // caller.
            ActivityCompat.requestPermissions(MainActivity.this, mPermissionList, 123);
        }
        mUserInfo = tools.getUserinfo(base);
        if (mUserInfo != null) {
            // The address cache is per user, keyed "spAddressName" plus the user id. An empty list
            // is written once so that later readers always find a list. showMianView repeats this
            // block after a login.
            HistoryAddressList localList = (HistoryAddressList) tools.readObject(base, "keyAddress", "spAddressName" + mUserInfo.getId());
            if (localList == null) {
                List<AddressBean> addressBeanList = new ArrayList<>();
                HistoryAddressList historyAddressList = new HistoryAddressList();
                historyAddressList.setAddressBeanList(addressBeanList);
                tools.saveObject(base, "keyAddress", "spAddressName" + mUserInfo.getId(), historyAddressList);
                tools.logD("===========创建缓存地址列表成功");
            } else {
                tools.logD("===========可以使用缓存地址列表");
            }
            // isAgent is true only when getIsLive() returns exactly 1.
            isAgent = mUserInfo.getIsLive() == 1;
        } else {
            isAgent = false;
        }

        // The notification record is keyed without a user id, so one record with type 4 and an
        // empty id list is created once and shared by every account.
        NotifyDto localNotifyDto = (NotifyDto) tools.readObject(GoldenPigApp.getAppInstance(), "keyNotifyDto", "spANotifyDtoName");
        if (localNotifyDto == null) {
            NotifyDto notifyDto = new NotifyDto();
            List<Integer> ids = new ArrayList<>();
            notifyDto.setType(4);
            notifyDto.setIds(ids);
            tools.saveObject(GoldenPigApp.getAppInstance(), "keyNotifyDto", "spANotifyDtoName", notifyDto);
        }

        initMainActivityDataView();
    }

    @Override
    protected void initView() {
        // Message 301 arrives in handlerMessage after 15000 ms and triggers getCityData, which
        // delays parsing province.json past startup.
        baseHandler.sendEmptyMessageDelayed(301, 15 * 1000);
    }

    //动态授权回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked, and it belongs to WRITE_EXTERNAL_STORAGE, the first
        // entry in the request list. So the start image downloads only when that permission is
        // granted.
        if (requestCode == 123 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getStartImageData();
        }
    }

    /**
     * 判断APP是否在Debug环境下运行，true:true debug环境  false:Release环境
     */
    public static boolean isDebugApp() {
        // Reads FLAG_DEBUGGABLE from the installed application info; any exception leaves the
        // result false.
        boolean isDebug = false;
        try {
            ApplicationInfo info = GoldenPigApp.getAppInstance().getApplicationContext().getApplicationInfo();
            isDebug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
        }
        return isDebug;
    }

    /**
     * Every list is cleared first so that showMianView can rerun this method after a login change
     * without duplicating tabs or fragments.
     */
    private void initMainActivityDataView() {
        tabTitles.clear();
        mIconSelectId.clear();
        mIconUnselectId.clear();
        fragmentList.clear();
        mTabEntities.clear();
        tabTitles.add("快讯");
        tabTitles.add("内参");
        if (isAgent) {
            tabTitles.add("开直播");
        }
        tabTitles.add("VIP直播");
        tabTitles.add("我的");

        mIconSelectId.add(R.drawable.icon_flash);
        mIconSelectId.add(R.drawable.icon_information);
        if (isAgent) {
            mIconSelectId.add(R.drawable.ic_open_a_live);
        }
        mIconSelectId.add(R.drawable.icon_live);
        mIconSelectId.add(R.drawable.icon_me);

        mIconUnselectId.add(R.drawable.icon_flash_grey);
        mIconUnselectId.add(R.drawable.icon_information_grey);
        if (isAgent) {
            mIconUnselectId.add(R.drawable.ic_open_a_live_grey);
        }

        mIconUnselectId.add(R.drawable.icon_live_grey);
        mIconUnselectId.add(R.drawable.icon_me_grey);

        fragmentList.add(new NewsFlashFragment());
        fragmentList.add(new InformationFragment());
        if (isAgent) {
            fragmentList.add(new VipLiveFragment());
        }
        fragmentList.add(new LiveListFragment());
        fragmentList.add(new MyFragment());
        // tabTitles, mIconSelectId, mIconUnselectId and fragmentList are parallel lists read by the
        // same index i, so every tab added or removed must go into all four at the same position.
        // When isAgent is true the extra tab sits at index 2 and pushes VIP直播 to 3 and 我的 to 4;
        // otherwise there are four tabs, 0 to 3.
        for (int i = 0; i < tabTitles.size(); i++) {
            mTabEntities.add(new TabEntity(tabTitles.get(i), mIconSelectId.get(i), mIconUnselectId.get(i)));
        }

        nvpMian.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), tabTitles, fragmentList));
        // An offscreen limit equal to the tab count keeps every tab's fragment alive while the
        // user switches.
        nvpMian.setOffscreenPageLimit(tabTitles.size());
        ctlMianTab.setTabData(mTabEntities);

        ctlMianTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tools.logD("==========onTabSelect:" + position);
                // A logged-in user can open any tab. A logged-out user is sent to login for
                // positions 2, 3 and 4. For example, without agent mode the tabs are 0 to 3, so 内参
                // at 1 opens while VIP直播 at 2 and 我的 at 3 open the login screen.
                if (tools.getUserinfo(base) != null) {
                    nvpMian.setCurrentItem(position);
                } else {
                    if (position == 3 || position == 2 || position == 4) {
                        startActivity(new Intent(base, LoginActivity.class));
                        // The tab strip and the pager are both put back on 0 so that the
                        // highlighted tab matches the shown page.
                        ctlMianTab.setCurrentTab(0);
                        nvpMian.setCurrentItem(0);
                    } else {
                        nvpMian.setCurrentItem(position);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {
                tools.logD("==========onTabReselect:" + position);
            }
        });
        /* --------------- 红点显示 ---------------------*/
        getLiveNum();

        /*登录信息中保存的待打开内容*/
        SpLoginInfo spLoginInfo = (SpLoginInfo) tools.readObject(base, "login_key", "login_spname");
        // A pending item saved in login storage opens once a user exists and is then cleared by
        // saving null, so it opens only once. Type 0 opens a flash detail and type 1 an
        // information detail; any other type stays stored.
        if (spLoginInfo != null) {
            if (mUserInfo != null) {
                int informationType = spLoginInfo.getType();//0快讯 1 咨询 有内容id
                String typeId = spLoginInfo.getId();
                if (informationType == 0) {
                    IntentTools.startNewsFlashDetailsActivity(base, typeId, mUserInfo);
                    tools.saveObject(base, "login_key", "login_spname", null);
                } else if (informationType == 1) {
                    int readPermission = spLoginInfo.getReadPermission();
                    IntentTools.startInformationDetailsActivity(base, typeId, readPermission, mUserInfo);
                    tools.saveObject(base, "login_key", "login_spname", null);
                }
            }
        }
    }

    /**
     * Fetches the GywmParser data and downloads its start image URL through tools.download. It
     * runs only from the permission callback, with failnetworkd inherited from the base activity.
     */
    private void getStartImageData() {
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_GYWM);
        httpBean.setViewType(133);
        httpBean.setFailnetworkd(failnetworkd);
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, GywmParser.class, new MyBaseMvpView<GywmParser>() {
            @Override
            public void onSuccessShowData(GywmParser parser) {
                super.onSuccessShowData(parser);
                GywmParser.DataBean data = parser.getData();
                if (data != null) {
                    tools.download(base, data.getStartImgUrl());
                }
            }

            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
            }
        });
    }

    //显示红点
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // Only the string "live_num" triggers a recount; any other String event posted on the bus
        // is ignored.
        if (StringUtil.equals("live_num", message)) {
            getLiveNum();
        }

    }

    //获取缓存城市数据
    @Override
    public void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        // Message 301 is the one scheduled in initView.
        if (msg.what == 301) {
            getCityData();
        }
    }

    //显示页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMianView(MianShowView showView) {
        // -1 or 100 reloads the user, rebuilds the tabs and selects the last one. 303 returns to
        // tab 0 and opens login. Any other value is used directly as a tab index.
        int showViewItem = showView.getViewItem();
        tools.logD("=====showView:" + showViewItem);
        if (showViewItem == -1 || showViewItem == 100) {
            mUserInfo = tools.getUserinfo(base);
            if (mUserInfo != null) {
                HistoryAddressList localList = (HistoryAddressList) tools.readObject(base, "keyAddress", "spAddressName" + mUserInfo.getId());
                if (localList == null) {
                    List<AddressBean> addressBeanList = new ArrayList<>();
                    HistoryAddressList historyAddressList = new HistoryAddressList();
                    historyAddressList.setAddressBeanList(addressBeanList);
                    tools.saveObject(base, "keyAddress", "spAddressName" + mUserInfo.getId(), historyAddressList);
                    tools.logD("===========创建缓存地址列表成功");
                } else {
                    tools.logD("===========可以使用缓存地址列表");
                }
                isAgent = mUserInfo.getIsLive() == 1;
            } else {
                isAgent = false;
            }
            initMainActivityDataView();
            // The last index is 我的 in both layouts: 4 with agent mode and 3 without.
            nvpMian.setCurrentItem(tabTitles.size() - 1);
            ctlMianTab.setCurrentTab(tabTitles.size() - 1);
        } else if (showViewItem == 303) {
            nvpMian.setCurrentItem(0);
            ctlMianTab.setCurrentTab(0);
            startActivity(new Intent(base, LoginActivity.class));
        } else {
            // The index is not adjusted for isAgent, so 2 selects 开直播 for an agent and VIP直播 for
            // anyone else.
            nvpMian.setCurrentItem(showViewItem);
            ctlMianTab.setCurrentTab(showViewItem);
        }
    }

    /*
     * 缓存城市
     * */
    public void getCityData() {
        // The city data is parsed once with Gson from the province.json text returned by
        // tools.getJson and stored. Later calls find the stored object and skip the parse.
        NewCityData spLocalSaveBean = (NewCityData) tools.readObject(base, "savawCityKeysjz", "savaCitySpnamejz");
        if (spLocalSaveBean == null) {
            String Alldata = tools.getJson(this, "province.json");
            Gson gson = new Gson();
            NewCityData data = gson.fromJson(Alldata, NewCityData.class);
            tools.saveObject(base, "savawCityKeysjz", "savaCitySpnamejz", data);
        }
    }

    /**
     * 获取两个时间差 获取天
     *
     * @param startTime 当前时间戳
     * @param endTime   第一次缓存的时间
     */
    private long dateDiff(long startTime, long endTime) {
        // Splits the gap into days, hours, minutes and seconds for the log line. It returns the
        // day count when at least 1, and 1 when the truncated day count is 0. For example,
        // 90000000 ms gives 1 day 1 hour and returns 1, and 3600000 ms gives 0 days and also
        // returns 1. Only an endTime at least 86400000 ms after startTime gives a negative day
        // count and a return of 0.
        tools.logD("==========当前时间 startTime:" + tools.dataTime(startTime));
        tools.logD("==========第一次缓存时间 endTime:" + tools.dataTime(endTime));
        long diff = startTime - endTime;
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (diff / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60);
        System.out.println("=========当前城市数据已经缓存时间：" + days + "天" + hours + "小时" + minutes + "分钟" + seconds + "秒。");
        if (days >= 1) {
            return days;
        } else if (days == 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the bus no longer holds this activity.
        EventBus.getDefault().unregister(this);
    }


    /*
     *获取直播列表数据
     * */
    public void getLiveNum() {
        // Asks only for the first page of 20 rooms and counts those with liveState 2, so rooms
        // beyond the first 20 are not counted. It runs when the tabs are built and on each
        // "live_num" event.
        HttpParams params = new HttpParams();
        params.put("page", 1, new boolean[0]);
        params.put("limit", 20, new boolean[0]);
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_LIVE_ROOM);
        httpBean.setHttpParams(params);
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, LiveListBean.class, new MyBaseMvpView<LiveListBean>() {
            @Override
            public void onSuccessShowData(LiveListBean bean) {
                super.onSuccessShowData(bean);
                int liveNum = 0;
                if (bean.data != null) {
                    for (LiveListBean.DataDto dataDto : bean.data) {
                        if (dataDto.liveState == 2) {
                            liveNum++;
                        }
                    }
                }
                setLiveNum(liveNum);
            }

            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
            }
        });
    }

    public void setLiveNum(int num) {
        int tabIndex = 2;
        // The badge goes on VIP直播: tab 2, or tab 3 when isAgent adds 开直播 before it in
        // initMainActivityDataView.
        if (isAgent) {
            tabIndex = 3;
        }
        // A positive count shows a numbered badge with 9-size text, sized to 13 dp and offset by
        // the margin. A count of zero, including after a failed parse with no data, hides the
        // badge.
        if (num > 0) {
            ctlMianTab.showDot(tabIndex);
            ctlMianTab.getMsgView(tabIndex).setTextSize(9);
            ctlMianTab.showMsg(tabIndex, num);
            UnreadMsgUtils.setSize(ctlMianTab.getMsgView(tabIndex), DensityUtil.dp2px(13));
            ctlMianTab.setMsgMargin(tabIndex, -10, 4);
        } else {
            ctlMianTab.hideMsg(tabIndex);
        }
    }

    /*检测版本*/
    public void getAppVersion() {
        // Compares the local version code from tools.getVersionCode with the server's versionCode.
        // The dialog appears only when the server's is higher, for example local 12 and server 13;
        // an equal or lower server value shows nothing.
        HttpParams params = new HttpParams();
        params.put("state", 1, new boolean[0]);
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_APP_VERSION);
        httpBean.setViewType(133);
        httpBean.setHttpParams(params);
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, AppVer.class, new MyBaseMvpView<AppVer>() {
            @Override
            public void onSuccessShowData(AppVer appVer) {
                super.onSuccessShowData(appVer);
                AppVer.DataBean data = appVer.getData();
                int localVersionCode = tools.getVersionCode(base);
                int severVersionCode = data.getVersionCode();
                tools.logD("=========versionCode:" + localVersionCode);
                tools.logD("=========severVersionCode:" + severVersionCode);
                if (localVersionCode < severVersionCode) {
                    CustomsDialog.newInstance(new DialogInfo("发现新版本", data.getContent(), "以后再说", "立即升级"), new CustomsDialog.ConfirmDiyDialogClick() {
                        @Override
                        public void onLeftClick(BaseDialog selfDialog) {
                            selfDialog.dismiss();
                        }

                        @Override
                        public void onRigClick(BaseDialog selfDialog) {
                            // ACTION_VIEW hands the server-given URL to whichever installed app
                            // handles it, then the dialog closes.
                            Uri uri = Uri.parse(data.getUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            selfDialog.dismiss();
                        }
                    }).show(getSupportFragmentManager());
                }
            }

            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
            }
        });

    }
}
