package com.example.golden.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.example.golden.TestServer;
import com.google.gson.JsonObject;
import com.tencent.trtc.TRTCCloud;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.GoldenServer;

/** Shared steps of the live tests: fresh server and TRTC stand-in, rows of the server, fragments and dialogs on screen. */
final class LiveKit {
    static GoldenServer server;

    static void reset() {
        TRTCCloud.destroySharedInstance();
        server = TestServer.start();
    }

    static TRTCCloud trtc() {
        return TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication());
    }

    static JsonObject row(String table, Object id) {
        return GoldenServer.find(server.table(table), "id", String.valueOf(id));
    }

    static void seconds(long s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    /** The first fragment of this class, searched through the child fragment managers too. */
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            if (f.isAdded()) {
                T inner = fragment(f.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** The view with this id inside the fragment of this class, once the (lazy) fragment has made it. */
    static <V extends View> V view(FragmentManager fm, Class<? extends Fragment> type, int id) {
        Object[] found = new Object[1];
        TestServer.waitFor(() -> {
            Fragment f = fragment(fm, type);
            return f != null && f.getView() != null && (found[0] = f.getView().findViewById(id)) != null;
        });
        @SuppressWarnings("unchecked") V v = (V) found[0];
        return v;
    }

    /** The decor view of the dialog fragment on screen, or null. */
    static View dialog(FragmentActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    /** A finger drag over the view: dy < 0 pulls up from its bottom (load more), dy > 0 pulls down from its top. */
    static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = dy < 0 ? v.getHeight() - 5 : 5;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
