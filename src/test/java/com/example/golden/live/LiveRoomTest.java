/*
 * Drives LiveDetailsActivity under Robolectric against the stub server and checks the player, the
 * VIP wall, the viewer count, follow, share and the tabs for live, replay and preview rooms. Each
 * test logs in a user by phone and opens a room by id through open, which waits for the room
 * details. Time is then moved forward on the main looper with LiveKit.seconds, so the free-watch
 * limit is reached without real waiting. Server rows are read and changed directly through
 * LiveKit.row and LiveKit.server, so a change made in a test reaches the activity's next request.
 */
package com.example.golden.live;

import static com.example.golden.live.LiveKit.row;
import static com.example.golden.live.LiveKit.trtc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.golden.R;
import com.example.golden.TestServer;
import com.example.golden.ui.fragment.live.activity.LiveDetailsActivity;
import com.example.golden.ui.fragment.live.flm.ContentFragment;
import com.example.golden.ui.fragment.live.flm.TextLiveFragment;
import com.example.golden.ui.fragment.newflsh.bean.EnUserInfo;
import com.tencent.liteav.demo.beauty.utils.SPUtils;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Watching a room (LiveDetailsActivity): the player by state, the free-watch time and the VIP wall, counters, follow, share, tabs. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    @Before
    public void setUp() {
        // Destroys the shared TRTCCloud and starts a fresh server, so no room membership or server
        // row carries over from an earlier test.
        LiveKit.reset();
    }

    /**
     * The room id goes in the "id" extra, and setup runs create, start and resume. The wait on
     * mDetailData means callers always get a room whose details have arrived; a room the server
     * lacks never passes it.
     */
    static ActivityController<LiveDetailsActivity> open(int roomId) {
        ActivityController<LiveDetailsActivity> c = Robolectric.buildActivity(LiveDetailsActivity.class,
                new Intent().putExtra("id", roomId)).setup();
        LiveDetailsActivity a = c.get();
        TestServer.waitFor(() -> a.mDetailData != null);
        return c;
    }

    static SuperPlayerView player(LiveDetailsActivity a) {
        return SuperPlayerView.getInstance(a);
    }

    @Test
    public void memberWatchesLiveVipRoomForItsFreeTimeThenMeetsTheWall() {
        TestServer.login("13800000001");
        SPUtils.get().put("1liveRoomId = 1", "");
        ActivityController<LiveDetailsActivity> c = open(1);
        LiveDetailsActivity a = c.get();
        assertEquals("直播", ((TextView) a.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("http://app.example/live/1.flv", player(a).getModel().url);
        // Room 1 plays at once for this member, with play state 1; once the wall shows, the state
        // becomes 0.
        assertEquals(1, player(a).getPlayState());
        assertEquals(21, trtc().getParams().role);
        // Opening raises the server's viewer count of room 1 to 13 once the request lands, and
        // closing below lowers it by one to 12.
        TestServer.waitFor(() -> row("liveRooms", 1).get("lookNum").getAsInt() == 13);
        assertEquals(View.GONE, a.findViewById(R.id.ll_vip).getVisibility());

        // 59 seconds leave the wall hidden; one more second makes 60 in all, when the wall shows
        // and playback stops.
        LiveKit.seconds(59);
        assertEquals(View.GONE, a.findViewById(R.id.ll_vip).getVisibility());
        LiveKit.seconds(1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_vip).getVisibility());
        assertEquals(0, player(a).getPlayState());
        a.findViewById(R.id.tv_vip).performClick();
        assertNotNull(LiveKit.next(a)); // the VIP purchase screen

        // Pause, stop and destroy must lower the server count before the room is opened a second
        // time.
        c.pause().stop().destroy();
        TestServer.waitFor(() -> row("liveRooms", 1).get("lookNum").getAsInt() == 12);
        // the watched time is kept: coming back shows the wall at once
        LiveDetailsActivity again = open(1).get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_vip).getVisibility());
        assertEquals(0, player(again).getPlayState());
    }

    @Test
    public void becomingAMemberDuringTheFreeTimeLiftsTheWallForGood() {
        TestServer.login("13800000001");
        SPUtils.get().put("1liveRoomId = 1", "");
        LiveDetailsActivity a = open(1).get();
        LiveKit.seconds(10);
        row("users", 1).addProperty("memberGrade", 2); // bought VIP: the VIP page stores the user and posts 303
        TestServer.login("13800000001");
        Object before = a.mDetailData;
        // The event makes the activity fetch the room details again; comparing by identity with
        // the old object waits for a new response, not just any non-null value.
        EventBus.getDefault().post(new EnUserInfo(303));
        TestServer.waitFor(() -> a.mDetailData != before);
        // Sixty more seconds make 70 in total, past the 60 at which the wall appeared in the first
        // test, so its absence shows that the upgrade lifted it.
        LiveKit.seconds(60);
        assertEquals(View.GONE, a.findViewById(R.id.ll_vip).getVisibility());
        assertEquals(1, player(a).getPlayState());
    }

    @Test
    public void wallAppliesOnlyToOrdinaryMembersAndAtOnceWithoutFreeTime() {
        TestServer.login("13800000001");
        // Room 7 gives no free time, so an ordinary member meets the wall on open and no TRTC room
        // is entered.
        LiveDetailsActivity member = open(7).get(); // VIP room, no free time
        assertEquals(View.VISIBLE, member.findViewById(R.id.ll_vip).getVisibility());
        assertEquals(0, player(member).getPlayState());
        assertFalse(trtc().isInRoom());

        // 120 seconds, twice the free time seen in room 1, still leave this user's player running.
        TestServer.login("13800000002");
        LiveDetailsActivity vip = open(7).get();
        LiveKit.seconds(120);
        assertEquals(View.GONE, vip.findViewById(R.id.ll_vip).getVisibility());
        assertEquals(1, player(vip).getPlayState());
    }

    @Test
    public void replayPlaysTheLastRecordingUntilTheFreeTime() {
        TestServer.login("13800000001");
        LiveDetailsActivity a = open(5).get();
        assertEquals("回放", ((TextView) a.findViewById(R.id.tv_type)).getText().toString());
        assertTrue(player(a).getModel().url.endsWith("/files/replay-5-2.mp4"));
        // After 60 seconds a replay gets the same wall as a live room, and playback stops.
        LiveKit.seconds(60);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_vip).getVisibility());
        assertEquals(0, player(a).getPlayState());
    }

    @Test
    public void previewRoomFollowAndUnfollowThenTabsShowContentAndTextLive() {
        TestServer.login("13800000001");
        LiveDetailsActivity a = open(3).get();
        assertEquals("预告", ((TextView) a.findViewById(R.id.tv_type)).getText().toString());
        assertTrue(player(a).getModel().url.endsWith("/files/preview-3.mp4"));
        assertEquals(View.VISIBLE, player(a).getVisibility());

        // Following adds a row to liveAttentions, taking it from 1 to 2, and unfollowing removes
        // it. The waits hold until the buttons swap, which happens only after the server answers.
        a.findViewById(R.id.tvGuanzhu).performClick();
        TestServer.waitFor(() -> a.findViewById(R.id.tvyiGuanzhu).getVisibility() == View.VISIBLE);
        assertEquals(2, LiveKit.server.table("liveAttentions").size());
        assertEquals(View.GONE, a.findViewById(R.id.tvGuanzhu).getVisibility());
        a.findViewById(R.id.tvyiGuanzhu).performClick();
        TestServer.waitFor(() -> a.findViewById(R.id.tvGuanzhu).getVisibility() == View.VISIBLE);
        assertEquals(1, LiveKit.server.table("liveAttentions").size());

        // LiveKit.view waits until the lazily built ContentFragment has its view, so the tab's
        // text can be read.
        TextView content = LiveKit.view(a.getSupportFragmentManager(), ContentFragment.class, R.id.tvContent);
        assertEquals("嘉宾谈明年的产能与价格。", content.getText().toString().trim());
    }

    @Test
    public void textLiveTabTimesEachEntryFromTheStart() {
        TestServer.login("13800000002");
        LiveDetailsActivity a = open(1).get();
        ((ViewPager) a.findViewById(R.id.vpLive)).setCurrentItem(2);
        ListView list = LiveKit.view(a.getSupportFragmentManager(), TextLiveFragment.class, R.id.lvTextLive);
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Passing null as the recycled view makes the adapter build the second row afresh, so its
        // fields can be read without laying out the list.
        View last = list.getAdapter().getView(1, null, list);
        assertEquals("12:30", ((TextView) last.findViewById(R.id.tvTime)).getText().toString());
        assertEquals("北方降温，出栏加快", ((TextView) last.findViewById(R.id.tvContent)).getText().toString());
        assertEquals(View.INVISIBLE, last.findViewById(R.id.viewBot).getVisibility());
    }

    @Test
    public void shareShowsThePosterOfTheRoom() {
        TestServer.login("13800000002");
        LiveDetailsActivity a = open(1).get();
        a.findViewById(R.id.iv_share).performClick();
        View[] dialog = new View[1];
        TestServer.waitFor(() -> (dialog[0] = LiveKit.dialog(a)) != null);
        assertEquals("早盘生猪行情解读", ((TextView) dialog[0].findViewById(R.id.tv_title)).getText().toString());
        GridView menu = dialog[0].findViewById(R.id.gvShareMenu);
        // Clearing the log first means the check below sees only lines written by this tap.
        org.robolectric.shadows.ShadowLog.clear();
        menu.performItemClick(null, 1, 1); // WeChat: the poster goes at the first tap
        assertTrue(org.robolectric.shadows.ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("sendReq")));
        menu.performItemClick(null, 3, 3);
        assertEquals("您的手机尚未安装新浪微博APP", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareDoesNothingWhileTheRoomIsNotLoaded() {
        TestServer.login("13800000002");
        // Room 99 is not on the server, so the activity is built directly: open would wait forever
        // for details that never come.
        LiveDetailsActivity a = Robolectric.buildActivity(LiveDetailsActivity.class, new Intent().putExtra("id", 99)).setup().get();
        a.findViewById(R.id.iv_share).performClick(); // the room is gone: its details never come
        TestServer.settle();
        assertNull(LiveKit.dialog(a));
    }
}
