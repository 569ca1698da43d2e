/*
 * Handles sign-in three ways: phone plus password, WeChat authorization and Alipay authorization.
 * Each path ends in a request through NetworkRequestUtils, and a successful one goes to
 * loginSuccess, which stores the user, posts a MianShowView event and closes the screen. WeChat
 * hands back its code later through onNewIntent, and Alipay through a worker thread and mHandler.
 * Both then share thirdLogin, which sends an account without a phone number to BindPhoneActivity
 * instead. Registration is started for a result so the new credentials can fill in the form.
 */
package com.example.golden.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.tools.AuthResult;
import com.example.golden.tools.Configs;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.fragment.my.bean.LoginParser;
import com.example.golden.ui.fragment.my.bean.MianShowView;
import com.example.golden.ui.fragment.my.bean.UserInfo;
import com.lzy.okgo.model.HttpParams;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页面：手机号+密码登录，微信登录，支付宝登录；可去注册、找回密码。
 * 第三方账号还没绑定手机号时去 BindPhoneActivity 绑定(type 1 微信 unionId，2 支付宝 aliPayId)。
 */
public class LoginActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {

    /**
     * Request code that lets onActivityResult recognise the return from RegisterActivity.
     */
    private static final int REQUEST_REGISTER = 0x65;

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvLogin)
    TextView tvLogin;

    /**
     * Main-looper handler that brings the Alipay result back from the worker thread before any UI
     * work or request starts.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
        showTitleBarLayout(true, "登录", null);
    }

    @Override
    protected void initView() {

    }

    /**
     * 微信授权回来(WXEntryActivity 带着 code 回到这里)
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent fires only when an existing instance of this activity receives the intent.
        // Intents without a wxCode extra are ignored.
        String wxCode = intent.getStringExtra("wxCode");
        if (!TextUtils.isEmpty(wxCode)) {
            HttpParams params = new HttpParams();
            params.put("code", wxCode);
            // Type 1 marks WeChat and is passed on to BindPhoneActivity if the account still needs
            // a phone number.
            thirdLogin(SeverUrl.SET_WX_LOGIN, params, 1);
        }
    }

    @OnClick({R.id.tvLogin, R.id.tvRegister, R.id.tvForPassword, R.id.llWxLogin, R.id.llZfbLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLogin:
                login();
                break;
            case R.id.tvRegister:
                startActivityForResult(new Intent(base, RegisterActivity.class), REQUEST_REGISTER);
                break;
            case R.id.tvForPassword:
                startActivity(new Intent(base, ForPasswordActivity.class));
                break;
            case R.id.llWxLogin:
                wxLogin();
                break;
            case R.id.llZfbLogin:
                zfbLogin();
                break;
        }
    }

    /**
     * 注册成功后带回手机号和密码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or data-less returns leave the fields untouched. After a successful
        // registration the user only has to tap login.
        if (requestCode == REQUEST_REGISTER && resultCode == RESULT_OK && data != null) {
            etPhone.setText(data.getStringExtra("phone"));
            etPassword.setText(data.getStringExtra("password"));
        }
    }

    // 手机号密码登录
    private void login() {
        // Checks run in order: empty phone, phone format, empty password. The first failure shows
        // its toast and stops, so no request is sent.
        String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            tools.showToast(base, "请输入手机号");
            return;
        }
        if (!tools.isChinaPhoneLegal(phone)) {
            tools.showToast(base, "请输入正确手机号码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            tools.showToast(base, "请输入密码");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("password", password);
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(141);
        httpBean.setHttpurl(SeverUrl.SET_LOGIN);
        httpBean.setViewType(132);
        httpBean.setHttpParams(params);
        // The parsed LoginParser's data goes straight to loginSuccess. Failures are left to the
        // base callback's handling.
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, LoginParser.class, new MyBaseMvpView<LoginParser>() {
            @Override
            public void onSuccessShowData(LoginParser bean) {
                super.onSuccessShowData(bean);
                loginSuccess(bean.getData());
            }

            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
            }
        });
    }

    // 微信登录：拉起微信授权，结果由 WXEntryActivity 交回 onNewIntent
    private void wxLogin() {
        IWXAPI api = WXAPIFactory.createWXAPI(base, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        // If the app is not installed, the request is not sent and only a toast is shown.
        if (!api.isWXAppInstalled()) {
            tools.showToast(base, "您还没有安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "golden_pig_login";
        // sendReq returns without a result; the authorization code arrives later through
        // onNewIntent.
        api.sendReq(req);
    }

    // 支付宝登录：授权在子线程里等待结果
    private void zfbLogin() {
        // target_id uses the current time in milliseconds, so each authorization request carries a
        // different value.
        final String authInfo = "apiname=com.alipay.account.auth&app_id=" + Configs.APPID + "&pid=" + Configs.PID
                + "&target_id=" + System.currentTimeMillis() + "&auth_type=AUTHACCOUNT&scope=kuaijie";
        new Thread(new Runnable() {
            @Override
            public void run() {
                // authV2 blocks until the user finishes the Alipay flow, which is why it runs on a
                // new thread rather than the main thread.
                final Map<String, String> result = new AuthTask(base).authV2(authInfo, true);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AuthResult authResult = new AuthResult(result, true);
                        // resultStatus 为 9000 且 result_code 为 200 才是授权成功
                        if (TextUtils.equals(authResult.getResultStatus(), "9000")
                                && TextUtils.equals(authResult.getResultCode(), "200")) {
                            HttpParams params = new HttpParams();
                            params.put("authCode", authResult.getAuthCode());
                            thirdLogin(SeverUrl.SET_ZFB_LOGIN, params, 2);
                        } else {
                            tools.showToast(base, "支付宝授权失败");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 第三方登录：账号已绑定手机号直接登录，否则带着 unionId/aliPayId 去绑定手机号
     */
    private void thirdLogin(String url, HttpParams params, final int type) {
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(141);
        httpBean.setHttpurl(url);
        httpBean.setViewType(132);
        httpBean.setHttpParams(params);
        // WeChat and Alipay results are both parsed as ThirdLoginParser. type only changes what
        // BindPhoneActivity receives.
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, ThirdLoginParser.class, new MyBaseMvpView<ThirdLoginParser>() {
            @Override
            public void onSuccessShowData(ThirdLoginParser bean) {
                super.onSuccessShowData(bean);
                ThirdLoginData data = bean.data;
                // An empty phone means the third-party account is not yet bound. This screen stays
                // open and BindPhoneActivity receives both ids, whatever the type.
                if (TextUtils.isEmpty(data.getPhone())) {
                    Intent intent = new Intent(base, BindPhoneActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("unionId", data.unionId);
                    intent.putExtra("aliPayId", data.aliPayId);
                    startActivity(intent);
                } else {
                    loginSuccess(data);
                }
            }

            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
            }
        });
    }

    /**
     * The user is stored before the event is posted, so any subscriber that reads the saved login
     * sees the new account. finish then returns to the previous screen.
     */
    private void loginSuccess(UserInfo userInfo) {
        tools.saveObject(base, "savaLoginKey", "savaLoginSpname", userInfo);
        tools.showToast(base, "登录成功");
        // 主页按新用户重建 tab
        EventBus.getDefault().post(new MianShowView(-1));
        finish();
    }

    /**
     * 第三方登录返回：data 是用户信息，未绑定手机号时 phone 为空并带 unionId(微信)或 aliPayId(支付宝)
     */
    public static class ThirdLoginParser {
        private int code;
        private String msg;
        private ThirdLoginData data;
    }

    /**
     * Because it extends UserInfo, a bound account can go straight to loginSuccess without
     * conversion.
     */
    public static class ThirdLoginData extends UserInfo {
        private String unionId;
        private String aliPayId;
    }
}
