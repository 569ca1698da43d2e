/*
 * Checks how agents pick a room from the VIP-live tab and how SelectLiveActivity lists, searches
 * and opens rooms in its two modes, start (type 0) and join (type 1). The select helper logs in,
 * opens the activity and waits until its grid has rooms. click then finds a room by id among the
 * grid's items and taps its position. Start mode checks with the server whether another anchor is
 * on air, so some outcomes are awaited rather than read at once.
 */
package com.example.golden.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.TestServer;
import com.example.golden.ui.activity.MainActivity;
import com.example.golden.ui.fragment.live.activity.SelectLiveActivity;
import com.example.golden.ui.fragment.live.activity.StartLiveActivity;
import com.example.golden.ui.fragment.live.bean.LiveListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The VIP-live tab of agents and SelectLiveActivity: choosing a room to start (own rooms only, one anchor on air) or to join. */
@RunWith(RobolectricTestRunner.class)
public class VipLiveTest {

    @Before
    public void setUp() {
        LiveKit.reset();
        // Each test starts with user row 3 at type 3; the start-button and start-mode checks
        // depend on it.
        LiveKit.row("users", 3).addProperty("type", 3); // the anchor type the start button asks for
    }

    private SelectLiveActivity select(String phone, int type) {
        TestServer.login(phone);
        SelectLiveActivity a = Robolectric.buildActivity(SelectLiveActivity.class, new Intent().putExtra("type", type)).setup().get();
        GridView grid = a.findViewById(R.id.gvLive);
        TestServer.waitFor(() -> grid.getAdapter().getCount() > 0);
        // Waiting for the first items is not enough: settling lets the second request finish too,
        // so the grid is not refilled while the test reads it.
        TestServer.settle(); // the list is asked for twice at open (initView, onResume)
        return a;
    }

    /**
     * Compares each item's id with roomId and taps every match; an id missing from the grid taps
     * nothing.
     */
    private static void click(SelectLiveActivity a, int roomId) {
        GridView grid = a.findViewById(R.id.gvLive);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((LiveListBean.DataDto) grid.getAdapter().getItem(i)).id == roomId) grid.performItemClick(null, i, i);
        }
    }

    @Test
    public void agentTabOffersStartAndJoin() {
        TestServer.login("13800000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.ctlMianTab)).getChildAt(0)).getChildAt(2).performClick();
        LiveKit.seconds(1);
        while (LiveKit.next(main) != null) ;
        View start = main.findViewById(R.id.llStartLive);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        Intent i = LiveKit.next(main);
        assertEquals(SelectLiveActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(0, i.getIntExtra("type", -1));
        LiveKit.seconds(1); // ButterKnife takes one click per frame
        main.findViewById(R.id.llAddLive).performClick();
        assertEquals(1, LiveKit.next(main).getIntExtra("type", -1));
    }

    @Test
    public void startModeOpensOnlyOwnRoomsAndNotWhileAnotherAnchorIsOnAir() {
        SelectLiveActivity a = select("13800000003", 0);
        assertEquals("开始直播", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        GridView grid = a.findViewById(R.id.gvLive);
        assertEquals(5, grid.getAdapter().getCount()); // rooms not ended, own first
        // The first item belongs to user 3, in line with own rooms coming first.
        assertEquals("3", ((LiveListBean.DataDto) grid.getAdapter().getItem(0)).userId);

        // Room 4 belongs to another anchor: the refusal shows at once as a toast and no activity
        // starts.
        click(a, 4); // another anchor's room
        assertEquals("暂无开播权限", ShadowToast.getTextOfLatestToast());
        assertNull(LiveKit.next(a));

        // Giving room 2 another anchorId makes the server report someone else on air; that answer
        // comes asynchronously, so the toast is awaited.
        LiveKit.row("liveRooms", 2).addProperty("anchorId", "9");
        click(a, 2);
        TestServer.waitFor(() -> "其他主播正在开播".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(LiveKit.next(a));

        // Room 3 passes both checks and opens StartLiveActivity with the room id and the same type
        // 0.
        click(a, 3);
        Intent[] opened = new Intent[1];
        TestServer.waitFor(() -> (opened[0] = LiveKit.next(a)) != null);
        assertEquals(StartLiveActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(3, opened[0].getIntExtra("id", 0));
        assertEquals(0, opened[0].getIntExtra("type", -1));
    }

    @Test
    public void laterPagesAreSearchedAndComingBackShowsEachRoomOnce() {
        // Eight copies of room 1, with ids 20 to 27, join the three rooms on air: eleven in all,
        // one more than a first page of ten.
        for (int i = 0; i < 8; i++) { // eleven rooms on air
            com.google.gson.JsonObject room = LiveKit.row("liveRooms", 1).deepCopy();
            room.addProperty("id", 20 + i);
            LiveKit.server.table("liveRooms").add(room);
        }
        TestServer.login("13800000002");
        ActivityController<SelectLiveActivity> c = Robolectric.buildActivity(SelectLiveActivity.class, new Intent().putExtra("type", 1)).setup();
        GridView grid = c.get().findViewById(R.id.gvLive);
        TestServer.waitFor(() -> grid.getAdapter().getCount() == 10);
        TestServer.settle();
        // Position 9 is the last row of the first page; with it on screen, the pull-up drag loads
        // the second page and the count becomes 11.
        grid.setSelection(9); // down to the last room, then pull up
        LiveKit.seconds(1);
        LiveKit.drag(c.get().findViewById(R.id.refreshLayout), -900);
        TestServer.waitFor(() -> grid.getAdapter().getCount() == 11);
        EditText search = c.get().findViewById(R.id.etSearchContent);
        search.setText("防疫"); // the room of the second page is searched too
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.waitFor(() -> grid.getAdapter().getCount() == 1);
        // Restarting the lifecycle, as on return from a room, reloads from the first page, giving
        // 10 again rather than 11 or a list with rooms repeated.
        c.pause().stop().restart().start().resume(); // back from a room: the list starts again from its first page
        TestServer.settle();
        assertEquals(10, grid.getAdapter().getCount());
    }

    @Test
    public void joinModeListsRoomsOnAirAndFiltersByTitle() {
        SelectLiveActivity a = select("13800000002", 1);
        GridView grid = a.findViewById(R.id.gvLive);
        // Join mode lists the three rooms on air, and the first cell shows its state label.
        assertEquals(3, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.tv_state).getVisibility());

        EditText search = a.findViewById(R.id.etSearchContent);
        search.setText("猪");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.waitFor(() -> grid.getAdapter().getCount() == 1);
        assertEquals(1, grid.getCount()); // the grid is told of the result, not left invalid
        // An empty search term is sent too and restores all three rooms, so clearing the field
        // must not be ignored.
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // a cleared search brings every room back
        TestServer.waitFor(() -> grid.getAdapter().getCount() == 3);
        search.setText("猪");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestServer.waitFor(() -> grid.getAdapter().getCount() == 1);
        // After filtering, room 1 is the only match; join mode opens it with type 1.
        click(a, 1);
        Intent i = LiveKit.next(a);
        assertEquals(1, i.getIntExtra("id", 0));
        assertEquals(1, i.getIntExtra("type", -1));
    }
}
