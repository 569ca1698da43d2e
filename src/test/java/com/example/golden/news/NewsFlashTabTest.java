/*
 * Robolectric tests of the news-flash tab in MainActivity, each run against a freshly started stub
 * server. They cover the clock and the timeline with its pinned list and paging, image taps, and a
 * reload pushed over EventBus. They also cover the pig-price chart, its province picker and
 * full-screen page, and how styled bluefont tags become text spans. Several tests add or remove
 * rows in the server tables before or after opening the tab, and then wait for the lists or chart
 * to reflect them. Private fields of the fragment and the stub server are reached by reflection
 * where there is no other view of them.
 */
package com.example.golden.news;

import static com.example.golden.news.News.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.TestServer;
import com.example.golden.ui.activity.ImageLookActivity;
import com.example.golden.ui.fragment.NewsFlashFragment;
import com.example.golden.ui.fragment.newflsh.activity.FullQxtActivity;
import com.example.golden.ui.fragment.newflsh.bean.EnNewsFlash;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.GoldenServer;

/** The 快讯 tab in MainActivity: clock, timeline and its pages, images, push refresh, the pig-price chart. */
@RunWith(RobolectricTestRunner.class)
public class NewsFlashTabTest {
    GoldenServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Counts the entries of the first data set, and returns 0 while the chart has no data. This
     * lets it be polled before loading ends.
     */
    static int points(LineChart chart) {
        return chart.getData() == null ? 0 : chart.getData().getDataSetByIndex(0).getEntryCount();
    }

    /** The last price of a seeded province ("0" = 全国). */
    String lastPrice(String provinceId) {
        // Each seeded province carries a prices array; its last element is the price shown as
        // today's.
        JsonArray prices = GoldenServer.find(server.table("provinces"), "id", provinceId).getAsJsonArray("prices");
        return prices.get(prices.size() - 1).getAsString();
    }

    @Test
    public void clockAndTimelinePagedToTheEnd() {
        NewsFlashFragment tab = openTab();
        // Only the HH:mm:ss shape of the clock is checked, because its value keeps changing.
        assertTrue(text(tab.getView(), R.id.tvSysyemTime).matches("\\d\\d:\\d\\d:\\d\\d"));
        ListView top = list(tab, R.id.clvTopNewsFlash), timeline = list(tab, R.id.clvTimeNewsFlash);
        // page 1: the 2 pinned flashes go on top, the other 8 into the timeline; the VIP one has the badge
        assertEquals(2, top.getCount());
        assertEquals(8, timeline.getCount());
        // Row 2 is the VIP flash, and its text starts with an ImageSpan badge that the free flash
        // in row 0 lacks.
        assertTrue(((Spanned) ((TextView) row(timeline, 2).findViewById(R.id.tvAxisContent)).getText()).getSpans(0, 1, ImageSpan.class).length > 0);
        assertTrue(text(row(timeline, 2), R.id.tvAxisContent).contains("生猪出栏计划"));
        assertEquals(0, ((Spanned) ((TextView) row(timeline, 0).findViewById(R.id.tvAxisContent)).getText()).getSpans(0, 1, ImageSpan.class).length);

        View refresh = tab.getView().findViewById(R.id.infoRefreshLayout);
        // Scrolls everything to the end and drags up, which asks for page 2. The timeline grows
        // from 8 to 12 rows, so page 2 held 4 flashes.
        pull(refresh, false);
        TestServer.waitFor(() -> timeline.getCount() == 12);
        // 4 < 10 was the last page: older flashes added now are not asked for by another pull
        for (int i = 0; i < 10; i++) {
            JsonObject f = new JsonObject();
            f.addProperty("id", "old" + i);
            f.addProperty("newsContent", "<p>旧快讯" + i + "</p>");
            // The publish times differ only in the final second digit, 0 to 9, one per added
            // flash.
            f.addProperty("publishTime", "2024-01-01 08:00:0" + i);
            f.addProperty("isTop", 0);
            f.addProperty("readPermission", 0);
            server.table("newsFlashes").add(f);
        }
        pull(refresh, false);
        // settle() is used instead of a waitFor, because the expected outcome is that nothing
        // changes: the count stays at 12.
        TestServer.settle();
        assertEquals(12, timeline.getCount());

        // Pulling down reloads page 1, which brings the timeline back to 8 rows under the same 2
        // pinned flashes.
        pull(refresh, true);
        TestServer.waitFor(() -> timeline.getCount() == 8);
        assertEquals(2, top.getCount());
    }

    @Test
    public void pinnedFlashesStayOverAnEmptyLastPage() {
        // Removes ids 11 to 14 before the tab opens, so its first load already sees the smaller
        // table.
        for (int i = 11; i <= 14; i++) server.table("newsFlashes").remove(GoldenServer.find(server.table("newsFlashes"), "id", "" + i));
        NewsFlashFragment tab = openTab();
        ListView timeline = list(tab, R.id.clvTimeNewsFlash);
        // 10 flashes fill page 1 (2 pinned); page 2 comes back empty and the pinned ones stay shown
        pull(tab.getView().findViewById(R.id.infoRefreshLayout), false);
        TestServer.settle();
        assertEquals(8, timeline.getCount());
        assertEquals(2, list(tab, R.id.clvTopNewsFlash).getCount());
        // The pinned block stays visible even though the load-more answer was empty.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.llTopNewsFlsh).getVisibility());
    }

    @Test
    public void imageOfAFlashOpensTheImageViewer() {
        NewsFlashFragment tab = openTab();
        GridView images = row(list(tab, R.id.clvTimeNewsFlash), 1).findViewById(R.id.cgvImage);
        assertEquals(View.VISIBLE, images.getVisibility());
        // A real item view is passed so the click reaches the grid's listener with view, position
        // 0 and id 0.
        images.performItemClick(images.getAdapter().getView(0, null, images), 0, 0);
        Intent viewer = next(tab.getActivity());
        assertEquals(ImageLookActivity.class.getName(), viewer.getComponent().getClassName());
        // The first image is passed as thisNum 1, so the index handed to the viewer is one-based.
        assertEquals(1, viewer.getIntExtra("thisNum", 0));
        assertTrue(viewer.getStringArrayListExtra("dataList").get(0).endsWith("/img/flash-henan.png"));
    }

    @Test
    public void pushEventReloadsFirstPageAndPlaysTheAlert() throws Exception {
        NewsFlashFragment tab = openTab();
        ListView timeline = list(tab, R.id.clvTimeNewsFlash);
        pull(tab.getView().findViewById(R.id.infoRefreshLayout), false);
        TestServer.waitFor(() -> timeline.getCount() == 12);
        JsonObject f = new JsonObject();
        f.addProperty("id", "99");
        f.addProperty("newsContent", "<p>突发：生猪期货午后涨停</p>");
        f.addProperty("publishTime", "2024-05-21 10:00:00");
        f.addProperty("isTop", 0);
        f.addProperty("readPermission", 0);
        server.table("newsFlashes").add(f);

        // Posting EnNewsFlash(0) on the default EventBus makes the tab reload page 1. The paged-in
        // rows drop from 12 to 8, and the new flash comes first.
        EventBus.getDefault().post(new EnNewsFlash(0));
        TestServer.waitFor(() -> timeline.getCount() == 8 && text(row(timeline, 0), R.id.tvAxisContent).contains("午后涨停"));
        // player is private, so it is read by reflection to check that the alert sound is playing.
        java.lang.reflect.Field player = NewsFlashFragment.class.getDeclaredField("player");
        player.setAccessible(true);
        assertTrue(((MediaPlayer) player.get(tab)).isPlaying());
    }

    @Test
    public void pigPricesNationalFirstThenPickedProvince() {
        NewsFlashFragment tab = openTab();
        View v = tab.getView();
        LineChart chart = v.findViewById(R.id.lcNewsFlashView);
        TestServer.waitFor(() -> points(chart) > 0);
        // no dates sent: the server answers the last 7 days
        assertEquals("全国", text(v, R.id.tvSelcetCity));
        // Seven points match the server's default range of seven days.
        assertEquals(7, points(chart));
        assertEquals("今日猪价：￥" + lastPrice("0") + "元/公斤", text(v, R.id.tvTodayPigPrice));

        tap(v.findViewById(R.id.tvSelcetCity));
        // The province picker is a DialogFragment in the fragment's child manager, not in the
        // activity's manager.
        ListView provinces = dialog(tab.getChildFragmentManager()).findViewById(R.id.lvProvince);
        assertEquals(5, provinces.getCount());
        assertEquals("全国", text(provinces.getAdapter().getView(0, null, provinces), R.id.tvProvinceName));
        assertEquals("河南", text(provinces.getAdapter().getView(1, null, provinces), R.id.tvProvinceName));
        // Position 1 is 河南, so the price label must then match the last price of province 41.
        provinces.performItemClick(provinces.getAdapter().getView(1, null, provinces), 1, 1);
        TestServer.waitFor(() -> text(v, R.id.tvTodayPigPrice).equals("今日猪价：￥" + lastPrice("41") + "元/公斤"));
        assertEquals("河南", text(v, R.id.tvSelcetCity));
        assertEquals(7, points(chart));
        assertEquals(View.GONE, provinces.getAdapter().getView(0, null, provinces).findViewById(R.id.ivSelcet).getVisibility()); // 全国 no longer ticked
    }

    @Test
    public void draggingToTheLeftEdgeLoadsThirtyMoreDays() {
        NewsFlashFragment tab = openTab();
        LineChart chart = tab.getView().findViewById(R.id.lcNewsFlashView);
        TestServer.waitFor(() -> points(chart) == 7);
        // The chart is given a size first, so the touch coordinates fall inside it.
        chart.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 480, 300);
        // Dragging 120 px to the right reaches the left edge and loads older days: 7 + 30 = 37
        // points.
        drag(chart, 100, 150, 120, 0);
        TestServer.waitFor(() -> points(chart) == 37);
    }

    @Test
    public void fullScreenChartWithItsOwnProvincePicker() {
        NewsFlashFragment tab = openTab();
        LineChart tabChart = tab.getView().findViewById(R.id.lcNewsFlashView);
        TestServer.waitFor(() -> points(tabChart) == 7);
        tap(tab.getView().findViewById(R.id.ivQuanPingQx));
        Intent intent = next(tab.getActivity());
        assertEquals(FullQxtActivity.class.getName(), intent.getComponent().getClassName());

        // The full-screen page is built from the intent the tab started, and it also starts with
        // the national 7 points.
        FullQxtActivity full = Robolectric.buildActivity(FullQxtActivity.class, intent).setup().get();
        LineChart chart = full.findViewById(R.id.lcNewsFlashView);
        assertEquals(7, points(chart));
        assertEquals("全国", text(full.getWindow().getDecorView(), R.id.tvSelcetCity));

        chart.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 800, 400);
        // The same left-edge drag on this 800x400 chart also loads 30 more days.
        drag(chart, 100, 200, 150, 0);
        TestServer.waitFor(() -> points(chart) == 37);

        tap(full.findViewById(R.id.tvSelcetCity));
        ListView provinces = dialog(full.getSupportFragmentManager()).findViewById(R.id.lvProvince);
        // Position 2 is 山东, province 37. Picking it brings the chart back to 7 points, even after
        // the 37-point drag.
        provinces.performItemClick(provinces.getAdapter().getView(2, null, provinces), 2, 2);
        TestServer.waitFor(() -> points(chart) == 7);
        assertEquals("山东", text(full.getWindow().getDecorView(), R.id.tvSelcetCity));
        assertEquals(View.GONE, provinces.getAdapter().getView(0, null, provinces).findViewById(R.id.ivSelcet).getVisibility()); // 全国 no longer ticked
        assertEquals("今日猪价：￥" + lastPrice("37") + "元/公斤", text(full.getWindow().getDecorView(), R.id.tvTodayPigPrice));

        // Tapping llClose finishes the activity.
        tap(full.findViewById(R.id.llClose));
        assertTrue(full.isFinishing());
    }

    @Test
    public void bluefontTagsOfAVipFlashKeepTheSpansTheyCanSet() {
        JsonObject f = new JsonObject();
        f.addProperty("id", "98");
        // Four bluefont tags: colour and size, colour only, a fractional size, and a three-digit
        // colour with a size.
        f.addProperty("newsContent", "<p><bluefont color=\"#ff0000\" size=\"20px\">涨价</bluefont><bluefont color=\"#0000ff\">无字号</bluefont>"
                + "<bluefont size=\"14.5px\">小数</bluefont><bluefont color=\"#fff\" size=\"16px\">短色</bluefont></p>");
        // A future publish time puts this flash first in the timeline, so row 0 can be read.
        f.addProperty("publishTime", "2099-01-01 08:00:00");
        f.addProperty("isTop", 0);
        f.addProperty("readPermission", 2);
        server.table("newsFlashes").add(f);

        Spanned content = (Spanned) ((TextView) row(list(openTab(), R.id.clvTimeNewsFlash), 0).findViewById(R.id.tvAxisContent)).getText();
        assertTrue(content.toString().contains("涨价无字号小数短色"));
        int up = content.toString().indexOf("涨价"), shortColour = content.toString().indexOf("短色");
        // The colour #ff0000 comes out as Color.RED, and 20px comes out as an AbsoluteSizeSpan of
        // 20.
        assertEquals(Color.RED, content.getSpans(up, up + 2, ForegroundColorSpan.class)[0].getForegroundColor());
        assertEquals(20, content.getSpans(up, up + 2, AbsoluteSizeSpan.class)[0].getSize());
        // The short colour #fff leaves no colour span, while its 16px size still gives a size span
        // of 16.
        assertEquals(0, content.getSpans(shortColour, shortColour + 2, ForegroundColorSpan.class).length);
        assertEquals(16, content.getSpans(shortColour, shortColour + 2, AbsoluteSizeSpan.class)[0].getSize());
    }

    static boolean shows(View v, String text) {
        // A depth-first search for a TextView anywhere under v whose text equals the given text
        // exactly.
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pullEndsWhenTheServerAnswersWithoutData() throws Exception {
        NewsFlashFragment tab = openTab();
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        // The stub's private routes map is reached by reflection. Replacing the flash-page route
        // makes every page request count itself and answer with an empty body.
        java.lang.reflect.Field routes = GoldenServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        ((java.util.Map<String, GoldenServer.Handler>) routes.get(server)).put("news-flash/findPageNewsFlash", r -> {
            asked.incrementAndGet();
            return "";
        });
        View refresh = tab.getView().findViewById(R.id.infoRefreshLayout);
        pull(refresh, true);
        // One request plus the header back at its pull-down idle text means the refresh ended even
        // though no data came back.
        TestServer.waitFor(() -> asked.get() == 1 && shows(refresh, "下拉可以刷新"));
    }
}
