/*
 * Tests registration and password reset, including how each leads back into login. A new account's
 * phone and password are returned to the login screen as an activity result and used to log in. A
 * reset password replaces the old one for the next login. Bad input is refused either on the
 * device or by the server. The verification code is never typed from memory: getCode requests it
 * like a user would and then reads what the stub server recorded for that phone.
 */
package com.example.golden.account;

import static com.example.golden.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.example.golden.R;
import com.example.golden.TestServer;
import com.example.golden.ui.activity.ForPasswordActivity;
import com.example.golden.ui.activity.LoginActivity;
import com.example.golden.ui.activity.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.GoldenServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * Kept from setUp so getCode can read the codes the stub server issued.
     */
    private GoldenServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    /** Taps "get code" and waits for the countdown: the code the server printed is then at hand. */
    private String getCode(Activity a, String phone) {
        type(a, R.id.etPhone, phone);
        tap(a, R.id.tvGetCode);
        // The button turning disabled shows the countdown has started, which happens only once a
        // code has been requested for the phone.
        TestServer.waitFor(() -> !a.findViewById(R.id.tvGetCode).isEnabled());
        assertTrue(text(a, R.id.tvGetCode).endsWith("s后重新获取"));
        // lastCode returns the code issued for this phone, which is why getCode must wait for the
        // countdown before reading it.
        return server.lastCode(phone);
    }

    @Test
    public void registerFromLoginFillsLoginWhichThenSucceeds() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tvRegister);
        // Register is opened for a result, so the request intent is captured here and used later
        // to deliver the result.
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, asked.intent).setup().get();

        type(register, R.id.etCode, getCode(register, "13900000001"));
        type(register, R.id.etPassword1, "abc123");
        type(register, R.id.etPassword2, "abc123");
        tap(register, R.id.tvRegister);
        TestServer.waitFor(register::isFinishing);
        assertEquals("注册成功", toast());

        // Both screens were built on their own, so register's result code and intent are handed to
        // login by hand, as the system would do.
        shadowOf(login).receiveResult(asked.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        // Login fills both fields from the returned result; the tap below sends them unchanged.
        assertEquals("13900000001", text(login, R.id.etPhone));
        assertEquals("abc123", text(login, R.id.etPassword));
        tap(login, R.id.tvLogin);
        TestServer.waitFor(login::isFinishing);
        assertEquals("13900000001", user().getPhone());
    }

    @Test
    public void registerRefusesBadInputUsedPhoneAndWrongCode() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A code request with no phone, and then one whose number starts with 2, are both refused
        // before anything is sent.
        tap(register, R.id.tvGetCode);
        assertEquals("请输入手机号", toast());
        type(register, R.id.etPhone, "23900000001");
        tap(register, R.id.tvGetCode);
        assertEquals("请输入正确手机号码", toast());
        // The mismatched second password is caught on the device, ahead of any check of the code.
        type(register, R.id.etCode, "1");
        type(register, R.id.etPassword1, "abc123");
        type(register, R.id.etPassword2, "abc124");
        tap(register, R.id.tvRegister);
        assertEquals("2次密码输入不一致！", toast());

        type(register, R.id.etPassword2, "abc123");
        // 13800000001 is an existing account, so the server refuses even though the code is real.
        type(register, R.id.etCode, getCode(register, "13800000001"));
        tap(register, R.id.tvRegister);
        waitToast("该手机号已注册");
        // A code is requested for a fresh phone only so that the server has one to compare; the
        // code returned is thrown away and "x" is sent in its place.
        getCode(register, "13900000002");
        type(register, R.id.etCode, "x");
        tap(register, R.id.tvRegister);
        waitToast("验证码错误");
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetAndTheNextLoginTakesTheNewOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tvForPassword);
        ForPasswordActivity reset = Robolectric.buildActivity(ForPasswordActivity.class, started(login, ForPasswordActivity.class)).setup().get();

        // 13800000001 is user 1, whose password is 123456 until this reset.
        type(reset, R.id.etCode, getCode(reset, "13800000001"));
        type(reset, R.id.etPassword1, "654321");
        type(reset, R.id.etPassword2, "654321");
        tap(reset, R.id.tvRegister);
        TestServer.waitFor(reset::isFinishing);
        assertEquals("重置成功", toast());

        // The login screen was left alive behind the reset screen, so it is used directly here.
        type(login, R.id.etPhone, "13800000001");
        type(login, R.id.etPassword, "123456");
        tap(login, R.id.tvLogin);
        // The old password must now fail and the new one succeed.
        waitToast("密码错误");
        type(login, R.id.etPassword, "654321");
        tap(login, R.id.tvLogin);
        TestServer.waitFor(login::isFinishing);
        assertEquals("1", user().getId());
    }

    @Test
    public void forgottenPasswordRefusesShortPasswordAndWrongCode() {
        ForPasswordActivity reset = Robolectric.buildActivity(ForPasswordActivity.class).setup().get();
        type(reset, R.id.etPhone, "13800000001");
        type(reset, R.id.etCode, "x");
        // Five characters are refused by the length check, which runs before the code is looked
        // at; the six characters used below pass it.
        type(reset, R.id.etPassword1, "12345");
        type(reset, R.id.etPassword2, "12345");
        tap(reset, R.id.tvRegister);
        assertEquals("密码长度不能小于6位", toast());

        // Requesting a real code first makes the failure come from the server's code check, not
        // from a missing code.
        getCode(reset, "13800000001");
        type(reset, R.id.etCode, "x");
        type(reset, R.id.etPassword1, "123456");
        type(reset, R.id.etPassword2, "123456");
        tap(reset, R.id.tvRegister);
        waitToast("验证码错误");
        assertFalse(reset.isFinishing());
    }
}
