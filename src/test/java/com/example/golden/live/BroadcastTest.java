/*
 * Drives StartLiveActivity as anchor and as co-host guest, with LiveKit supplying a shared
 * video-cloud object through trtc() that records local views, mute flags, room params, stream id,
 * mix config and every custom command the screen sends. The tests play the other party by calling
 * its remoteUserEnterRoom, remoteUserLeaveRoom, remoteUserVideoAvailable and remoteCustomCmdMsg,
 * then advance time with LiveKit.seconds so the screen reacts. open logs in, builds the activity
 * with the room id and type extras and waits for the title to load; click and sure advance a
 * second after each tap so the next one is accepted. Server effects are read from the liveRooms
 * table with row, and last() returns the newest custom command sent.
 */
package com.example.golden.live;

import static com.example.golden.live.LiveKit.row;
import static com.example.golden.live.LiveKit.trtc;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.golden.R;
import com.example.golden.TestServer;
import com.example.golden.ui.fragment.live.activity.StartLiveActivity;
import com.tencent.trtc.TRTCCloudDef;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** StartLiveActivity as anchor (type 0) and as co-host guest (type 1), the other party played through the TRTC stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {

    @Before
    public void setUp() {
        // LiveKit state is shared across tests, so it is reset first; the granted permissions let
        // the screen open camera and microphone without asking.
        LiveKit.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    static ActivityController<StartLiveActivity> open(String phone, int roomId, int type) {
        TestServer.login(phone);
        ActivityController<StartLiveActivity> c = Robolectric.buildActivity(StartLiveActivity.class,
                new Intent().putExtra("id", roomId).putExtra("type", type)).setup();
        // A non-empty title means the room's details have come back from the server.
        TestServer.waitFor(() -> ((TextView) c.get().findViewById(R.id.tv_title)).length() > 0);
        return c;
    }

    static void click(StartLiveActivity a, int id) {
        a.findViewById(id).performClick();
        LiveKit.seconds(1); // ButterKnife takes one click per frame
    }

    static void sure(StartLiveActivity a, String text) {
        // Checks the dialog's text first, so the test fails if a different prompt is up, then
        // confirms it.
        View d = LiveKit.dialog(a);
        assertEquals(text, ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
        d.findViewById(R.id.tv_sure).performClick();
        LiveKit.seconds(1);
    }

    @Test
    public void anchorPreviewsStartsControlsAndStopsTheBroadcast() {
        ActivityController<StartLiveActivity> c = open("13800000003", 3, 0);
        StartLiveActivity a = c.get();
        GridLayout grid = a.findViewById(R.id.grid_layout);
        // Before going live, the preview grid holds exactly one view, the local camera view, and
        // local audio is already on.
        assertEquals(1, grid.getChildCount());
        assertSame(grid.getChildAt(0), trtc().getLocalView());
        assertTrue(trtc().isLocalAudioStarted());
        assertEquals("明年猪周期展望", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());

        // Starting sets the anchor role and uses the room id as the stream id; the server then
        // marks the room live (state 2) with this anchor.
        click(a, R.id.tv_start);
        assertEquals(TRTCCloudDef.TRTCRoleAnchor, trtc().getParams().role);
        assertEquals("3", trtc().getStreamId());
        TestServer.waitFor(() -> row("liveRooms", 3).get("liveState").getAsInt() == 2 && "3".equals(row("liveRooms", 3).get("anchorId").getAsString()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_stop).getVisibility());

        // Each control toggles its own local state: mic mutes audio, camera mutes video, beauty
        // opens its panel.
        click(a, R.id.ll_mic);
        assertTrue(trtc().isLocalAudioMuted());
        click(a, R.id.ll_camera);
        assertTrue(trtc().isLocalVideoMuted());
        click(a, R.id.ll_beauty);
        assertEquals(View.VISIBLE, a.findViewById(R.id.beauty_panel).getVisibility());

        // The viewer count is changed on the server row; five seconds give the periodic reload
        // time to show 4.
        row("liveRooms", 3).addProperty("lookNum", 4); // viewers came in
        LiveKit.seconds(5);
        TestServer.waitFor(() -> "4".equals(((TextView) a.findViewById(R.id.tv_user_num)).getText().toString()));

        // Stopping asks for confirmation; after the activity is destroyed the room ends in state 3
        // with one recorded break video.
        click(a, R.id.tv_stop);
        sure(a, "是否退出直播");
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
        TestServer.waitFor(() -> row("liveRooms", 3).get("liveState").getAsInt() == 3);
        assertEquals(1, row("liveRooms", 3).getAsJsonArray("breakVideoUrls").size());
    }

    @Test
    public void anchorChatPanelListsMessagesAndBansChat() {
        StartLiveActivity a = open("13800000003", 1, 0).get();
        click(a, R.id.tv_start);
        click(a, R.id.ll_comment);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_chat).getVisibility());
        ListView chat = a.findViewById(R.id.lv_chat);
        // Room 1 has two chat messages on the server.
        TestServer.waitFor(() -> chat.getAdapter().getCount() == 2);

        // The ban button flips isBanned on the room row and sends a command each time, so the
        // selected state and the last command are checked after each toggle.
        click(a, R.id.iv_ban_chat);
        TestServer.waitFor(() -> a.findViewById(R.id.iv_ban_chat).isSelected());
        assertEquals(1, row("liveRooms", 1).get("isBanned").getAsInt());
        assertEquals("3:0&王主播&3", last());
        click(a, R.id.iv_ban_chat);
        TestServer.waitFor(() -> !a.findViewById(R.id.iv_ban_chat).isSelected());
        assertEquals(0, row("liveRooms", 1).get("isBanned").getAsInt());
        assertEquals("4:0&王主播&3", last());
    }

    @Test
    public void anchorSeesMembersAcceptsACoHostAndPutsHimOnTheMainScreen() {
        StartLiveActivity a = open("13800000003", 1, 0).get();
        click(a, R.id.tv_start);
        click(a, R.id.ll_member);
        ListView members = a.findViewById(R.id.lv_member);
        trtc().remoteUserEnterRoom("1");
        // A remote user entering the room adds one member row, named from server data for that
        // user id.
        TestServer.waitFor(() -> members.getAdapter().getCount() == 1);
        View member = members.getAdapter().getView(0, null, members);
        assertEquals("张三", ((TextView) member.findViewById(R.id.tv_name)).getText().toString());

        // An incoming command of type 2 from that user raises an invitation dialog; confirming
        // sends the reply checked below.
        trtc().remoteCustomCmdMsg("1", 2, "0&张三&1");
        LiveKit.seconds(1);
        sure(a, "张三发起了连麦邀请");
        assertEquals("2:1&王主播&1", last());
        // Once the guest's video is available the grid grows to two views and the mix config
        // covers both users.
        trtc().remoteUserVideoAvailable("1", true);
        LiveKit.seconds(2);
        assertEquals(2, ((GridLayout) a.findViewById(R.id.grid_layout)).getChildCount());
        assertEquals(2, trtc().getTranscodingConfig().mixUsers.size());

        member = members.getAdapter().getView(0, null, members);
        // The main-screen button moves the guest's remote view into video_main and sends a command
        // naming that user.
        member.findViewById(R.id.tv_main_screen).performClick();
        assertSame(a.findViewById(R.id.video_main), trtc().getRemoteView("1"));
        assertEquals("5:1&1", last());
        member.findViewById(R.id.iv_member_camera).performClick();
        assertEquals("8:1&1", last());
        trtc().remoteUserEnterRoom("2");
        TestServer.waitFor(() -> members.getAdapter().getCount() == 2);
        // Passing the old row back as convertView checks that the reused row acts for user 2, not
        // for the user it showed before.
        members.getAdapter().getView(1, member, members).findViewById(R.id.iv_member_camera).performClick(); // the row reused
        assertEquals("8:2&1", last());
        member = members.getAdapter().getView(0, member, members);
        member.findViewById(R.id.tv_conn).performClick(); // end the co-host
        assertEquals("2:4&王主播&1", last());
        // The all-audio ban sends a single command for the whole room.
        click(a, R.id.tv_all_audio_ban);
        assertEquals("6:1", last());

        trtc().remoteUserLeaveRoom("1");
        trtc().remoteUserLeaveRoom("2");
        // When both users leave, their member rows go.
        TestServer.waitFor(() -> members.getAdapter().getCount() == 0);
    }

    @Test
    public void guestAsksIsRefusedAcceptedMutedEndedAndSeesTheAnchorLeave() {
        // Type 1 opens the room as a guest, who is in the room at once without pressing start.
        StartLiveActivity a = open("13800000002", 1, 1).get();
        assertTrue(trtc().isInRoom());
        trtc().remoteUserLeaveRoom("9"); // one who left before any member row was made
        trtc().remoteUserEnterRoom("3"); // the anchor on air, as the service reports him on entry
        // Only the user who entered gets a row.
        TestServer.waitFor(() -> ((ListView) a.findViewById(R.id.lv_member)).getAdapter().getCount() == 1);
        // A guest has no mic or member controls, and the start button reads as a co-host request.
        assertEquals(View.GONE, a.findViewById(R.id.ll_mic).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_member).getVisibility());
        assertEquals("申请连麦", ((TextView) a.findViewById(R.id.tv_start)).getText().toString());
        // The request is sent as a command to the room.
        click(a, R.id.tv_start);
        assertEquals("2:0&李四&2", last());

        GridLayout grid = a.findViewById(R.id.grid_layout);
        // A refusal from the anchor shows a toast naming him and leaves the grid empty.
        trtc().remoteCustomCmdMsg("3", 2, "2&王主播&2");
        LiveKit.seconds(1);
        assertEquals("王主播拒绝了您的连麦", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0, grid.getChildCount());
        trtc().remoteCustomCmdMsg("3", 6, "2"); // the room unmuted: a guest off the mic stays off
        LiveKit.seconds(1);
        assertFalse(trtc().isLocalAudioStarted());

        // Acceptance adds the local camera view to the grid and shows the mic control and the stop
        // button.
        trtc().remoteCustomCmdMsg("3", 2, "1&王主播&2");
        LiveKit.seconds(1);
        assertEquals(1, grid.getChildCount());
        assertSame(grid.getChildAt(0), trtc().getLocalView());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_mic).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_stop).getVisibility());

        // Mute commands from the anchor set both the cloud's mute state and the matching button's
        // selected state; the 8 command with 2&2 turns video back on.
        trtc().remoteCustomCmdMsg("3", 7, "2&1");
        LiveKit.seconds(1);
        assertTrue(trtc().isLocalAudioMuted());
        assertTrue(a.findViewById(R.id.iv_mic).isSelected());
        trtc().remoteCustomCmdMsg("3", 8, "2&1");
        LiveKit.seconds(1);
        assertTrue(trtc().isLocalVideoMuted());
        assertTrue(a.findViewById(R.id.iv_camera).isSelected());
        trtc().remoteCustomCmdMsg("3", 8, "2&2");
        LiveKit.seconds(1);
        assertFalse(trtc().isLocalVideoMuted());

        // Ending the co-host removes the local view and offers the request button again.
        trtc().remoteCustomCmdMsg("3", 2, "4&王主播&2");
        LiveKit.seconds(1);
        assertEquals(0, grid.getChildCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_start).getVisibility());

        // The anchor leaving raises a dialog; confirming it closes the screen.
        trtc().remoteUserLeaveRoom("3");
        LiveKit.seconds(1);
        sure(a, "主播已下线");
        assertTrue(a.isFinishing());
    }

    private static String last() {
        // Fails on a null list; with no command sent, get(-1) throws.
        java.util.List<String> sent = trtc().getSentCustomCmds();
        assertNotNull(sent);
        return sent.get(sent.size() - 1);
    }
}
