/*
 * Tests of the My tab itself: user panel, VIP state, collection counts, marquee, and refresh after
 * an EnUserInfo event. The static helpers here append JSON rows to the stub server's tables, and
 * MyScreensTest imports them for its own seeding.
 */
package com.example.golden.my;

import static com.example.golden.my.My.*;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.example.golden.R;
import com.example.golden.TestServer;
import com.example.golden.ui.fragment.newflsh.bean.EnUserInfo;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    @Before
    public void setUp() {
        fresh();
    }

    /**
     * The new row's id is the table size plus one, so rows added to an empty table get ids 1, 2, 3
     * in order; tests pass type 2 with flash ids and 1 with article ids.
     */
    static void collect(String userId, int type, String srcId) {
        server.table("enshrines").add(JsonParser.parseString("{\"id\":\"" + (server.table("enshrines").size() + 1) + "\",\"userId\":\"" + userId
                + "\",\"srcId\":\"" + srcId + "\",\"enshrineType\":" + type + "}"));
    }

    /**
     * Only double quotes in html are escaped, so an img tag's src stays inside the JSON string;
     * publishTime is built as 2024-06-0 followed by the id, so id 1 gives 2024-06-01.
     */
    static void flash(String id, String html, int readPermission) {
        server.table("newsFlashes").add(JsonParser.parseString("{\"id\":\"" + id + "\",\"newsContent\":\"" + html.replace("\"", "\\\"")
                + "\",\"expository\":\"摘要\",\"publishTime\":\"2024-06-0" + id + " 08:00:00\",\"readPermission\":" + readPermission + "}"));
    }

    static void article(String id, String title, int readPermission) {
        server.table("informations").add(JsonParser.parseString("{\"id\":\"" + id + "\",\"informationTitle\":\"" + title
                + "\",\"expository\":\"摘要\",\"publishTime\":\"2024-06-01 08:00:00\",\"readPermission\":" + readPermission + "}"));
    }

    @Test
    public void overviewShowsUserVipPanelCountsMarqueeAndRefreshesOnEvent() {
        TestServer.login("13800000003");
        flash("1", "<p>一</p>", 0);
        flash("2", "<p>二</p>", 0);
        article("5", "文章", 1);
        collect("3", 2, "1");
        collect("3", 2, "2");
        collect("3", 1, "5");
        collect("1", 2, "1");
        View my = openMyTab(null);

        assertEquals("王主播", text(my, R.id.tvUserName));
        assertEquals("13800000003", text(my, R.id.tvUserMoblie));
        assertEquals(View.VISIBLE, my.findViewById(R.id.rlvipView).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.rlNovipView).getVisibility());
        assertEquals("有效期至:" + LocalDate.now().plusDays(365), text(my, R.id.tvVipTime));
        // User 3 collected two flashes and one article, so the counts must read 2 and 1; user 1's
        // collection of flash 1 must not be counted.
        TestServer.waitFor(() -> text(my, R.id.tvCollectionNewsFlashNum).equals("2"));
        assertEquals("1", text(my, R.id.tvCollectionInformationNum));
        assertEquals("0", text(my, R.id.tvMyInformation));
        TestServer.waitFor(() -> find(my.findViewById(R.id.marqueeView), "端午节猪价专题") != null);

        user("3").addProperty("nickName", "");
        EventBus.getDefault().post(new EnUserInfo(0));
        // With the nickname blanked and the event posted, the tab shows 0003, the last four digits
        // of 13800000003.
        TestServer.waitFor(() -> text(my, R.id.tvUserName).equals("0003"));
    }

    @Test
    public void vipStateFollowsTheStoredExpiry() {
        TestServer.login("13800000003");
        // An expiry of today must show the non-VIP panel; afterwards the stored user must read
        // memberGrade 1 and vipSurplusDay 0.
        user("3").addProperty("vipExpire", LocalDate.now().toString());
        View my = openMyTab(null);
        TestServer.waitFor(() -> my.findViewById(R.id.rlNovipView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, my.findViewById(R.id.rlvipView).getVisibility());
        assertEquals(1, user("3").get("memberGrade").getAsInt());
        assertEquals(0, user("3").get("vipSurplusDay").getAsInt());
    }
}
