/*
 * Last step of binding a phone number. The phone, verification code, login type and an optional
 * unionId or aliPayId arrive in the launching intent, and the user supplies only a password typed
 * twice. After local checks, bindPhone posts everything to SeverUrl.SET_BD_PHONE. On success it
 * saves the returned UserInfo through tools.saveObject, posts MianShowView(-1) on the default
 * EventBus, closes the activities other than the main one through exitAppExceptMain, and finishes
 * this screen.
 */
package com.example.golden.ui.activity;

import android.text.TextUtils;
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
import com.example.golden.tools.NetworkRequestUtils;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.fragment.my.bean.LoginParser;
import com.example.golden.ui.fragment.my.bean.MianShowView;
import com.example.golden.ui.fragment.my.bean.UserInfo;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

/**
* 绑定手机号
 */
public class SetPasswordPhoneActivity extends MVPBaseActivity<NullView, AAAPresentr> implements NullView {


    @BindView(R.id.etPassword1)
    EditText etPassword1;
    @BindView(R.id.etPassword2)
    EditText etPassword2;
    @BindView(R.id.tvSub)
    TextView tvSub;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected AAAPresentr createPresenter() {
        return new AAAPresentr(this);
    }

    @Override
    protected void initView() {

    }

    /**
     * These fields are filled from the intent in initData and read only in bindPhone. type
     * defaults to 1 when the extra is absent, and a missing string extra leaves its field null.
     */
    private int type;
    private String unionId;
    private String aliPayId;
    private String phone;
    private String code;

    @Override
    protected void initData() {
        showTitleBarLayout(true, "绑定手机号码", null);
        type = getIntent().getIntExtra("type", 1);
        unionId = getIntent().getStringExtra("unionId");
        aliPayId = getIntent().getStringExtra("aliPayId");
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");

        tools.logD("============type:" + type);
        tools.logD("============unionId:" + unionId);
        tools.logD("============aliPayId:" + aliPayId);
        tools.logD("============phone:"+phone);

    }

    /**
     * tvSub is the only bound click target, so the handler needs no view argument.
     */
    @OnClick(R.id.tvSub)
    public void onViewClicked() {
        bindPhone();
    }

    private void bindPhone() {
        String password1 = etPassword1.getText().toString();
        String password2 = etPassword2.getText().toString();
        // The checks run in order: first password, second password, then equality. Only the first
        // failure shows a toast.
        if (TextUtils.isEmpty(password1)) {
            tools.showToast(base, "请输入密码");
            return;
        }
        if (TextUtils.isEmpty(password2)) {
            tools.showToast(base, "请再次输入密码");
            return;
        }
        // Both fields are non-empty here, so this is a content match. Only password1 goes into the
        // request.
        if (!TextUtils.equals(password2, password1)) {
            tools.showToast(base, "2次密码输入不一致");
            return;
        }

        HttpParams httpParams = new HttpParams();
        httpParams.put("phone",phone); // 手机号
        httpParams.put("code", code);
        httpParams.put("password", password1);
        httpParams.put("type", type);
        // unionId and aliPayId are added only when non-empty, so a request carries only those the
        // launching intent supplied.
        if (!TextUtils.isEmpty(unionId)) {
            httpParams.put("unionId", unionId);
        }
        if (!TextUtils.isEmpty(aliPayId)) {
            httpParams.put("aliPayId", aliPayId);
        }


        HttpBean httpBean = new HttpBean();
        httpBean.setHttpGetType(141);
        httpBean.setHttpurl(SeverUrl.SET_BD_PHONE);
        httpBean.setViewType(132);
        httpBean.setHttpParams(httpParams);
        NetworkRequestUtils.getInstance().startHttpRequest
                (base, httpBean, LoginParser.class, new MyBaseMvpView<LoginParser>() {

                    @Override
                    public void onSuccessShowData(LoginParser data) {
                        super.onSuccessShowData(data);
                        // The UserInfo is stored under the key "savaLoginKey" in
                        // "savaLoginSpname". Any reader of the saved login must use the same pair.
                        UserInfo entity = data.getData();
                        tools.saveObject(base, "savaLoginKey", "savaLoginSpname", entity);
                        tools.showToast(base, "绑定成功", Toast.LENGTH_SHORT);
                        // The event is posted before exitAppExceptMain runs, so subscribers are
                        // notified before the other activities are closed.
                        EventBus.getDefault().post(new MianShowView(-1));
                        GoldenPigApp.getAppInstance().exitAppExceptMain();
                        finish();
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
    }

}
