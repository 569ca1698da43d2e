package com.example.golden.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.golden.R;
import com.example.golden.TestServer;
import com.example.golden.tools.GlobalTools;
import com.example.golden.ui.fragment.information.activity.VipInformationDetailsActivity;
import com.example.golden.ui.fragment.information.bean.InformationDetails;
import com.example.golden.ui.fragment.live.activity.LiveDetailsActivity;
import com.example.golden.ui.fragment.my.bean.MianShowView;
import com.example.golden.ui.fragment.newflsh.bean.SpLoginInfo;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.GoldenServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private GoldenServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    private static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestServer.waitFor(() -> true);
        return activity;
    }

    private static List<String> tabTitles(MainActivity activity) {
        // The tab layout's first child holds one view per tab; in each, the first child is the
        // content group and its second child is the title TextView, a path this helper depends on.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.ctlMianTab)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ViewGroup content = (ViewGroup) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0);
            titles.add(((TextView) content.getChildAt(1)).getText().toString());
        }
        return titles;
    }

    private static View tab(MainActivity activity, int i) {
        return ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.ctlMianTab)).getChildAt(0)).getChildAt(i);
    }

    private static int page(MainActivity activity) {
        return ((ViewPager) activity.findViewById(R.id.nvpMian)).getCurrentItem();
    }

    /** The last activity this one started of that class (the permission request is started too). */
    private static Intent started(MainActivity activity, Class<?> screen) {
        // Pops started intents until one names the class. Intents popped on the way are discarded,
        // so a later call cannot find them, and null comes back once the queue is empty.
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
        }
        return null;
    }

    @Test
    public void loggedOutTapOnALoginTabOpensLoginAndGoesBackToTheFirstTab() {
        MainActivity activity = start(new Intent());
        assertEquals(Arrays.asList("快讯", "内参", "VIP直播", "我的"), tabTitles(activity));

        tab(activity, 1).performClick();
        assertEquals(1, page(activity));
        // Tab 2 needs a login: tapping it while logged out starts LoginActivity and puts both the
        // pager and the selected tab back on index 0.
        tab(activity, 2).performClick();
        assertNotNull(started(activity, LoginActivity.class));
        assertEquals(0, page(activity));
        assertTrue(tab(activity, 0).isSelected());
    }

    @Test
    public void mianShowViewEventsRebuildOrSwitchTheTabs() {
        MainActivity activity = start(new Intent());
        TestServer.login("13800000003");

        // With the account logged in, event 100 rebuilds the bar to five tabs, adding 开直播, and
        // lands on index 4, the last one.
        EventBus.getDefault().post(new MianShowView(100));
        assertEquals(Arrays.asList("快讯", "内参", "开直播", "VIP直播", "我的"), tabTitles(activity));
        assertEquals(4, page(activity));
        assertTrue(tab(activity, 4).isSelected());

        EventBus.getDefault().post(new MianShowView(1));
        assertEquals(1, page(activity));
        assertTrue(tab(activity, 1).isSelected());

        EventBus.getDefault().post(new MianShowView(303));
        assertEquals(0, page(activity));
        assertNotNull(started(activity, LoginActivity.class));

        // Saving null under the login key clears the stored account, so event -1 rebuilds the
        // four-tab bar and selects index 3, its last tab.
        GlobalTools.getInstance().saveObject(activity, "savaLoginKey", "savaLoginSpname", null);
        EventBus.getDefault().post(new MianShowView(-1));
        assertEquals(Arrays.asList("快讯", "内参", "VIP直播", "我的"), tabTitles(activity));
        assertEquals(3, page(activity));
    }

    private static View updateDialog(MainActivity activity) {
        // Looks only at dialog fragments whose dialog exists and picks the one titled 发现新版本, so
        // other dialogs shown at start are ignored; null means no update dialog.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View v = ((DialogFragment) f).getDialog().getWindow().getDecorView();
                if ("发现新版本".equals(((TextView) v.findViewById(R.id.title)).getText().toString())) return v;
            }
        }
        return null;
    }

    @Test
    public void updateDialogShowsOnlyWhenTheServerVersionIsNewer() {
        // Edits the first versions row in place; the test relies on the server answering from this
        // same object, so each later start sees the new versionCode.
        JsonObject version = server.table("versions").get(0).getAsJsonObject();
        // Equal to the installed versionCode, so the server version is not newer and no dialog is
        // expected.
        version.addProperty("versionCode", GlobalTools.getInstance().getVersionCode(org.robolectric.RuntimeEnvironment.getApplication()));
        MainActivity current = start(new Intent());
        TestServer.settle();
        assertNull(updateDialog(current));

        // One above the installed code: if the app reports 1, the row now says 2, which is newer.
        version.addProperty("versionCode", version.get("versionCode").getAsInt() + 1);
        MainActivity older = start(new Intent());
        TestServer.waitFor(() -> updateDialog(older) != null);
        View dialog = updateDialog(older);
        assertEquals(version.get("content").getAsString(), ((TextView) dialog.findViewById(R.id.message)).getText().toString());

        dialog.findViewById(R.id.confirm).performClick();
        Intent view = shadowOf(older).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Confirming hands the APK link to an ACTION_VIEW intent; only the ending of the URL is
        // compared.
        assertTrue(view.getData().toString().endsWith("/files/golden-2.apk"));
    }

    @Test
    public void grantedStoragePermissionSavesTheSplashImageWhereWelcomeReadsIt() {
        File splash = new File(Environment.getExternalStorageDirectory() + "/startPage.jpg");
        // Deletes any file left by an earlier run so the length check cannot pass on old data;
        // nothing may appear before permission is granted.
        splash.delete();
        MainActivity activity = start(new Intent());
        assertFalse(splash.exists());

        // Delivers a granted WRITE_EXTERNAL_STORAGE result with request code 123 straight to the
        // callback, with no system dialog involved.
        activity.onRequestPermissionsResult(123, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        TestServer.waitFor(() -> splash.length() > 0);
    }

    @Test
    public void deepLinkOpensTheItemItNamesOrLoginWhenLoggedOut() {
        // type=4 starts LoginActivity while logged out; once logged in, it opens
        // LiveDetailsActivity with 7 in the int extra id.
        MainActivity loggedOut = start(new Intent(Intent.ACTION_VIEW, Uri.parse("jizu://golden/open?type=4&id=7")));
        assertNotNull(started(loggedOut, LoginActivity.class));

        TestServer.login("13800000001");
        MainActivity live = start(new Intent(Intent.ACTION_VIEW, Uri.parse("jizu://golden/open?type=4&id=7")));
        Intent room = started(live, LiveDetailsActivity.class);
        assertEquals(7, room.getIntExtra("id", 0));
        // a room link without a numeric id opens nothing, and the app stays up
        assertNull(started(start(new Intent(Intent.ACTION_VIEW, Uri.parse("jizu://golden/open?type=4"))), LiveDetailsActivity.class));
        assertNull(started(start(new Intent(Intent.ACTION_VIEW, Uri.parse("jizu://golden/open?type=4&id=abc"))), LiveDetailsActivity.class));

        MainActivity report = start(new Intent(Intent.ACTION_VIEW, Uri.parse("jizu://golden/open?type=2&id=4")));
        // A one-element array is used because the lambda can only capture effectively final
        // locals; it carries the matched intent out of the waitFor condition.
        Intent[] page = new Intent[1];
        TestServer.waitFor(() -> (page[0] = started(report, VipInformationDetailsActivity.class)) != null);
        assertEquals("4", ((InformationDetails) page[0].getSerializableExtra("data")).getId());
        // type=1 with an id the server does not have: the activity must still show its normal
        // content, not the fail layout.
        MainActivity gone = start(new Intent(Intent.ACTION_VIEW, Uri.parse("jizu://golden/open?type=1&id=999999")));
        TestServer.settle(); // an article no longer there leaves the main screen usable
        View overlay = ((ViewGroup) gone.findViewById(R.id.refreshLayout).getParent()).getChildAt(1); // the screen's own fail layout
        assertEquals(View.GONE, overlay.getVisibility());

        // Kept as a controller so newIntent can deliver a second link to an activity that is
        // already running, rather than to a fresh one.
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        running.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("jizu://golden/open?type=3&id=999999")));
        TestServer.waitFor(() -> ShadowToast.showedToast("资源不存在!"));
    }

    @Test
    public void pushExtrasOpenTheNewsFlashAfterLoginWhenLoggedOut() {
        // Push extras arrive as tzId and tzType on a plain intent; while logged out they start
        // LoginActivity and save the request for after login.
        MainActivity activity = start(new Intent().putExtra("tzId", "12").putExtra("tzType", 1));
        assertNotNull(started(activity, LoginActivity.class));
        SpLoginInfo pending = (SpLoginInfo) GlobalTools.getInstance().readObject(activity, "login_key", "login_spname");
        assertNotNull(pending);
        // tzType 1 is stored as type 0 in the saved SpLoginInfo, and the id is kept as the string
        // 12.
        assertEquals(0, pending.getType());
        assertEquals("12", pending.getId());
    }
}
