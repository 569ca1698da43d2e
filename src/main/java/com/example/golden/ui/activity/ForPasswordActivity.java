/*
 * Password-reset screen: the user enters a phone number, asks for a verification code, then
 * submits that code with a new password typed twice. Both buttons arrive at onViewClicked, which
 * routes to getCode or register. Each of those checks input locally, shows a toast and stops at
 * the first failure; otherwise it sends a request through NetworkRequestUtils with a callback. A
 * successful code request starts a countdown on the code button, held in mCountDownTimer so
 * onDestroy can cancel it, and a successful reset closes the screen.
 */
package com.example.golden.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.golden.R;
import com.example.golden.base.AAAPresentr;
import com.example.golden.base.HttpBean;
import com.example.golden.base.MVPBaseActivity;
import com.example.golden.base.MyBaseMvpView;
import com.example.golden.base.NullView;
import com.example.golden.base.RetEntity;
import com.example.golden.base.RetJsonBean;
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.lzy.okgo.model.HttpParams;

public class ForPasswordActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {


    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etPassword1)
    EditText etPassword1;
    @BindView(R.id.etPassword2)
    EditText etPassword2;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    /**
     * Null until the first successful code request, and replaced by each later success.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initData() {
        // Shows the title bar with the title "reset password".
        showTitleBarLayout(true,"重置密码",null);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_for_password;
    }

    @OnClick({R.id.tvGetCode, R.id.tvRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                getCode();
                break;
            case R.id.tvRegister:
                register();
                break;
        }
    }


    /**
     * Checks run in a fixed order and only the first failing one is reported. For example, a valid
     * phone with an empty code field yields "please enter the verification code" and no request is
     * sent. The password must be at least 6 characters, and both entries must match exactly.
     */
    private void register() {
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        String password1 = etPassword1.getText().toString();
        String password2 = etPassword2.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            tools.showToast(base, "请输入手机号");
            return;
        }
        if (!tools.isChinaPhoneLegal(phone)) {
            tools.showToast(base, "请输入正确手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            tools.showToast(base, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password1)) {
            tools.showToast(base, "请输入新密码");
            return;
        }
        if (password1.length() < 6) {
            tools.showToast(base, "密码长度不能小于6位");
            return;
        }
        if (TextUtils.isEmpty(password2)) {
            tools.showToast(base, "请输入再次输入密码");
            return;
        }
        if (!TextUtils.equals(password2, password1)) {
            tools.showToast(base, "2次密码输入不一致！");
            return;
        }


        // Only the first password goes to the server, since the check above guarantees both
        // entries are equal.
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password1);
        HttpBean httpBean =new HttpBean();
        httpBean.setHttpGetType(141);
        httpBean.setHttpurl(SeverUrl.SET_FOR_PASSWORD);
        httpBean.setViewType(132);
        httpBean.setHttpParams(params);
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, RetEntity.class, new MyBaseMvpView<RetEntity>() {
            @Override
            public void onSuccessShowData(RetEntity data) {
                super.onSuccessShowData(data);
                // On success shows "reset succeeded" and finishes, returning the user to the
                // previous screen.
                tools.showToast(base, "重置成功");
                finish();
            }

            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
            }
        });
    }

    /**
     * Applies the same two phone checks as register before asking the server to send a code to
     * that number.
     */
    private void getCode() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            tools.showToast(base, "请输入手机号");
            return;
        }
        if (!tools.isChinaPhoneLegal(phone)) {
            tools.showToast(base, "请输入正确手机号码");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        HttpBean httpBean =new HttpBean();
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_CODE);
        httpBean.setViewType(132);
        httpBean.setHttpParams(params);
        NetworkRequestUtils.getInstance().startHttpRequest(base, httpBean, RetJsonBean.class, new MyBaseMvpView<RetJsonBean>() {
            @Override
            public void onSuccessShowData(RetJsonBean data) {
                super.onSuccessShowData(data);
                // The countdown starts only after the server accepts the request, so a failed
                // request leaves the button as it was.
                mCountDownTimer=tools.getCountDownTimer(base,tvGetCode);
                mCountDownTimer.start();
            }

            @Override
            public void onfailShow(String msg) {
                super.onfailShow(msg);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown so it stops updating tvGetCode after the screen is gone; the
        // field is null when no code was ever requested.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }


}
