/*
 * Robolectric tests of search from the news-flash tab. One test checks the keyword history shown
 * by SearchActivity: it keeps the newest 20, survives pause and resume through stored preferences,
 * and can be cleared. The other builds SearchDetailsActivity directly with a title extra, after
 * leaving exactly one article on the server. It checks that results mix flashes and articles
 * newest first, page by 10, and open the matching detail screen. Searches typed in SearchActivity
 * are seen only through the intent they start.
 */
package com.example.golden.news;

import static com.example.golden.news.News.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.view.ViewGroup;

import com.example.golden.R;
import com.example.golden.TestServer;
import com.example.golden.tools.GlobalTools;
import com.example.golden.ui.fragment.information.activity.VipInformationDetailsActivity;
import com.example.golden.ui.fragment.newflsh.activity.NewsFlashDetailsActivity;
import com.example.golden.ui.fragment.newflsh.activity.SearchActivity;
import com.example.golden.ui.fragment.newflsh.activity.SearchDetailsActivity;
import com.example.golden.ui.fragment.newflsh.bean.SearchBean;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import stubserver.GoldenServer;

/** Search from the 快讯 tab: the keyword history, results over flashes and articles, paging, opening a result. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    GoldenServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    static String label(SearchActivity a, int i) {
        // The history words are the direct children of lvSeacrData, newest first.
        return ((TextView) ((ViewGroup) a.findViewById(R.id.lvSeacrData)).getChildAt(i)).getText().toString();
    }

    static Intent search(SearchActivity a, String word) {
        EditText box = a.findViewById(R.id.etSearchContent);
        box.setText(word);
        // Pressing the IME search action runs the search, and next() returns the intent of the
        // results screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return next(a);
    }

    @Test
    public void historyKeepsTheNewest20AndIsCleared() {
        com.example.golden.ui.fragment.NewsFlashFragment tab = openTab();
        tap(tab.getView().findViewById(R.id.llSearch));
        assertEquals(SearchActivity.class.getName(), next(tab.getActivity()).getComponent().getClassName());
        ArrayList<String> old = new ArrayList<>();
        // Twenty stored words, k0 to k19, are saved under the keys the search page reads, which
        // fills the history to its limit.
        for (int i = 0; i < 20; i++) old.add("k" + i);
        SearchBean stored = new SearchBean();
        stored.setSearchList(old);
        GlobalTools.getInstance().saveObject(app(), "keySearch", "spSearch", stored);

        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity a = c.get();
        // k19 is the last word in the stored list, and it is shown first.
        assertEquals("k19", label(a, 0));
        Intent results = search(a, "猪价");
        assertEquals(SearchDetailsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("猪价", results.getStringExtra("title"));
        // Pausing and resuming makes the page show the history again from storage. The new word
        // comes first and k0, the oldest, is dropped, which still leaves 20.
        c.pause().resume();
        ViewGroup labels = a.findViewById(R.id.lvSeacrData);
        assertEquals(20, labels.getChildCount());
        assertEquals("猪价", label(a, 0));
        assertEquals("k1", label(a, 19)); // the oldest one went

        // Child 1 is k19, just after the new word, and tapping it starts a search for that word.
        labels.getChildAt(1).performClick();
        assertEquals("k19", next(a).getStringExtra("title"));

        // Clearing hides the history block and removes the stored object.
        a.findViewById(R.id.tvDelSearchLssu).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.llSearchLssu).getVisibility());
        assertNull(GlobalTools.getInstance().readObject(app(), "keySearch", "spSearch"));
        // After clearing, one new search gives a history that holds exactly that word.
        search(a, "生猪");
        c.pause().resume();
        assertEquals(View.VISIBLE, a.findViewById(R.id.llSearchLssu).getVisibility());
        assertEquals(View.VISIBLE, labels.getVisibility());
        assertEquals("生猪", label(a, 0));
        assertEquals("the cleared words stay cleared", 1, labels.getChildCount());
    }

    @Test
    public void resultsOverFlashesAndArticlesPagedAndOpened() {
        JsonObject article = new JsonObject();
        article.addProperty("id", "a1");
        article.addProperty("informationTitle", "猪周期研判：下半年猪价展望");
        article.addProperty("coverUrl", "");
        article.addProperty("expository", "产能去化进入尾声");
        article.addProperty("publishTime", "2024-05-22 08:00:00");
        article.addProperty("readPermission", 0);
        // Empties the informations table so that the article added next is the only one the search
        // can find.
        for (com.google.gson.JsonArray infos = server.table("informations"); infos.size() > 0; ) infos.remove(0); // this article alone
        server.table("informations").add(article);
        TestServer.login("13800000001");

        Intent intent = new Intent(app(), SearchDetailsActivity.class).putExtra("title", "猪");
        SearchDetailsActivity a = Robolectric.buildActivity(SearchDetailsActivity.class, intent).setup().get();
        ListView results = a.findViewById(R.id.lvPurchaseList);
        // The first page holds 10 of the 13 matches.
        TestServer.waitFor(() -> results.getCount() == 10);
        // 12 flashes and 1 article name 猪, newest first
        View first = results.getAdapter().getView(0, null, results);
        // The article has the newest publish time, so it heads the list before the flashes.
        assertEquals("猪周期研判：下半年猪价展望", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(((TextView) results.getAdapter().getView(1, null, results).findViewById(R.id.tvTitle)).getText().toString().contains("生猪出栏均重"));

        // Load more brings in the remaining 3 matches: 10 + 3 = 13.
        pull(a.findViewById(R.id.refreshLayout), false);
        TestServer.waitFor(() -> results.getCount() == 13);

        // Row 1 is a flash and opens its detail page. The article row opens the information page
        // with its id a1.
        tap(results.getAdapter().getView(1, null, results));
        Intent flash = next(a);
        assertEquals(NewsFlashDetailsActivity.class.getName(), flash.getComponent().getClassName());
        tap(first);
        Intent info = next(a);
        assertEquals(VipInformationDetailsActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("a1", info.getStringExtra("id"));
    }
}
