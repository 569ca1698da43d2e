/*
 * Drives the information tab of MainActivity under Robolectric against a stub server started for
 * each test, covering category tabs, the banner, the paged article list, the category screen, push
 * reloads and search. Each test calls openTab first: it taps the second bottom tab, waits until
 * the list has rows, and keeps the fragment's view in root, which tabBar, tabNames, clickTab and
 * drag all read. Gestures are synthesized as MotionEvent sequences sent to the refresh layout or
 * the category layout. Results are awaited with TestServer.waitFor because list and tab updates
 * appear only after server replies. pastDoubleClickGuard is called between back-to-back clicks so
 * the second is not dropped.
 */
package com.example.golden.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.golden.R;
import com.example.golden.TestServer;
import com.example.golden.ui.activity.MainActivity;
import com.example.golden.ui.fragment.InformationFragment;
import com.example.golden.ui.fragment.information.activity.NoVipInformationDetailsActivity;
import com.example.golden.ui.fragment.information.activity.TabClassActivity;
import com.example.golden.ui.fragment.information.activity.VipInformationDetailsActivity;
import com.example.golden.ui.fragment.information.bean.InformationItem;
import com.example.golden.ui.fragment.information.bean.InformationTabBean;
import com.example.golden.ui.fragment.newflsh.activity.SearchActivity;
import com.example.golden.ui.fragment.newflsh.bean.EnInformation;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.GoldenServer;

/** The 内参 tab of MainActivity: category tabs, banner, article list, category screen, push refresh, search. */
@RunWith(RobolectricTestRunner.class)
public class InformationFragmentTest {
    /**
     * The stub server for this test; tests add and remove rows in its tables to change what the
     * app loads next.
     */
    private GoldenServer server;
    /**
     * Set only by openTab, so tearDown destroys an activity only when a test opened one.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * The fragment's view, captured once the first page has loaded; helpers look up tab bar,
     * banner and refresh layout under it.
     */
    private View root;

    @Before
    public void setUp() {
        // Started before any activity is built, so the first requests the screens make reach this
        // server.
        server = TestServer.start();
        // Clears the click guards so the first tap a test makes is not swallowed as a repeat.
        pastDoubleClickGuard();
        // the media files the screens prepare (the news tab's sound, articles' audio) play 10 s here
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    /** Lets the posted work of the last clicks run (ButterKnife re-enables clicks through the main looper). */
    @After
    public void tearDown() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Null when the test never opened the tab.
        if (controller != null) controller.destroy();
    }

    /** Starts the app's main screen and taps its second tab (内参); waits for the first page of articles. */
    private void openTab() {
        // setup() takes the activity through create, start and resume, so the tab strip exists
        // before it is read.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The tab strip's first child holds one view per bottom tab; index 1 is the second tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.ctlMianTab)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        // Each part is checked in turn because the fragment may not be added yet, or its view not
        // inflated; the wait ends only once the first page has rows.
        TestServer.waitFor(() -> fragment() != null && fragment().getView() != null
                && fragment().getView().findViewById(R.id.lvInformationList) != null && list().getCount() > 0);
        // The loop below drains launches made while opening, so a later getNextStartedActivity
        // returns only what the test's own click started.
        root = fragment().getView();
        while (shadowOf(main).getNextStartedActivity() != null) ;
    }

    /**
     * Searches the fragment manager by type and returns null until the fragment is attached, which
     * the wait in openTab relies on.
     */
    private InformationFragment fragment() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof InformationFragment) return (InformationFragment) f;
        }
        return null;
    }

    /**
     * Looks the list up through the fragment each time rather than through root, so it works
     * inside openTab before root is set.
     */
    private ListView list() {
        return fragment().getView().findViewById(R.id.lvInformationList);
    }

    private RecyclerView tabBar() {
        return root.findViewById(R.id.mRecyclerViewTab);
    }

    private List<String> tabNames() {
        RecyclerView bar = tabBar();
        // Forces a layout pass 4000 px wide so every tab is bound as a child view; only bound
        // children are read below.
        bar.measure(0, 0);
        bar.layout(0, 0, 4000, 100);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            names.add(((TextView) bar.getChildAt(i).findViewById(R.id.tvTabName)).getText().toString());
        }
        return names;
    }

    private List<String> titles() {
        List<String> out = new ArrayList<>();
        // Each list item is an InformationItem; its title is what the filters and paging are
        // checked by.
        for (int i = 0; i < list().getCount(); i++) out.add(((InformationItem) list().getItemAtPosition(i)).getInformationTitle());
        return out;
    }

    private void clickTab(int position) {
        // Called only for its layout pass, so the child at position exists before it is clicked.
        tabNames();
        tabBar().getChildAt(position).performClick();
    }

    static void pastDoubleClickGuard() {
        // Static so tests in other classes can space their clicks the same way.
        TestServer.pastClickGuards();
    }

    /** A finger drag over the refresh layout: dy > 0 pulls down (refresh), dy < 0 pulls up (load more). */
    private void drag(float dy) {
        // The refresh layout's first child is a ScrollView holding the list.
        View refresh = root.findViewById(R.id.infoRefreshLayout);
        ScrollView content = (ScrollView) ((ViewGroup) refresh).getChildAt(0);
        // For a drag up the content is scrolled to its bottom so the refresh layout treats the
        // gesture as load-more; for a pull down it sits at the top so the gesture becomes a
        // refresh.
        content.scrollTo(0, dy < 0 ? content.getChildAt(0).getHeight() : 0);
        long t = SystemClock.uptimeMillis();
        // The gesture starts from the centre of the refresh layout.
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10 ms apart, each a tenth of dy further; for dy = -600 the finger goes to
        // y-60, y-120, up to y-600.
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        // The finger lifts at t+120 ms at the full distance, which ends the gesture and starts the
        // load.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    @Test
    public void tabsComeWithAllFirstAndATabFiltersTheListAndHidesTheBanner() {
        openTab();
        // Six tabs with 全部 first, and the first page of 全部 holds 10 articles.
        assertEquals(List.of("全部", "行情分析", "养殖技术", "政策解读", "疫病防控", "市场观察"), tabNames());
        assertEquals(10, list().getCount());
        TestServer.waitFor(() -> root.findViewById(R.id.carBanner).getVisibility() == View.VISIBLE);

        // Tab index 2 filters the list down to 4 articles, all titled with that category's prefix,
        // and hides the banner, which is shown only over 全部.
        clickTab(2);
        TestServer.waitFor(() -> list().getCount() == 4);
        for (String t : titles()) assertTrue(t, t.startsWith("母猪饲养要点"));
        assertEquals(View.GONE, root.findViewById(R.id.carBanner).getVisibility());
        // The adapter's list records selection per tab: index 2 selected, 全部 cleared.
        List<InformationTabBean> tabs = tabBarList();
        assertTrue(tabs.get(2).isSelect());
        assertFalse(tabs.get(0).isSelect());

        // Going back to 全部 restores the 10-row first page and the banner.
        clickTab(0);
        TestServer.waitFor(() -> list().getCount() == 10);
        assertEquals(View.VISIBLE, root.findViewById(R.id.carBanner).getVisibility());
    }

    /** The banner card showing this title (the banner pages are the CardBanner's ViewPager children). */
    private View bannerCard(String title) {
        // The banner's first child is its pager; each page is searched for a tvTitle with the
        // given text.
        ViewGroup pager = (ViewGroup) ((ViewGroup) root.findViewById(R.id.carBanner)).getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView tv = pager.getChildAt(i).findViewById(R.id.tvTitle);
            if (tv != null && title.contentEquals(tv.getText())) return pager.getChildAt(i);
        }
        // Fails the test outright when no page carries the title.
        throw new AssertionError("no banner card " + title);
    }

    @Test
    public void bannerCardOpensItsArticleOrItsLink() {
        // Logging in before openTab makes the loaded pages reflect this member.
        TestServer.login("13800000002");
        openTab();
        TestServer.waitFor(() -> root.findViewById(R.id.carBanner).getVisibility() == View.VISIBLE);

        // A card tied to an article opens the VIP details screen with that article's id as a
        // string extra.
        bannerCard("本周生猪行情深度解读").performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(VipInformationDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1", article.getStringExtra("id"));

        // Spaces this click from the last so the click guard lets it through.
        pastDoubleClickGuard();
        bannerCard("金猪数据官网").performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        // A card carrying a link opens it as an ACTION_VIEW intent rather than an article screen.
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.example.com/jinzhu", link.getDataString());
    }

    @Test
    public void listPagesByTenUntilTheEndAndARowOpensItsArticle() {
        TestServer.login("13800000001");
        openTab();
        // Each drag up loads one more page of 10: 10 becomes 20, then 23 when the last page holds
        // only 3.
        drag(-600);
        TestServer.waitFor(() -> list().getCount() == 20);
        drag(-600);
        TestServer.waitFor(() -> list().getCount() == 23);
        drag(-600);
        // A third drag is given a second of looper time; the count stays 23 because no page
        // follows the last.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("no page after the last", 23, list().getCount());
        // The newest issue stays first after paging, so new pages are added below.
        assertEquals("生猪行情周报（第1期）", titles().get(0));

        // a VIP article opens the teaser page for a normal member
        list().getAdapter().getView(0, null, list()).findViewById(R.id.llInformationView).performClick();
        // The member is not VIP, so the row opens the teaser screen, again with id "1".
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NoVipInformationDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("id"));
    }

    @Test
    public void pullToRefreshReloadsTabsAndFirstPageKeepingAllSelected() {
        openTab();
        // Loads page 2 so the refresh below has something to shrink.
        drag(-600);
        TestServer.waitFor(() -> list().getCount() == 20);
        // A pull down reloads tabs and the first page, leaving 10 rows, and leaves 全部 selected.
        drag(600);
        TestServer.waitFor(() -> list().getCount() == 10);
        assertTrue(tabBarList().get(0).isSelect());
    }

    @Test
    public void failedLoadMoreAndRefreshAreTakenAgainOnTheNextPull() {
        openTab();
        // With the server down, a load-more ends in the secerErro toast; the toast log is reset
        // first so an older toast cannot satisfy the wait.
        TestServer.down();
        ShadowToast.reset();
        drag(-600);
        TestServer.waitFor(() -> main.getString(R.string.secerErro).equals(ShadowToast.getTextOfLatestToast()));
        TestServer.up();
        // The next pull asks again for the page that failed, so the list reaches 20 rather than
        // skipping a page.
        drag(-600);
        TestServer.waitFor(() -> list().getCount() > 10);
        assertEquals("the page that failed comes next", 20, list().getCount());

        TestServer.down();
        // A failed refresh only dismisses its loading dialog; the pull after recovery brings back
        // the 10-row first page.
        drag(600);
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        TestServer.up();
        drag(600);
        TestServer.waitFor(() -> list().getCount() == 10);

        com.google.gson.JsonObject unreadable = new com.google.gson.JsonObject(); // the server fails on it: code 10000
        // An empty row in the articles table makes the server answer with code 10000, which the
        // app shows in its toast; once removed, the same page loads.
        server.table("informations").add(unreadable);
        drag(-600);
        TestServer.waitFor(() -> ShadowToast.showedToast("连接服务器异常,错误码code：10000"));
        server.table("informations").remove(unreadable);
        drag(-600);
        TestServer.waitFor(() -> list().getCount() == 20);
        TestServer.network(main, false); // page 3 with no network: the list's fail layout offers a reload
        drag(-600);
        TestServer.network(main, true);
        // After the failed page-3 load, the fail layout's restart button reloads from the first
        // page, leaving 10 rows.
        root.findViewById(R.id.networkView).findViewById(R.id.network_layout_restart).performClick();
        // Lets the restart's request and its reply finish before the count is read.
        TestServer.settle();
        assertEquals("the reload is the first page again", 10, list().getCount());
    }

    /** A touch on a chip of the category screen: a tap, or a long press dragged onto another chip. */
    private void touchChip(View layout, View chip, View dropOn) {
        long t = SystemClock.uptimeMillis();
        // Chip coordinates are taken in the layout's own space, so the events are dispatched to
        // the layout, not the chip.
        float x = chip.getLeft() + chip.getWidth() / 2f, y = chip.getTop() + chip.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (dropOn != null) {
            // A second of looper time lets the long press fire before the finger moves.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            x = dropOn.getLeft() + dropOn.getWidth() / 2f;
            y = dropOn.getTop() + dropOn.getHeight() / 2f;
            // One move jumps straight to the centre of the target chip at t+1100 ms; the release
            // at t+1200 ms drops the chip there.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // With no target the finger lifts where it went down, which is a tap.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, x, y, 0));
        // Runs work the release posted, such as the screen finishing or the new order being sent.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private TabClassActivity openCategories() {
        // The right-hand menu button launches the category screen.
        root.findViewById(R.id.llRightMenu).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TabClassActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the captured intent so the category screen gets the same extras the fragment
        // sent.
        return Robolectric.buildActivity(TabClassActivity.class, intent).setup().get();
    }

    @Test
    public void categoryScreenSelectsATabAndKeepsAReorderForTheUser() {
        TestServer.login("13800000001");
        openTab();
        TabClassActivity categories = openCategories();
        ViewGroup chips = categories.findViewById(R.id.drag_flowLayout);
        // One chip per tab, 全部 included, so six in all.
        assertEquals(6, chips.getChildCount());
        // A tap on chip 3 closes the category screen and makes the fragment select tab 3 and load
        // its articles.
        touchChip(chips, chips.getChildAt(3), null);
        assertTrue(categories.isFinishing());
        // the banner, shown over 全部, goes once it reloads for the chosen category
        TestServer.waitFor(() -> list().getCount() == 3 && root.findViewById(R.id.carBanner).getVisibility() == View.GONE);
        for (String t : titles()) assertTrue(t, t.startsWith("生猪产业政策解读"));
        assertTrue(tabBarList().get(3).isSelect());

        categories = openCategories();
        chips = categories.findViewById(R.id.drag_flowLayout);
        // Long-pressing the last chip and dropping it on chip 1 moves it to second place, behind
        // 全部.
        touchChip(chips, chips.getChildAt(5), chips.getChildAt(1));
        List<String> order = List.of("全部", "市场观察", "行情分析", "养殖技术", "政策解读", "疫病防控");
        TestServer.waitFor(() -> tabNames().equals(order));
        // The server gets one saved order for this user: the five category ids without 全部, the
        // moved id 5 now first.
        TestServer.waitFor(() -> server.table("classifySorts").size() == 1
                && server.table("classifySorts").get(0).getAsJsonObject().get("ids").toString().equals("[\"5\",\"1\",\"2\",\"3\",\"4\"]"));

        // A refresh reloads tabs from the server and keeps the chosen category selected, so the
        // saved order must come back from the server.
        drag(600);
        TestServer.waitFor(() -> list().getCount() == 3);
        assertEquals("kept by the server for this user", order, tabNames());
    }

    @Test
    public void pushEventReloadsTabsAndList() {
        openTab();
        // A new category id 6 and an article in it are added before the push, so only a reload can
        // show them.
        server.table("informationClassifies").add(com.google.gson.JsonParser.parseString("{\"id\":6,\"name\":\"种猪育种\",\"sort\":6}"));
        server.table("informations").add(com.google.gson.JsonParser.parseString(
                "{\"id\":\"24\",\"informationClassifyId\":6,\"informationTitle\":\"种猪选育新进展\",\"publishTime\":\"2024-07-01 08:00:00\",\"readPermission\":1}"));
        // Posting an EnInformation on the default EventBus makes the fragment reload tabs and
        // list; the new article, the newest, comes first.
        EventBus.getDefault().post(new EnInformation(0));
        TestServer.waitFor(() -> tabNames().contains("种猪育种") && titles().get(0).equals("种猪选育新进展"));
    }

    @Test
    public void searchOpensWithTheCurrentCategory() {
        openTab();
        // Tab index 4 is category id 4, since 全部 takes index 0 and ids 1 to 5 follow in order.
        clickTab(4);
        root.findViewById(R.id.llSearch).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen gets the selected category id under informationClassifyId.
        assertEquals(4, search.getIntExtra("informationClassifyId", 0));
    }

    @SuppressWarnings("unchecked")
    private List<InformationTabBean> tabBarList() {
        // The list the tab adapter holds, read for each tab's select flag.
        return ((com.example.golden.ui.fragment.information.adapter.InformationTabAdapter) tabBar().getAdapter()).getList();
    }
}
