/*
 * Tests the chat tab of a live room as the logged-in viewer: chat() opens the room through
 * LiveRoomTest.open, pages the ViewPager to its second item, waits through LiveKit.view until the
 * HudongFragment list exists and returns that fragment's view. Messages are read from the list
 * adapter as LiveTimeBean.DataBean, and sends are checked against the liveMessages table on
 * LiveKit.server.
 */
package com.example.golden.live;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.example.golden.R;
import com.example.golden.TestServer;
import com.example.golden.ui.fragment.live.activity.LiveDetailsActivity;
import com.example.golden.ui.fragment.live.bean.LiveTimeBean;
import com.example.golden.ui.fragment.live.flm.HudongFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The room chat tab (HudongFragment): the list, sending, and the banned and empty checks. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatTest {

    @Before
    public void setUp() {
        // Shared LiveKit state is reset, then the same viewer logs in, so the sender name is fixed
        // for each test.
        LiveKit.reset();
        TestServer.login("13800000002");
    }

    private View chat(int roomId) {
        LiveDetailsActivity a = LiveRoomTest.open(roomId).get();
        ((ViewPager) a.findViewById(R.id.vpLive)).setCurrentItem(1);
        LiveKit.view(a.getSupportFragmentManager(), HudongFragment.class, R.id.lvHudongLive);
        return LiveKit.fragment(a.getSupportFragmentManager(), HudongFragment.class).getView();
    }

    @Test
    public void chatListShowsMessagesOldestFirstAndWhatWasSent() {
        View chat = chat(1);
        ListView list = chat.findViewById(R.id.lvHudongLive);
        // Room 1 starts with two messages, the oldest at position 0.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("今天外三元什么价？", ((LiveTimeBean.DataBean) list.getAdapter().getItem(0)).content);

        EditText input = chat.findViewById(R.id.tvPutContent);
        input.setText("河南今天多少钱");
        // A send appends the new message with the viewer's name at the end, clears the input and
        // stores it as row 6 on the server.
        chat.findViewById(R.id.tvSendMessage).performClick();
        TestServer.waitFor(() -> list.getAdapter().getCount() == 3);
        LiveTimeBean.DataBean sent = (LiveTimeBean.DataBean) list.getAdapter().getItem(2);
        assertEquals("李四", sent.userName);
        assertEquals("河南今天多少钱", sent.content);
        assertEquals("", input.getText().toString());
        assertEquals("河南今天多少钱", LiveKit.row("liveMessages", 6).get("content").getAsString());

        // another viewer's message shows within the 5 s reload, without a pull
        com.google.gson.JsonObject other = LiveKit.row("liveMessages", 2).deepCopy();
        // The copy gets a new id so the server holds it as a separate message.
        other.addProperty("id", "7");
        LiveKit.server.table("liveMessages").add(other);
        LiveKit.seconds(5);
        TestServer.waitFor(() -> list.getAdapter().getCount() == 4);
    }

    @Test
    public void bannedRoomHidesTheInputAndRefusesToSendAndEmptyTextIsRefused() {
        View banned = chat(2);
        // In banned room 2 the input bar is hidden; a send is still refused with a toast.
        assertEquals(View.GONE, banned.findViewById(R.id.llBoot).getVisibility());
        ((EditText) banned.findViewById(R.id.tvPutContent)).setText("有人吗");
        banned.findViewById(R.id.tvSendMessage).performClick();
        assertEquals("您已被禁言", ShadowToast.getTextOfLatestToast());

        // A second room is opened in the same test; empty text is refused with its own toast.
        View open = chat(1);
        ((EditText) open.findViewById(R.id.tvPutContent)).setText("");
        open.findViewById(R.id.tvSendMessage).performClick();
        assertEquals("说点什么吧...", ShadowToast.getTextOfLatestToast());
        LiveKit.seconds(1);
        // After a second the table still holds its 5 rows, so neither refused send reached the
        // server.
        assertEquals(5, LiveKit.server.table("liveMessages").size());
    }
}
