/*
 * Tests the article detail pages. open logs a user in, lets IntentTools choose the member page or
 * the teaser page for that article and user, and builds the chosen page from the intent it sent.
 * It then waits until the title has loaded. The tests check which text the server hands out to
 * each kind of reader and how audio and video behave on each page. They also cover the share
 * poster and its targets, and collecting an article. Checks read the pages' views and, through the
 * server's tables, the stub data. The controller field holds the one page alive at a time, and
 * tearDown destroys it.
 */
package com.example.golden.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.golden.R;
import com.example.golden.TestServer;
import com.example.golden.tools.GlobalTools;
import com.example.golden.tools.IntentTools;
import com.example.golden.ui.fragment.information.activity.NoVipInformationDetailsActivity;
import com.example.golden.ui.fragment.information.activity.VipInformationDetailsActivity;
import com.example.golden.ui.fragment.my.activity.OpeningVipActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import stubserver.GoldenServer;

/** The article pages: the full page for members, the teaser page for others, share. */
@RunWith(RobolectricTestRunner.class)
public class InformationDetailsTest {
    /**
     * Kept from setUp so tests can read and change the stub server's tables.
     */
    private GoldenServer server;
    /**
     * Each open replaces this; a test that opens several pages destroys the previous one first,
     * and tearDown destroys the last.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() {
        server = TestServer.start();
        InformationFragmentTest.pastDoubleClickGuard();
        // Every media source now reports a length of 10000 ms and prepares with no delay, which
        // the progress test builds on.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    @After
    public void tearDown() {
        // Runs work still queued on the main looper before the page is destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        if (controller != null) controller.destroy();
    }

    /** Opens an article as a list row of an activity does (IntentTools picks the page for this user) and waits for it to load. */
    private Activity open(String phone, String id) {
        TestServer.login(phone);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // The article's readPermission is read from the stub table so IntentTools gets the same
        // value a list row would pass.
        JsonObject article = GoldenServer.find(server.table("informations"), "id", id);
        InformationFragmentTest.pastDoubleClickGuard();
        // The user is read back after login, so the page choice follows that user's membership.
        IntentTools.startInformationDetailsActivity(list, id, article.get("readPermission").getAsInt(), GlobalTools.getInstance().getUserinfo(list));
        Intent intent = shadowOf(list).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> page = (Class<? extends Activity>) classOf(intent);
        controller = Robolectric.buildActivity(page, intent).setup();
        Activity activity = controller.get();
        // A non-empty title shows the server's answer has been applied to the page.
        TestServer.waitFor(() -> text(activity, R.id.tvTitle).length() > 0);
        return activity;
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // A missing class fails the test as an assertion instead of a checked exception.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Running the looper right away lets queued work finish before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** What the page loaded into its WebView. */
    private static String content(Activity a) {
        ShadowWebView.LoadDataWithBaseURL last = shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadDataWithBaseURL();
        // Null when the WebView was never given data this way.
        return last == null ? null : last.data;
    }

    private String field(String id, String name) {
        // Reads a column of the article row, so expected text is taken from the same data the
        // server sends.
        return GoldenServer.find(server.table("informations"), "id", id).get(name).getAsString();
    }

    /** Whether the page's audio player is playing. */
    private static boolean audioPlaying(Activity page) throws ReflectiveOperationException {
        // The page exposes no accessor for its player, so the private mediaPlayer field is read by
        // reflection.
        java.lang.reflect.Field player = page.getClass().getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        return ((MediaPlayer) player.get(page)).isPlaying();
    }

    @Test
    public void memberPageShowsArticleVideoAudioAndFullText() {
        // 13800000002 is user 2, who gets the member page for the VIP article 1.
        Activity page = open("13800000002", "1");
        assertEquals(VipInformationDetailsActivity.class, page.getClass());
        assertEquals("生猪行情周报（第1期）", text(page, R.id.tvTitle));
        assertEquals("108人阅读", text(page, R.id.tvYuedu));
        assertEquals("金猪研究院", text(page, R.id.tvUserNmae));
        assertEquals("文章来源  金猪数据", text(page, R.id.tvWzlaiyuan));
        assertTrue(text(page, R.id.tvTime).length() > 0);
        // Members get allContent, the full text.
        assertEquals(field("1", "allContent"), content(page));

        assertEquals(View.VISIBLE, page.findViewById(R.id.rlMp4View).getVisibility());
        tap(page, R.id.ivPayMp4);
        SuperPlayerView player = page.findViewById(R.id.superVodPlayerView);
        assertEquals(View.VISIBLE, player.getVisibility());
        // The state is expected to be 1 right after the video is started.
        assertEquals(1, player.getPlayState());

        assertEquals(View.VISIBLE, page.findViewById(R.id.rlMp3View).getVisibility());
        tap(page, R.id.ivMp3Pay);
        TestServer.waitFor(() -> page.findViewById(R.id.ivMp3BofangIng).getVisibility() == View.VISIBLE);
        // The state changes to 2 once the audio plays, which the message ties to the video
        // pausing.
        assertEquals("the audio pauses the video", 2, player.getPlayState());
    }

    @Test
    public void audioProgressMovesOnAfterLeavingThePageAndComingBack() {
        Activity page = open("13800000002", "1");
        tap(page, R.id.ivMp3Pay);
        TestServer.waitFor(() -> page.findViewById(R.id.ivMp3BofangIng).getVisibility() == View.VISIBLE);
        // Leaving and coming back walks the page through pause, stop, restart and resume, with the
        // audio still going.
        controller.pause().stop().restart().resume();
        SeekBar bar = page.findViewById(R.id.mProgressBar);
        int left = bar.getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Progress is in milliseconds of the 10000 ms track: advancing the clock 2 s must move it
        // by at least 2000, for example from 300 to 2300 or more.
        TestServer.waitFor(() -> bar.getProgress() >= left + 2000);
    }

    @Test
    public void fullTextOnlyForMembersAndDraftReaders() {
        // a normal member: the VIP article opens the teaser page, and the server keeps the full text back
        Activity teaser = open("13800000001", "1");
        assertEquals(NoVipInformationDetailsActivity.class, teaser.getClass());
        assertEquals(field("1", "informationContent"), content(teaser));
        // Destroyed before the controller field is reused for the next page.
        controller.destroy();

        // the full page opened for a normal member anyway (as MainActivity's pushed article does) shows the teaser
        controller = Robolectric.buildActivity(VipInformationDetailsActivity.class,
                new Intent().putExtra("id", "1")).setup();
        Activity forced = controller.get();
        TestServer.waitFor(() -> text(forced, R.id.tvTitle).length() > 0);
        // The member page still shows only informationContent, so the text is held back by the
        // server, not by the choice of page.
        assertEquals(field("1", "informationContent"), content(forced));
        controller.destroy();

        // a free article is read in full by everyone
        Activity free = open("13800000001", "2");
        assertEquals(VipInformationDetailsActivity.class, free.getClass());
        // Article 2 opens the member page even for user 1, showing informationContent.
        assertEquals(field("2", "informationContent"), content(free));
        controller.destroy();

        // draft readers (lookDraft 1) read VIP articles in full without being VIP
        GoldenServer.find(server.table("users"), "id", "1").addProperty("lookDraft", 1);
        Activity draft = open("13800000001", "1");
        assertEquals(VipInformationDetailsActivity.class, draft.getClass());
        // With lookDraft set, user 1 gets allContent.
        assertEquals(field("1", "allContent"), content(draft));
    }

    @Test
    public void teaserPageKeepsMediaForVipAndLeadsToVipPurchase() throws Exception {
        Activity page = open("13800000001", "1");
        assertEquals("108人阅读", text(page, R.id.tvYuedu));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rlMp3View).getVisibility());

        tap(page, R.id.ivMp3Pay);
        // Read straight after the tap, since both media buttons only show the VIP toast on this
        // page.
        assertEquals("VIP会员专享，开通VIP可享更多权限", ShadowToast.getTextOfLatestToast());
        // Cleared so the next assertion can only pass on a toast from the video tap.
        ShadowToast.reset();
        tap(page, R.id.ivPayMp4);
        assertEquals("VIP会员专享，开通VIP可享更多权限", ShadowToast.getTextOfLatestToast());

        InformationFragmentTest.pastDoubleClickGuard();
        tap(page, R.id.tvOpeningVipTop);
        // The purchase button must start OpeningVipActivity.
        Intent vip = shadowOf(page).getNextStartedActivity();
        assertEquals(OpeningVipActivity.class.getName(), vip.getComponent().getClassName());

        // back from the purchase screen unpaid: the prepared VIP audio stays silent
        controller.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After coming back without paying, the player must not be playing.
        assertFalse(audioPlaying(page));
    }

    @Test
    public void sharePosterCarriesQrAndGoesToSaveWeChatAndWeibo() throws Exception {
        Activity page = open("13800000002", "1");
        tap(page, R.id.llShare);
        // The share dialog appears later, so the test waits until it can be found.
        TestServer.waitFor(() -> shareDialog(page) != null);
        View dialog = shareDialog(page);
        assertEquals("生猪行情周报（第1期）", ((TextView) dialog.findViewById(R.id.tvDialogTile)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.inEwmCode)).getDrawable()).getBitmap();
        // The poster's QR image is decoded and must hold the article's share link with id 1.
        assertEquals("http://www.app-server.example/InformationDetails?id=1&type=1", decode(qr));

        GridView menu = dialog.findViewById(R.id.gvShareMenu);
        // With the storage permission granted, item 0 saves the poster and toasts at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        menu.performItemClick(null, 0, 0);
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());

        // WeChat once the cover for the card has arrived (it loads in the background)
        TestServer.waitFor(() -> {
            // Each try clears the toasts and taps WeChat; a try without any toast means the cover
            // has loaded and the share went ahead.
            ShadowToast.reset();
            menu.performItemClick(null, 1, 1);
            return ShadowToast.getTextOfLatestToast() == null;
        });
        // The WeChat share leaves isType false in the TAG_WX preferences, with true as the default
        // when unset.
        assertFalse("handed to the WeChat share", page.getSharedPreferences("TAG_WX", Context.MODE_PRIVATE).getBoolean("isType", true));

        // Item 3 first finds no Weibo package and toasts that it is not installed.
        menu.performItemClick(null, 3, 3);
        assertEquals("您的手机尚未安装新浪微博APP", ShadowToast.getTextOfLatestToast());
        android.content.pm.PackageInfo weibo = new android.content.pm.PackageInfo();
        weibo.packageName = "com.sina.weibo";
        weibo.applicationInfo = new android.content.pm.ApplicationInfo();
        weibo.applicationInfo.packageName = "com.sina.weibo";
        // Installs a package named com.sina.weibo so the next tap gets past that check.
        shadowOf(page.getPackageManager()).installPackage(weibo);
        menu.performItemClick(null, 3, 3);
        // String.valueOf turns a missing toast into "null", so the wait goes on until a toast
        // starting with 失败 appears.
        TestServer.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("失败"));
    }

    private static View shareDialog(Activity page) {
        // Looks through the page's fragments for a dialog whose window holds the share grid; null
        // until it is shown.
        for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View v = ((DialogFragment) f).getDialog().getWindow().getDecorView();
                if (v.findViewById(R.id.gvShareMenu) != null) return v;
            }
        }
        return null;
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // The bitmap's pixels are copied row by row, w per row, into one array that ZXing reads as
        // luminance.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // ZXing throws if it finds no code, which fails the test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    public void collectAndUncollectAnArticle() {
        Activity page = open("13800000002", "1");
        assertEquals("收藏", text(page, R.id.tvShoucang));
        tap(page, R.id.llCollection);
        TestServer.waitFor(() -> text(page, R.id.tvShoucang).equals("已收藏"));
        // Collecting creates an enshrines row for article 1 with type 1, owned by user 2.
        JsonObject row = GoldenServer.find(server.table("enshrines"), "srcId", "1");
        assertEquals(1, row.get("enshrineType").getAsInt());
        assertEquals("2", row.get("userId").getAsString());

        // The guard is passed again so the second tap on the same button is taken.
        InformationFragmentTest.pastDoubleClickGuard();
        tap(page, R.id.llCollection);
        TestServer.waitFor(() -> text(page, R.id.tvShoucang).equals("收藏"));
        // Uncollecting deletes the row, so the lookup finds nothing.
        assertEquals(null, GoldenServer.find(server.table("enshrines"), "srcId", "1"));
    }
}
