/*
 * Robolectric tests of what happens when a flash in the timeline is tapped. They cover which
 * detail page opens for a logged-out user, a member without VIP, a VIP member and a member with
 * draft permission. They also cover collecting, poster sharing, and a flash that has been removed
 * from the server. Each test opens the tab through the shared News helpers and reads the intent
 * the tap started instead of following it. Where the page itself matters, the test builds that
 * activity from the intent. Server tables are edited directly to set up users, collections and
 * deleted flashes.
 */
package com.example.golden.news;

import static com.example.golden.news.News.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.golden.R;
import com.example.golden.TestServer;
import com.example.golden.tools.GlobalTools;
import com.example.golden.ui.activity.LoginActivity;
import com.example.golden.ui.fragment.NewsFlashFragment;
import com.example.golden.ui.fragment.my.activity.OpeningVipActivity;
import com.example.golden.ui.fragment.newflsh.activity.NewsFlashDetailsActivity;
import com.example.golden.ui.fragment.newflsh.activity.NoVipNewsFlashDetailsActivity;
import com.example.golden.ui.fragment.newflsh.bean.NewsFlashBean;
import com.example.golden.ui.fragment.newflsh.bean.SpLoginInfo;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.GoldenServer;

/** A flash tapped in the timeline: which page opens, collecting it, sharing its poster, a flash that is gone. */
@RunWith(RobolectricTestRunner.class)
public class NewsFlashDetailsTest {
    // timeline rows of the seed: 0 = flash 1 (free), 1 = flash 3 (free, image), 2 = flash 4 (VIP)
    GoldenServer server;

    @Before
    public void setUp() {
        // The returned server's tables are both what the tests edit and what their assertions
        // read.
        server = TestServer.start();
    }

    /** Taps the text of a timeline row and gives the intent of the page that opens. */
    static Intent open(NewsFlashFragment tab, int row) {
        // row() first lays the list out 480 px wide, so the row's child view exists before its
        // text is tapped. next() then waits for the started intent.
        tap(row(list(tab, R.id.clvTimeNewsFlash), row).findViewById(R.id.tvAxisContent));
        return next(tab.getActivity());
    }

    static String page(Intent i) {
        return i.getComponent().getClassName();
    }

    static String shown(Activity a, int webView) {
        // Reads the HTML last handed to loadDataWithBaseURL on that WebView. This is how the tests
        // see whether the full text was rendered.
        return shadowOf((WebView) a.findViewById(webView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void vipFlashOpensTheFullPageOnlyForVipOrDraftReaders() {
        NewsFlashFragment tab = openTab();
        // logged out: the login screen, with the flash kept for after the login
        assertEquals(LoginActivity.class.getName(), page(open(tab, 2)));
        // The flash tapped while logged out is stored under these preference keys. Row 2 is flash
        // 4, which is why the kept id is 4.
        SpLoginInfo kept = (SpLoginInfo) GlobalTools.getInstance().readObject(app(), "login_key", "login_spname");
        assertEquals("4", kept.getId());

        TestServer.login("13800000001");
        assertEquals(NewsFlashDetailsActivity.class.getName(), page(open(tab, 0)));
        // Without VIP, user 1 gets the teaser page. Its WebView lacks the full-content marker, and
        // its open-VIP button starts OpeningVipActivity.
        Intent noVip = open(tab, 2);
        assertEquals(NoVipNewsFlashDetailsActivity.class.getName(), page(noVip));
        Activity teaser = Robolectric.buildActivity(NoVipNewsFlashDetailsActivity.class, noVip).setup().get();
        assertFalse(shown(teaser, R.id.webViewsss).contains("完整内容"));
        teaser.findViewById(R.id.tvOpeningVip).performClick();
        assertEquals(OpeningVipActivity.class.getName(), page(shadowOf(teaser).getNextStartedActivity()));

        // The second seeded user gets the full page for the same flash, and the full content
        // appears in its WebView.
        TestServer.login("13800000002");
        Intent full = open(tab, 2);
        assertEquals(NewsFlashDetailsActivity.class.getName(), page(full));
        assertTrue(shown(Robolectric.buildActivity(NewsFlashDetailsActivity.class, full).setup().get(), R.id.webViews).contains("完整内容"));

        // a member without VIP but with draft permission
        GoldenServer.find(server.table("users"), "id", "1").addProperty("lookDraft", 1);
        // The lookDraft flag is set on the server's user row before logging in again, so that
        // login sees the permission.
        TestServer.login("13800000001");
        assertEquals(NewsFlashDetailsActivity.class.getName(), page(open(tab, 2)));
    }

    @Test
    public void collectAndUncollectAFlash() {
        TestServer.login("13800000001");
        NewsFlashFragment tab = openTab();
        Activity details = Robolectric.buildActivity(NewsFlashDetailsActivity.class, open(tab, 0)).setup().get();
        // The right title-bar image is the star, and its source resource id shows whether the
        // flash is collected.
        ImageView star = details.findViewById(R.id.iv_base_title_bar_righet);
        assertEquals(R.drawable.icon_star, shadowOf(star.getDrawable()).getCreatedFromResId());

        tap(details.findViewById(R.id.ll_title_bar_right));
        TestServer.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Collecting stores one enshrines row linking user 1 to source flash 1 with enshrineType
        // 2.
        JsonObject row = server.table("enshrines").get(0).getAsJsonObject();
        assertEquals("1", row.get("userId").getAsString());
        assertEquals("1", row.get("srcId").getAsString());
        assertEquals(2, row.get("enshrineType").getAsInt());
        assertEquals(R.drawable.ic_news_flash_collect_pressed, shadowOf(star.getDrawable()).getCreatedFromResId());
        // the server now tells the page it is collected
        assertEquals(1, ((NewsFlashBean) open(tab, 0).getSerializableExtra("data")).getIsCollect());

        // A second tap on the same title-bar button uncollects. It deletes the server row and
        // restores the plain star.
        tap(details.findViewById(R.id.ll_title_bar_right));
        TestServer.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.table("enshrines").size());
        assertEquals(R.drawable.icon_star, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void posterWithQrCodeIsSavedAndShared() {
        TestServer.login("13800000001");
        Activity details = Robolectric.buildActivity(NewsFlashDetailsActivity.class, open(openTab(), 0)).setup().get();
        // The QR code is already set as a bitmap once the page has been set up.
        assertTrue(((ImageView) details.findViewById(R.id.ivEwmCode)).getDrawable() instanceof BitmapDrawable);
        GridView menu = details.findViewById(R.id.gvShareMenu);
        assertEquals(4, menu.getCount());
        // Storage permission is granted up front, so saving (item 0) reaches the saved-to-gallery
        // toast.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        assertEquals("图片已保存到相册", toastAfter(() -> menu.performItemClick(null, 0, 0)));
        menu.performItemClick(null, 1, 1); // WeChat through its SDK (not installed here: nothing is sent)
        assertEquals("您的手机尚未安装新浪微博APP", toastAfter(() -> menu.performItemClick(null, 3, 3)));
        // Item 3 first reports that Weibo is missing. Once a package named com.sina.weibo is
        // installed in the shadow package manager, the same tap gets past that check and reaches
        // the share-service message instead.
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        weibo.applicationInfo = new android.content.pm.ApplicationInfo();
        weibo.applicationInfo.packageName = "com.sina.weibo";
        shadowOf(app().getPackageManager()).installPackage(weibo);
        assertTrue(toastAfter(() -> menu.performItemClick(null, 3, 3)).contains("分享服务未接入"));
    }

    @Test
    public void flashNoLongerOnTheServerIsReportedAndUncollected() {
        TestServer.login("13800000001");
        NewsFlashFragment tab = openTab();
        // User 1 collects flash 3, and then flash 3 is deleted from newsFlashes. Tapping timeline
        // row 1, which shows flash 3, therefore asks for a resource that no longer exists.
        JsonObject collected = new JsonObject();
        collected.addProperty("id", "1");
        collected.addProperty("userId", "1");
        collected.addProperty("srcId", "3");
        collected.addProperty("enshrineType", 2);
        server.table("enshrines").add(collected);
        server.table("newsFlashes").remove(GoldenServer.find(server.table("newsFlashes"), "id", "3"));

        tap(row(list(tab, R.id.clvTimeNewsFlash), 1).findViewById(R.id.tvAxisContent));
        // The enshrines table emptying shows that the app removed the stale collection itself. The
        // final check confirms that no detail screen was started.
        TestServer.waitFor(() -> server.table("enshrines").size() == 0);
        assertEquals("资源不存在!", ShadowToast.getTextOfLatestToast());
        assertNull(screen(tab.getActivity()));
    }
}
