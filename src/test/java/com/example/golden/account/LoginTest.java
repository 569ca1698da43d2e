/*
 * Checks login end to end against the stub server from TestServer, driving real screens built by
 * Robolectric through the shared Screens helpers. The first test walks from the main screen's last
 * tab into LoginActivity and back. It then checks the stored user, the rebuilt tab strip and that
 * the article saved for after login is opened and forgotten. The second test feeds the login form
 * bad input one field at a time. Checks made on the device are read at once with toast(), while
 * server answers are awaited with waitToast.
 */
package com.example.golden.account;

import static com.example.golden.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.example.golden.R;
import com.example.golden.TestServer;
import com.example.golden.tools.GlobalTools;
import com.example.golden.ui.activity.LoginActivity;
import com.example.golden.ui.activity.MainActivity;
import com.example.golden.ui.fragment.information.activity.VipInformationDetailsActivity;
import com.example.golden.ui.fragment.newflsh.bean.SpLoginInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Set only by tests that build the main screen, so tearDown can destroy it; it stays null
     * otherwise.
     */
    private ActivityController<MainActivity> mainScreen;

    /** Main subscribes to EventBus, which outlives the test: a Main left alive would answer the next tests' events. */
    @After
    public void tearDown() {
        // Walks the resumed activity back down its lifecycle so its subscription ends before the
        // next test runs.
        if (mainScreen != null) mainScreen.pause().stop().destroy();
    }

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void loginFromMyTabRebuildsTabsAndOpensPendingContent() {
        // The controller is kept in the field as well as used here, so tearDown can reach it.
        MainActivity main = (mainScreen = Robolectric.buildActivity(MainActivity.class).setup()).get();
        // an article chosen before login (IntentTools stores it this way for logged-out users)
        GlobalTools.getInstance().saveObject(main, "login_key", "login_spname", new SpLoginInfo(1, "7", 2));
        // The tab buttons are the first child of the tab layout; before login there are four of
        // them.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.ctlMianTab)).getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        // Index 3 is the last of the four tabs, which sends a logged-out user to login.
        tabs.getChildAt(3).performClick();
        // Waits for the main screen to start LoginActivity and builds that screen from the very
        // intent it sent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(main, LoginActivity.class)).setup().get();

        type(login, R.id.etPhone, "13800000003");
        type(login, R.id.etPassword, "123456");
        tap(login, R.id.tvLogin);
        // The login screen finishing marks the server's answer as handled.
        TestServer.waitFor(login::isFinishing);

        assertTrue(ShadowToast.showedToast("登录成功"));
        // Phone 13800000003 is expected to log in as user 3, with a token stored alongside.
        assertEquals("3", user().getId());
        assertFalse(user().getToken().isEmpty());
        // the anchor gets the 开直播 tab; 我的 (last) is selected
        assertEquals(5, tabs.getChildCount());
        // With five tabs now, index 4 is the last one.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.nvpMian)).getCurrentItem());
        // The id "7" comes from the SpLoginInfo saved before login, so this proves the pending
        // article was opened.
        assertEquals("7", started(main, VipInformationDetailsActivity.class).getStringExtra("id"));
        // The pending entry must be removed once used, or a later login would open the same
        // article again.
        assertNull(GlobalTools.getInstance().readObject(main, "login_key", "login_spname"));
    }

    @Test
    public void loginRefusesMissingOrWrongInput() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // These three taps fail before any request is sent, so the toast can be read at once:
        // first no phone, then a 10-digit phone, then no password.
        tap(login, R.id.tvLogin);
        assertEquals("请输入手机号", toast());
        type(login, R.id.etPhone, "1380000000");
        tap(login, R.id.tvLogin);
        assertEquals("请输入正确手机号码", toast());
        type(login, R.id.etPhone, "13800000001");
        tap(login, R.id.tvLogin);
        assertEquals("请输入密码", toast());

        // From here the server decides, so its answers arrive later and have to be waited for.
        type(login, R.id.etPassword, "654321");
        tap(login, R.id.tvLogin);
        waitToast("密码错误");
        // The password typed above stays in its field, so only the phone changes, to one that is
        // not registered.
        type(login, R.id.etPhone, "13900000000");
        tap(login, R.id.tvLogin);
        waitToast("该手机号未注册");
        assertNull(user());
        assertFalse(login.isFinishing());
    }
}
