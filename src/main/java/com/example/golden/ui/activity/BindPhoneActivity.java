/*
 * Binds a phone number for an account that arrives with a type and an optional unionId or aliPayId
 * from the intent. Tapping get-code first asks the server whether the phone belongs to an existing
 * user and stores the answer in isUser. Only then does it request an SMS code and start a
 * countdown on the button. Tapping register branches on isUser. For existing users, a direct
 * request saves the returned user info, posts an event and closes screens. New users go on to
 * SetPasswordPhoneActivity with the phone, code and ids. Every request goes through
 * NetworkRequestUtils, with its callbacks on a MyBaseMvpView.
 */
package com.example.golden.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.golden.GoldenPigApp;
import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.base.RetJsonBean;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.fragment.information.bean.UserStatus;
import com.example.golden.ui.fragment.my.bean.LoginParser;
import com.example.golden.ui.fragment.my.bean.MianShowView;
import com.example.golden.ui.fragment.my.bean.UserInfo;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

/**
 * @function 绑定手机号码
 */
public class BindPhoneActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {


    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvRegister)
    TextView tvRegister;

    /**
     * Optional third-party ids from the intent. Each is added to a request only when it is
     * non-empty.
     */
    private String unionId;
    private String aliPayId;
    /**
     * Read from the intent with 1 as the default, then passed on unchanged to the request and to
     * the next screen.
     */
    private int type;
    /**
     * Created only after a code is sent, and cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Starts at 1, so register takes the existing-user path until checkIsUser overwrites it with
     * the server's state.
     */
    private int isUser=1;//1是老用户，0是新用户

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
        showTitleBarLayout(true, "绑定手机号码", null);
        type=getIntent().getIntExtra("type",1);
        unionId=getIntent().getStringExtra("unionId");
        aliPayId=getIntent().getStringExtra("aliPayId");
        tools.logD("============type:"+type);
        tools.logD("============unionId:"+unionId);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_bin_phone;
    }

    @OnClick({R.id.tvGetCode, R.id.tvRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                checkIsUser();
                break;
            case R.id.tvRegister:
                register();
                break;
        }
    }
    private void register(){
        // Only 0 leads to the new-user path; any other state, including the default 1, binds
        // directly.
        if (isUser==0){
            //新用户注册
            String phone=etPhone.getText().toString();
            String code=etCode.getText().toString();
            if (TextUtils.isEmpty(phone)){
                tools.showToast(base, "请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(code)){
                tools.showToast(base, "请输入验证码");
                return;
            }
            HttpParams params = new HttpParams();
            params.put("phone",phone);
            params.put("code",code);
            params.put("type",type);
            if (!TextUtils.isEmpty(unionId)){
                params.put("unionId",unionId);
            }
            if (!TextUtils.isEmpty(aliPayId)){
                params.put("aliPayId",aliPayId);
            }
            // No request is made on this path. Phone, code, type and ids travel to
            // SetPasswordPhoneActivity instead.
            Intent intent=new Intent(base,SetPasswordPhoneActivity.class);
            intent.putExtra("unionId",unionId);
            intent.putExtra("aliPayId",aliPayId);
            intent.putExtra("phone",phone);
            intent.putExtra("code",code);
            intent.putExtra("type",type);
            startActivity(intent);
        }else {
            //老用户注册
            registerUser();
        }
    }

    /**
     * An empty phone field shows a toast and sends nothing.
     */
    private void checkIsUser(){
        final String phone=etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)){
            tools.showToast(base, "请输入手机号");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("phone",phone);
        HttpBean mHttpBean = new HttpBean();
        mHttpBean.setHttpGetType(142);
        mHttpBean.setHttpurl(SeverUrl.GET_IS_USER);
        mHttpBean.setViewType(132);
        mHttpBean.setHttpParams(params);
        NetworkRequestUtils.getInstance().startHttpRequest(base,mHttpBean,UserStatus.class,new MyBaseMvpView<UserStatus>(){
            @Override
            public void onSuccessShowData(UserStatus bean) {
                super.onSuccessShowData(bean);
                // The server's state replaces isUser before the code is requested, so the later
                // register branch matches this check.
                isUser=bean.getData().getState();
                // The SMS code is requested only after the user check succeeds; on failure no code
                // is sent.
                getCode();
            }

            @Override
            public void onfailShow(String message) {
                super.onfailShow(message);
            }
        });
    }

    private void getCode(){
        // Reads the field again, so the code goes to whatever number is present when the check
        // returns.
        final String phone=etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)){
            tools.showToast(base, "请输入手机号");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("phone",phone);
        HttpBean mHttpBean = new HttpBean();
        mHttpBean.setHttpGetType(142);
        mHttpBean.setHttpurl(SeverUrl.GET_CODE);
        mHttpBean.setViewType(132);
        mHttpBean.setHttpParams(params);
        NetworkRequestUtils.getInstance().startHttpRequest(base,mHttpBean,RetJsonBean.class,new MyBaseMvpView<RetJsonBean>(){
            @Override
            public void onSuccessShowData(RetJsonBean bean) {
                super.onSuccessShowData(bean);
                // GlobalTools builds the timer around tvGetCode. Each code sent replaces the field
                // with a new timer.
                mCountDownTimer = tools.getCountDownTimer(base, tvGetCode);
                mCountDownTimer.start();
            }

            @Override
            public void onfailShow(String message) {
                super.onfailShow(message);
            }
        });
    }

    /**
     * On this path the phone and code are sent as typed, with no emptiness check.
     */
    private void registerUser(){
        HttpParams params = new HttpParams();
        params.put("phone",etPhone.getText().toString());
        params.put("code",etCode.getText().toString());
        params.put("type",type);
        if (!TextUtils.isEmpty(unionId)){
            params.put("unionId",unionId);
        }
        if (!TextUtils.isEmpty(aliPayId)){
            params.put("aliPayId",aliPayId);
        }
        HttpBean mHttpBean = new HttpBean();
        mHttpBean.setHttpGetType(141);
        mHttpBean.setHttpurl(SeverUrl.SET_BD_PHONE);
        mHttpBean.setViewType(132);
        mHttpBean.setHttpParams(params);
        NetworkRequestUtils.getInstance().startHttpRequest(base,mHttpBean,LoginParser.class,new MyBaseMvpView<LoginParser>(){
            @Override
            public void onSuccessShowData(LoginParser bean) {
                super.onSuccessShowData(bean);
                //登录成功后先保存用户信息
                UserInfo userInfo = bean.getData();
                // User info is stored before the event is posted and the screens close.
                tools.saveObject(base, "savaLoginKey", "savaLoginSpname", userInfo);
                tools.showToast(base,"注册成功！",Toast.LENGTH_SHORT);
                // Broadcasts a MianShowView built with -1 on the default EventBus.
                EventBus.getDefault().post(new MianShowView(-1));
                // finish follows, so this activity also closes.
                GoldenPigApp.getAppInstance().exitAppExceptMain();//退出界面
                finish();
            }

            @Override
            public void onfailShow(String message) {
                super.onfailShow(message);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is null if no code was ever sent. Cancelling it stops its ticks after the view
        // is gone.
        if(mCountDownTimer!=null){
            mCountDownTimer.cancel();
        }
    }
}
