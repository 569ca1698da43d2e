/*
 * Robolectric tests for each screen reached from the My tab. They check both what the screen shows
 * and the rows the stub server stored. Each test logs a phone number in, then builds the activity
 * directly or through openMyTab. It acts through the shared helpers in My, which idle the main
 * looper so posted work has run before any assertion. Server tables are seeded before the screen
 * under test is built. loadMoreAfterAFailedOne and pullUp serve the two paged-list tests, and the
 * collection test reuses MyTabTest's row helpers.
 */
package com.example.golden.my;

import static com.example.golden.my.My.*;
import static com.example.golden.my.MyTabTest.article;
import static com.example.golden.my.MyTabTest.collect;
import static com.example.golden.my.MyTabTest.flash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.golden.R;
import com.example.golden.TestServer;
import com.example.golden.tools.SeverUrl;
import com.example.golden.ui.activity.MainActivity;
import com.example.golden.ui.fragment.information.activity.NoVipInformationDetailsActivity;
import com.example.golden.ui.fragment.information.activity.VipInformationDetailsActivity;
import com.example.golden.ui.fragment.my.activity.*;
import com.example.golden.ui.fragment.newflsh.bean.TimeAxisBean;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyScreensTest {

    @Before
    public void setUp() {
        // Each test gets its own server from TestServer.start(), so rows added or changed by one
        // test are not seen by the next.
        fresh();
    }

    @Test
    public void myTabEntriesOpenTheirScreens() {
        TestServer.login("13800000001");
        MainActivity[] main = new MainActivity[1];
        View my = openMyTab(main);
        // ids and screens are parallel arrays: tapping ids[i] must start screens[i], so both must
        // be kept in the same order and length.
        int[] ids = {R.id.llUpdateUserInfo, R.id.rlSetting, R.id.rlLxkf, R.id.llSckuaixun, R.id.llScZixun, R.id.tvRightGz,
                R.id.llMyIntelligence, R.id.tvOpeningVip};
        Class<?>[] screens = {UpdateUserInfoActivity.class, SettingActivity.class, FeedbackActivity.class, CollectionNewsFlashActivity.class,
                CollectionInformationActivity.class, MessageActivity.class, MyIntelligenceActivity.class, OpeningVipActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tap(my, ids[i]);
            // getNextStartedActivity takes the intent off the queue, so each pass sees only what
            // its own tap started; a tap that starts nothing yields null and the loop fails with a
            // NullPointerException rather than an assertion message.
            assertEquals(screens[i].getName(), shadowOf(main[0]).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void profileUploadsAvatarAndSavesNicknameAndSex() throws Exception {
        TestServer.login("13800000001");
        grantStorage();
        UpdateUserInfoActivity a = Robolectric.buildActivity(UpdateUserInfoActivity.class).setup().get();
        assertEquals("张三", text(a.getWindow().getDecorView(), R.id.etUserName));
        assertEquals("男", text(a.getWindow().getDecorView(), R.id.tvUserSex));

        // The tap opens the picture selector for a result, and pickPicture answers it with a 40x40
        // PNG; the wait then polls until the upload has set a /files/ path.
        tap(a.findViewById(R.id.rlSelcetUserImage));
        pickPicture(a);
        TestServer.waitFor(() -> uploadedAvatar(a) != null);
        tap(a.findViewById(R.id.rlSelectSex));
        // dialog returns the window of whichever showing dialog holds tvWoman, and find picks the
        // view whose text is exactly 女 inside it.
        tap(find(dialog(a, R.id.tvWoman), "女"));
        ((EditText) a.findViewById(R.id.etUserName)).setText("");
        tap(a.findViewById(R.id.tvPreservationUserinfo));
        // An empty nickname must be refused with a toast, and the activity must not finish, so the
        // later wait on isFinishing only succeeds after the valid save.
        assertEquals("昵称不能为空!", toast());

        ((EditText) a.findViewById(R.id.etUserName)).setText("小张");
        tap(a.findViewById(R.id.tvPreservationUserinfo));
        TestServer.waitFor(a::isFinishing);
        JsonObject u = user("1");
        assertEquals("小张", u.get("nickName").getAsString());
        // Choosing 女 in the dialog is expected to store sex as 2 on the server.
        assertEquals(2, u.get("sex").getAsInt());
        assertTrue(u.get("headImgUrl").getAsString().startsWith("/files/"));
        assertEquals("修改成功", toast());
    }

    /**
     * Reads the private headImgUrl field by reflection and returns null until it contains /files/,
     * so waitFor keeps polling until the upload answer has arrived; a renamed or missing field
     * turns into an AssertionError instead of a silent null.
     */
    static String uploadedAvatar(UpdateUserInfoActivity a) {
        try {
            java.lang.reflect.Field f = UpdateUserInfoActivity.class.getDeclaredField("headImgUrl");
            f.setAccessible(true);
            String url = (String) f.get(a);
            return url != null && url.contains("/files/") ? url : null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void settingsOpenAgreementsAndAboutShowsPlatformInfo() {
        TestServer.login("13800000001");
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView list = s.findViewById(R.id.lvSetting);
        assertEquals(3, list.getAdapter().getCount());
        // performItemClick does not go through tap, so the click guards are reset by hand before
        // each item click.
        resetClicks();
        list.performItemClick(null, 1, 1);
        // next builds the started XieyiActivity from the captured intent; item 1 must carry the
        // privacy agreement address in htmlContent.
        assertEquals(SeverUrl.PRIVACY_AGREEMENT_URL, next(s, XieyiActivity.class).getIntent().getStringExtra("htmlContent"));
        resetClicks();
        list.performItemClick(null, 2, 2);
        AboutActivity about = next(s, AboutActivity.class);
        View v = about.getWindow().getDecorView();
        // The contact number comes from the server, so the test waits for it; the content and
        // version lines are checked only after it is filled.
        TestServer.waitFor(() -> text(v, R.id.tvlxwm).equals("400-000-0000"));
        assertEquals("金猪资讯为养殖户提供生猪行情快讯、内参与直播。", text(v, R.id.tvContent));
        assertEquals("版本号:v1.0", text(v, R.id.tvVersion));
    }

    @Test
    public void feedbackSendsFormWithImagesAndChecksPhone() throws Exception {
        TestServer.login("13800000002");
        grantStorage();
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        View v = a.getWindow().getDecorView();
        TestServer.waitFor(() -> text(v, R.id.tvKefu).equals("客服电话：400-000-0000"));
        RecyclerView images = v.findViewById(R.id.rvAddImage);
        // The image list starts with one add tile and each pass taps the last child to add a
        // picture; count is a separate final copy because the lambda cannot capture n, and it
        // expects 2 items after the first pass and 3 after the second.
        for (int n = 1; n <= 2; n++) {
            tap(images.getChildAt(images.getChildCount() - 1));
            pickPicture(a);
            int count = n + 1;
            TestServer.waitFor(() -> images.getAdapter().getItemCount() == count);
        }
        ((EditText) v.findViewById(R.id.etWentiTitle)).setText("闪退");
        ((EditText) v.findViewById(R.id.etContent)).setText("打开直播闪退");
        ((EditText) v.findViewById(R.id.etWentiMoblie)).setText("12345");
        tap(v, R.id.tvTijiao);
        assertEquals("请输入正确手机号码", toast());
        // A bad phone number must send nothing, so the table still holds only its one seeded row.
        assertEquals(1, server.table("feedbacks").size());

        ((EditText) v.findViewById(R.id.etWentiMoblie)).setText("13800000002");
        tap(v, R.id.tvTijiao);
        TestServer.waitFor(() -> "反馈成功".equals(toast()));
        // The new feedback is row 1 after the seeded row 0; userId 2 is the user logged in as
        // 13800000002.
        JsonObject f = server.table("feedbacks").get(1).getAsJsonObject();
        assertEquals("2", f.get("userId").getAsString());
        assertEquals("打开直播闪退", f.get("feedbackContent").getAsString());
        assertEquals(2, f.getAsJsonArray("imgUrls").size());
        assertEquals("", text(v, R.id.etWentiTitle));
        // After success the form is cleared: the title is empty and the image list is back to its
        // single add tile.
        assertEquals(1, images.getAdapter().getItemCount());
    }

    @Test
    public void feedbackHistoryListsTheUsersFeedbackByPage() {
        TestServer.login("13800000001");
        // Copies row 0 as ids 2 to 12, all for user 1 except id 12 for user 2. That gives user 1
        // eleven rows: ten on the first page and one more after load-more.
        for (int i = 2; i <= 12; i++) {
            JsonObject f = server.table("feedbacks").get(0).getAsJsonObject().deepCopy();
            f.addProperty("id", String.valueOf(i));
            f.addProperty("title", "问题" + i);
            f.addProperty("userId", i == 12 ? "2" : "1");
            server.table("feedbacks").add(f);
        }
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        tap(a.findViewById(R.id.rlLishi));
        ListView list = a.findViewById(R.id.lvHistoreFeedback);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 10);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("问题11", text(row, R.id.tvWentiTitle));
        // Position 9 is the copy titled 问题2; it kept every other field of row 0, so it still shows
        // row 0's reply text.
        View seeded = list.getAdapter().getView(9, null, list);
        assertEquals("问题2", text(seeded, R.id.tvWentiTitle));
        assertEquals("已优化服务器，请更新后再试。", text(seeded, R.id.tvKefuContent));

        // The failed attempts must not drop or duplicate the first page: only the final pull may
        // raise the count from 10 to 11.
        loadMoreAfterAFailedOne(list);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 11);
    }

    /** Load-more while the server can't be reached, then with no network, then again once it can. */
    static void loadMoreAfterAFailedOne(ListView list) {
        TestServer.down();
        pullUp(list);
        String failed = list.getContext().getString(R.string.secerErro);
        // The failure shows as the secerErro string in a toast; the wait compares against that
        // resource rather than a literal.
        TestServer.waitFor(() -> failed.equals(toast()));
        TestServer.up();
        TestServer.network(list.getContext(), false); // the footer ends here too
        pullUp(list);
        // Network is restored before the last pull, which is the one expected to load the next
        // page.
        TestServer.network(list.getContext(), true);
        pullUp(list);
    }

    /** Scrolls the list to its end and pulls the refresh layout around it up, as a finger would. */
    static void pullUp(ListView list) {
        // Walks up the parents to the nearest SmartRefreshLayout, which is the view that takes the
        // drag.
        View refresh = list;
        while (!(refresh instanceof com.scwang.smartrefresh.layout.SmartRefreshLayout)) refresh = (View) refresh.getParent();
        // Measures and lays out the 480x800 layout twice, calling setSelection after each layout,
        // so the list has a size and is scrolled to its last row before the drag starts.
        for (int pass = 0; pass < 2; pass++) {
            refresh.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            refresh.layout(0, 0, 480, 800);
            list.setSelection(list.getCount() - 1);
        }
        long t = android.os.SystemClock.uptimeMillis();
        // Presses at y 700 and then moves up 39px every 16ms for ten moves, ending at 700 - 390 =
        // 310, where the finger lifts 600ms after the press.
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 240, 700, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, 240, 700 - 39 * i, 0));
        }
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 600, android.view.MotionEvent.ACTION_UP, 240, 310, 0));
        // Idles the main looper so the work started by the release runs before the caller waits or
        // asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void messageCentreMarksReadAndListsNoticesNewestFirst() {
        TestServer.login("13800000001");
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = a.findViewById(R.id.lvMessage);
        // Opening the screen must both fill the first ten rows and set isRead to 1 on the server's
        // user 1, so the wait covers both.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 10 && user("1").get("isRead").getAsInt() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("端午节猪价专题", text(row, R.id.tvTitle));
        assertEquals("2024-06-12 10:00:00", text(row, R.id.tvTime));

        loadMoreAfterAFailedOne(list);
        // After one successful load-more the list holds 12 notices.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 12);
    }

    @Test
    public void collectionsListWhatTheUserCollectedAndArticlesOpenByReadGate() {
        TestServer.login("13800000001");
        flash("901", "<p>甲</p><img src=\"/img/a.png\"/>", 0);
        flash("902", "<p>乙</p>", 2);
        flash("903", "<p>丙</p><IMG SRC=\"/img/b.png\">", 2);
        article("907", "免费文章", 1);
        article("908", "会员文章", 2);
        // User 1 collects flashes 903, 902, then 901, plus articles 908 then 907; user 2's
        // collection of 902 must not appear in user 1's list.
        collect("1", 2, "903");
        collect("1", 2, "902");
        collect("1", 2, "901");
        collect("2", 2, "902");
        collect("1", 1, "908");
        collect("1", 1, "907");

        CollectionNewsFlashActivity f = Robolectric.buildActivity(CollectionNewsFlashActivity.class).setup().get();
        ListView flashes = f.findViewById(R.id.lvCollectioNewsFlash);
        TestServer.waitFor(() -> flashes.getAdapter().getCount() == 3);
        TimeAxisBean first = (TimeAxisBean) flashes.getAdapter().getItem(0);
        // The last-collected flash, 901, is expected at the top.
        assertEquals("901", first.getId());
        // The one img tag in 901's html becomes exactly one image entry.
        assertEquals(1, first.getWebImageList().size());
        assertTrue(text(flashes.getAdapter().getView(1, null, flashes), R.id.tvContent).trim().endsWith("乙"));
        assertTrue(text(flashes.getAdapter().getView(2, null, flashes), R.id.tvContent).contains("丙"));

        CollectionInformationActivity c = Robolectric.buildActivity(CollectionInformationActivity.class).setup().get();
        ListView articles = c.findViewById(R.id.lvCollectioZx);
        TestServer.waitFor(() -> articles.getAdapter().getCount() == 2);
        View free = articles.getAdapter().getView(0, null, articles);
        assertEquals("免费文章", text(free, R.id.tvTitle));
        // The readPermission 1 article must open VipInformationDetailsActivity and the
        // readPermission 2 one NoVipInformationDetailsActivity, as the two started checks expect.
        tap(free, R.id.llInformationView);
        started(c, VipInformationDetailsActivity.class);
        tap(articles.getAdapter().getView(1, null, articles), R.id.llInformationView);
        started(c, NoVipInformationDetailsActivity.class);
    }

    @Test
    public void invitePosterShowsRewardDaysAndQrAndSaves() {
        TestServer.login("13800000002");
        grantStorage();
        MainActivity[] main = new MainActivity[1];
        View my = openMyTab(main);
        tap(my, R.id.rlTjhy);
        // The poster dialog is looked up by its tvVipDay view, once the data it shows has arrived.
        TestServer.waitFor(() -> dialog(main[0], R.id.tvVipDay) != null);
        View d = dialog(main[0], R.id.tvVipDay);
        assertTrue(text(d, R.id.tvVipDay).contains("分享人可免费获得7天VIP会员，被分享人免费获得3天会员"));
        assertTrue(text(d, R.id.tvUserName).startsWith("李四邀请你加入"));
        assertNotNull(((android.widget.ImageView) d.findViewById(R.id.inEwmCode)).getDrawable());
        android.widget.GridView menu = d.findViewById(R.id.gvShareMenu);
        // The share menu must offer 4 entries; entry 0 saves the poster and shows a toast.
        assertEquals(4, menu.getAdapter().getCount());
        menu.performItemClick(null, 0, 0);
        assertEquals("图片已保存到相册", toast());
        // Clears the log so the sendReq check below sees only lines written after the second menu
        // entry is clicked.
        org.robolectric.shadows.ShadowLog.clear();
        menu.performItemClick(null, 1, 1);
        assertTrue("handed to WeChat", org.robolectric.shadows.ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("sendReq")));
    }
}
