/*
 * Tests login through WeChat and Alipay and the binding of such an account to a phone. For WeChat,
 * a successful answer is fed into WXEntryActivity, which passes the code on to the login screen.
 * The login screen then sends the user to BindPhoneActivity if the account has no phone yet.
 * Binding to an existing phone logs that user in directly. A new phone first goes through
 * SetPasswordPhoneActivity, carrying the verified code along. Once bound, the same third-party
 * answer logs in without any binding step.
 */
package com.example.golden.account;

import static com.example.golden.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.example.golden.R;
import com.example.golden.TestServer;
import com.example.golden.tools.GlobalTools;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.activity.BindPhoneActivity;
import com.example.golden.ui.activity.LoginActivity;
import com.example.golden.ui.activity.SetPasswordPhoneActivity;
import com.szyd.goldenpig.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.GoldenServer;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    /**
     * Kept from setUp so getCode can read the code issued for a phone.
     */
    private GoldenServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    /**
     * Like the register tests' helper but without checking the countdown text; waiting for the
     * disabled button still ensures the code exists before it is read.
     */
    private String getCode(Activity a, String phone) {
        type(a, R.id.etPhone, phone);
        tap(a, R.id.tvGetCode);
        TestServer.waitFor(() -> !a.findViewById(R.id.tvGetCode).isEnabled());
        return server.lastCode(phone);
    }

    /** WeChat hands its code to WXEntryActivity, which brings it back to the login screen. */
    private Intent weChatAnswers(String code) {
        // The entry activity is built on its own and handed a successful auth response, as if
        // WeChat had replied.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        entry.onResp(resp);
        // The intent it sends to LoginActivity is returned so it can be delivered to login screens
        // by hand.
        return started(entry, LoginActivity.class);
    }

    @Test
    public void weChatAccountWithoutPhoneIsBoundToExistingUserThenLogsInDirectly() {
        // The controller is kept because the WeChat answer reaches login through newIntent, not
        // through a fresh activity.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        tap(login, R.id.llWxLogin);
        // Tapping the WeChat button first only shows the toast for WeChat not being installed.
        assertEquals("您还没有安装微信", toast());

        Intent back = weChatAnswers("w1");
        // Delivers the intent as a new intent to the running login screen, which then looks up the
        // account.
        controller.newIntent(back);
        Intent toBind = started(login, BindPhoneActivity.class);
        // Type 1 marks a WeChat binding; the test expects the union id wx_w1 for code w1.
        assertEquals(1, toBind.getIntExtra("type", 0));
        assertEquals("wx_w1", toBind.getStringExtra("unionId"));

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, toBind).setup().get();
        // 13800000001 already belongs to user 1, so binding finishes at once with no password
        // step.
        type(bind, R.id.etCode, getCode(bind, "13800000001"));
        tap(bind, R.id.tvRegister);
        TestServer.waitFor(bind::isFinishing);
        assertEquals("注册成功！", toast());
        assertEquals("1", user().getId());
        // Binding also closes the login screen that led to it.
        assertTrue(login.isFinishing());

        // Clears the value stored under these keys before the second login, so what follows
        // depends only on the account now being bound.
        GlobalTools.getInstance().saveObject(bind, "savaLoginKey", "savaLoginSpname", null);
        ActivityController<LoginActivity> again = Robolectric.buildActivity(LoginActivity.class).setup();
        // The same WeChat answer goes to a new login screen; it now finishes on its own, with no
        // binding screen.
        again.newIntent(back);
        TestServer.waitFor(again.get()::isFinishing);
        assertEquals("1", user().getId());
        assertFalse(user().getToken().isEmpty());
    }

    @Test
    public void alipayLoginEndsAtTheFailureToastWhenNotAuthorised() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No Alipay authorisation happens here, so the flow can only end in the failure toast,
        // with no user stored.
        tap(login, R.id.llZfbLogin);
        waitToast("支付宝授权失败");
        assertFalse(login.isFinishing());
        assertNull(user());
    }

    @Test
    public void alipayAccountWithNewPhoneSetsPasswordAndCreatesTheBoundUser() throws Exception {
        // Type 2 with aliPayId starts the Alipay variant of the binding screen directly, without
        // going through login.
        Intent toBind = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("type", 2).putExtra("aliPayId", "ali_a1");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, toBind).setup().get();
        // 13900000003 has no account, so a valid code leads on to setting a password instead of
        // finishing.
        String code = getCode(bind, "13900000003");
        type(bind, R.id.etCode, code);
        tap(bind, R.id.tvRegister);
        Intent toPassword = started(bind, SetPasswordPhoneActivity.class);
        // The verified code travels on in the intent, so it can be sent again with the password.
        assertEquals(code, toPassword.getStringExtra("code"));

        SetPasswordPhoneActivity setPassword = Robolectric.buildActivity(SetPasswordPhoneActivity.class, toPassword).setup().get();
        type(setPassword, R.id.etPassword1, "abc123");
        type(setPassword, R.id.etPassword2, "abc123");
        tap(setPassword, R.id.tvSub);
        TestServer.waitFor(setPassword::isFinishing);
        assertEquals("绑定成功", toast());
        assertEquals("13900000003", user().getPhone());
        // Finishing the binding also closes the binding screen behind it.
        assertTrue(bind.isFinishing());

        // the Alipay account now answers its user at login
        String answer = new String(new URL(SeverUrl.SET_ZFB_LOGIN + "?authCode=a1").openStream().readAllBytes(), StandardCharsets.UTF_8);
        // Asks the login URL directly; the answer is used as the assertion message so a failure
        // shows what the server sent.
        assertTrue(answer, answer.contains("\"phone\":\"13900000003\"") && answer.contains("\"token\""));
    }

    @Test
    public void bindingRefusesMissingPhoneWrongCodeAndUnequalPasswords() {
        // Type 1 with a union id gives the WeChat variant of the binding screen.
        Intent toBind = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("type", 1).putExtra("unionId", "wx_w2");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, toBind).setup().get();
        tap(bind, R.id.tvGetCode);
        assertEquals("请输入手机号", toast());
        // A real code is requested first, so the "x" below fails the server's code check rather
        // than being treated as missing.
        getCode(bind, "13800000002");
        type(bind, R.id.etCode, "x");
        tap(bind, R.id.tvRegister);
        waitToast("验证码错误");
        // A refused binding must leave no user stored.
        assertNull(user());

        // The password screen is opened directly with a phone and code; both checks below fail on
        // the device, before any request.
        Intent toPassword = new Intent(bind, SetPasswordPhoneActivity.class).putExtra("phone", "13900000004").putExtra("code", "x");
        SetPasswordPhoneActivity setPassword = Robolectric.buildActivity(SetPasswordPhoneActivity.class, toPassword).setup().get();
        tap(setPassword, R.id.tvSub);
        assertEquals("请输入密码", toast());
        type(setPassword, R.id.etPassword1, "abc123");
        type(setPassword, R.id.etPassword2, "abc12");
        tap(setPassword, R.id.tvSub);
        assertEquals("2次密码输入不一致", toast());
    }
}
