/*
 * Tests two settings actions. The first row of the settings list opens the agreement page, which
 * loads the user agreement URL into its WebView. Logout clears the stored user and finishes
 * settings. It also makes the separately built main screen jump back to its first page and start
 * login. Because the main screen stays subscribed to EventBus while alive, its controller is kept
 * and torn down after each test.
 */
package com.example.golden.account;

import static com.example.golden.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.example.golden.R;
import com.example.golden.TestServer;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.activity.LoginActivity;
import com.example.golden.ui.activity.MainActivity;
import com.example.golden.ui.fragment.my.activity.SettingActivity;
import com.example.golden.ui.fragment.my.activity.XieyiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Set only by the logout test; null otherwise, which tearDown allows for.
     */
    private ActivityController<MainActivity> mainScreen;

    /** Main subscribes to EventBus, which outlives the test: a Main left alive would answer the next tests' events. */
    @After
    public void tearDown() {
        // Pause, stop, destroy in that order takes the resumed main screen through a normal
        // shutdown.
        if (mainScreen != null) mainScreen.pause().stop().destroy();
    }

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void userAgreementOpensInTheAgreementPage() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView list = setting.findViewById(R.id.lvSetting);
        // performItemClick needs a row view, so the adapter builds the one for position 0 itself.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        XieyiActivity page = Robolectric.buildActivity(XieyiActivity.class, started(setting, XieyiActivity.class)).setup().get();

        assertEquals("协议", text(page, R.id.tv_title_bar_content));
        // The page must load exactly the agreement URL constant the app defines.
        assertEquals(SeverUrl.USER_AGREEMENT_URL, shadowOf((WebView) page.findViewById(R.id.webXieyi)).getLastLoadedUrl());
    }

    @Test
    public void logoutClearsTheUserAndMainGoesToFirstTabAndLogin() {
        // The user is stored before the main screen is built, so it starts in the logged-in state.
        TestServer.login("13800000001");
        MainActivity main = (mainScreen = Robolectric.buildActivity(MainActivity.class).setup()).get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.ctlMianTab)).getChildAt(0)).getChildAt(3).performClick();
        ViewPager pager = main.findViewById(R.id.nvpMian);
        // Tab index 3 selects pager page 3; it is set up here so the move back to 0 can be seen.
        assertEquals(3, pager.getCurrentItem());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Settings and main are separate activities and the test never touches main after this
        // tap: every change checked below on main comes from main itself.
        tap(setting, R.id.tvOutLogin);

        assertNull(user());
        assertTrue(setting.isFinishing());
        assertEquals(0, pager.getCurrentItem());
        // Waits until main has started LoginActivity.
        started(main, LoginActivity.class);
    }
}
