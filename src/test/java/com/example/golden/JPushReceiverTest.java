/*
 * Robolectric tests that send JPush broadcasts to the app and check how its receiver reacts. An
 * opened notification starts the main screen with the pushed id and type. A custom message posts a
 * refresh event chosen by its type.
 */
package com.example.golden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.example.golden.ui.activity.MainActivity;
import com.example.golden.ui.fragment.newflsh.bean.EnInformation;
import com.example.golden.ui.fragment.newflsh.bean.EnNewsFlash;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    private static void push(String action, String extra) {
        // Limits delivery to this app and adds its package name as the category. The extra is the
        // JSON payload the receiver reads.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extra));
        // Broadcasts are delivered on the main looper, so idling it runs the receiver before the
        // test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openedNotificationStartsMainWithTheItemItNames() {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"id\":\"15\",\"type\":2}");

        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("15", main.getStringExtra("tzId"));
        assertEquals(2, main.getIntExtra("tzType", 0));
        // A start from a receiver context needs FLAG_ACTIVITY_NEW_TASK, so the test checks that
        // flag is set.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /**
     * Collects one tag per event, built from the event kind and its status, in arrival order.
     */
    public static class Refreshes {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(EnNewsFlash e) {
            events.add("flash" + e.getStatus());
        }

        @Subscribe
        public void on(EnInformation e) {
            events.add("info" + e.getStatus());
        }
    }

    @Test
    public void messagesRefreshNewsFlashesForType1AndInformationForType2() {
        Refreshes refreshes = new Refreshes();
        EventBus.getDefault().register(refreshes);
        try {
            push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"id\":\"1\",\"type\":1}");
            push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"id\":\"2\",\"type\":2}");
            // Type 3 maps to no event, which shows in the final list having only two entries.
            push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"id\":\"3\",\"type\":3}");
        } finally {
            // Unregistering in finally keeps the default EventBus from holding this subscriber for
            // later tests, even when a push throws.
            EventBus.getDefault().unregister(refreshes);
        }
        // Both events carry status 0, so the expected tags are flash0 then info0, in broadcast
        // order.
        assertEquals(java.util.Arrays.asList("flash0", "info0"), refreshes.events);
    }
}
