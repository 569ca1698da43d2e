package com.example.golden.live;

import static com.example.golden.live.LiveKit.fragment;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.golden.R;
import com.example.golden.TestServer;
import com.example.golden.ui.activity.MainActivity;
import com.example.golden.ui.fragment.information.activity.NoVipInformationDetailsActivity;
import com.example.golden.ui.fragment.information.bean.InformationDetails;
import com.example.golden.ui.fragment.live.LiveRoomFragment;
import com.example.golden.ui.fragment.live.LiveWorkingFragment;
import com.example.golden.ui.fragment.live.activity.LiveDetailsActivity;
import com.example.golden.ui.fragment.live.adapter.LiveListAdapter;
import com.example.golden.ui.fragment.live.bean.ListWordking;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live tab of MainActivity: the room list with paging and the live badge, the schedule by month and its reviews. */
@RunWith(RobolectricTestRunner.class)
public class LiveTabTest {
    private MainActivity main;

    @Before
    public void setUp() {
        LiveKit.reset();
        TestServer.login("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.ctlMianTab)).getChildAt(0);
        tabs.getChildAt(2).performClick(); // 直播 (no VIP-live tab for this user)
        LiveKit.seconds(1);
    }

    @Test
    public void roomListPagesShowsStatesAndBadgeAndOpensRoom() {
        RecyclerView rv = LiveKit.view(main.getSupportFragmentManager(), LiveRoomFragment.class, R.id.rv_live_room);
        LiveListAdapter adapter = (LiveListAdapter) rv.getAdapter();
        TestServer.waitFor(() -> adapter.getItemCount() == 5);
        rv.measure(1080, 1920);
        rv.layout(0, 0, 1080, 1920);
        View first = rv.getChildAt(0); // room 7: live, VIP
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_status_tag_living).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_vip).getVisibility());
        assertEquals("会员专享：期货套保", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // three rooms are live: the badge of the live tab (VIP直播, tab 2 for a user without 开直播) says so
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.ctlMianTab)).getChildAt(0);
        assertEquals("3", ((TextView) ((ViewGroup) tabs.getChildAt(2)).getChildAt(1)).getText().toString());

        LiveKit.drag(fragment(main.getSupportFragmentManager(), LiveRoomFragment.class).getView().findViewById(R.id.refreshLayout), -900);
        TestServer.waitFor(() -> adapter.getItemCount() == 7);
        assertEquals(3, adapter.getList().get(6).liveState); // ended rooms last

        first.performClick();
        Intent open = LiveKit.next(main);
        assertEquals(LiveDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(7, open.getIntExtra("id", 0));
    }

    @Test
    public void scheduleGroupsByMonthAndReviewedRowOpensItsArticle() {
        main.findViewById(R.id.btn_live_working).performClick();
        ListView months = LiveKit.view(main.getSupportFragmentManager(), LiveWorkingFragment.class, R.id.rv_live_working);
        TestServer.waitFor(() -> months.getAdapter().getCount() == 3);
        View november = months.getAdapter().getView(1, null, months);
        assertEquals("11月直播排班表", ((TextView) november.findViewById(R.id.tvTime)).getText().toString());
        ListView rows = november.findViewById(R.id.clvPaibn);
        assertEquals(2, rows.getAdapter().getCount());

        while (LiveKit.next(main) != null) ; // what the start opened (permission requests)
        View december = months.getAdapter().getView(0, null, months);
        ((ListView) december.findViewById(R.id.clvPaibn)).performItemClick(null, 0, 0); // 12-18: no review yet
        rows.performItemClick(null, 0, 0); // 11-24: reviewed, for members only
        Intent[] opened = new Intent[1];
        TestServer.waitFor(() -> (opened[0] = LiveKit.next(main)) != null);
        assertEquals(NoVipInformationDetailsActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("11月24日会员早报回顾", ((InformationDetails) opened[0].getSerializableExtra("data")).getInformationTitle());
    }

    private static int scheduleRows(ListView months) {
        int n = 0;
        for (int i = 0; i < months.getAdapter().getCount(); i++) n += ((ListWordking) months.getAdapter().getItem(i)).getData().size();
        return n;
    }

    @Test
    public void scheduleLoadMoreOrRefreshThatFailsLosesNoRows() {
        for (int i = 1; i <= 6; i++) { // six September rows more: a full first page of ten and one row on the second
            com.google.gson.JsonObject row = LiveKit.row("liveWorkings", 4).deepCopy();
            row.addProperty("id", String.valueOf(100 + i));
            row.addProperty("startTime", "2026-09-0" + i + " 05:30:00");
            LiveKit.server.table("liveWorkings").add(row);
        }
        main.findViewById(R.id.btn_live_working).performClick();
        ListView months = LiveKit.view(main.getSupportFragmentManager(), LiveWorkingFragment.class, R.id.rv_live_working);
        TestServer.waitFor(() -> scheduleRows(months) == 10);
        View pull = fragment(main.getSupportFragmentManager(), LiveWorkingFragment.class).getView().findViewById(R.id.refreshLayout);

        while (months.canScrollVertically(1)) months.scrollListBy(300); // to the end of the list, then pull up
        TestServer.down(); // the network drops while loading more
        LiveKit.drag(pull, -900);
        TestServer.settle();
        TestServer.up();
        TestServer.network(main, false); // with no network, the fail layout's reload brings the first page back once
        LiveKit.drag(pull, -900);
        TestServer.network(main, true);
        fragment(main.getSupportFragmentManager(), LiveWorkingFragment.class).getView().findViewById(R.id.network_layout_restart).performClick();
        TestServer.settle();
        assertEquals(10, scheduleRows(months));
        while (months.canScrollVertically(1)) months.scrollListBy(300);
        LiveKit.drag(pull, -900); // the second page is asked for again
        TestServer.waitFor(() -> scheduleRows(months) == 11);

        while (months.canScrollVertically(-1)) months.scrollListBy(-300);
        TestServer.down(); // and while refreshing: the emptied list is told so
        LiveKit.drag(pull, 900);
        TestServer.settle();
        LiveKit.seconds(1);
        assertEquals(0, months.getChildCount()); // no month left on screen
    }
}
