/*
 * Registration screen where the user enters a phone number, asks for a verification code, then
 * submits the code with a password typed twice. Both buttons reach onViewClicked. getCode and
 * register each check their inputs locally, show a toast and stop at the first failure, then send
 * one request through NetworkRequestUtils with a MyBaseMvpView callback. A successful code request
 * starts a countdown on tvGetCode, held in mCountDownTimer and cancelled in onDestroy. A
 * successful registration hands phone and password back as this screen's result and closes it.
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

/**
* 注册页面
 */
public class RegisterActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {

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
     * Countdown shown on tvGetCode. It is replaced on each successful code request and cancelled
     * in onDestroy, so it never keeps ticking after the screen is gone.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        showTitleBarLayout(true, "注册", null);
    }

    /**
     * One handler for both bound buttons, chosen by view id. Any other id falls through the switch
     * and does nothing.
     */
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

 // 注册
    private void register() {
        // The checks run in order: phone, code, password, confirmation, then equality. Only the
        // first failing check is reported. For example, an empty phone with an empty code shows
        // only the phone toast.
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        String password = etPassword1.getText().toString();
        String confirmPassword = etPassword2.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            tools.showToast(base, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            tools.showToast(base, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            tools.showToast(base, "请输入密码");
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            tools.showToast(base, "请输入再次输入密码");
            return;
        }
        // All four fields are non-empty by now, so this is a plain content match. For example,
        // "abc" against "abd" shows the mismatch toast and sends nothing.
        if (!TextUtils.equals(confirmPassword, password)) {
            tools.showToast(base, "2次密码输入不一致！");
            return;
        }

        // Only phone, code and the first password are sent. The confirmation field is used only
        // for the local equality check above.
        HttpParams httpParams = new HttpParams();
        httpParams.put("phone", phone);
        httpParams.put("code", code);
        httpParams.put("password", password);
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(141);
        httpBean.setHttpurl(SeverUrl.SET_REGISTER);
        httpBean.setViewType(132);
        httpBean.setHttpParams(httpParams);
        NetworkRequestUtils.getInstance().startHttpRequest
                (base, httpBean, RetEntity.class, new MyBaseMvpView<RetEntity>() {
                    @Override
                    public void onSuccessShowData(RetEntity data) {
                        super.onSuccessShowData(data);
                        // The intent is not started. It only carries phone and password back
                        // through setResult with RESULT_OK, so a caller that launched this screen
                        // for a result can read them.
                        Intent mIntent = new Intent(base, LoginActivity.class);
                        mIntent.putExtra("phone", phone);
                        mIntent.putExtra("password", password);
                        setResult(RESULT_OK, mIntent);
                        tools.showToast(base, "注册成功", Toast.LENGTH_SHORT);
                        finish();
                    }

                    @Override
                    public void onfailShow(String msg) {
                        super.onfailShow(msg);
                    }

                });


    }

    /**
     * Needs a phone that is non-empty and passes tools.isChinaPhoneLegal. Only then does it send
     * the phone alone to SeverUrl.GET_CODE. Empty or rejected input shows a toast and makes no
     * request.
     */
    private void getCode() {
        // 获取验证码
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            tools.showToast(base, "请输入手机号");
            return;
        }
        if (!tools.isChinaPhoneLegal(phone)) {
            tools.showToast(base, "请输入正确手机号码");
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("phone", phone);
        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(142);
        httpBean.setHttpurl(SeverUrl.GET_CODE);
        httpBean.setViewType(132);
        httpBean.setHttpParams(httpParams);
        NetworkRequestUtils.getInstance().startHttpRequest
                (base, httpBean, RetJsonBean.class, new MyBaseMvpView<RetJsonBean>() {
                    @Override
                    public void onSuccessShowData(RetJsonBean data) {
                        super.onSuccessShowData(data);
                        // The timer is only created here, so mCountDownTimer stays null until a
                        // code request succeeds. A failed request leaves tvGetCode untouched. A
                        // timer from an earlier request is cancelled before it is replaced.
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                        }
                        // A CountDownTimer does not run when it is created, so the start call
                        // below is needed for the countdown to appear on tvGetCode.
                        mCountDownTimer = tools.getCountDownTimer(base, tvGetCode);
                        mCountDownTimer.start();
                    }

                    @Override
                    public void onfailShow(String msg) {
                        super.onfailShow(msg);
                    }

                });

    }


    /**
     * Stops any running countdown so its callbacks no longer update tvGetCode after the activity
     * is destroyed. The field is null when no code request has succeeded.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
