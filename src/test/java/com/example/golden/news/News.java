package com.example.golden.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.example.golden.TestServer;
import com.example.golden.ui.activity.MainActivity;
import com.example.golden.ui.fragment.NewsFlashFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the news tests share: the 快讯 tab in MainActivity, rows, dialogs, gestures. */
final class News {
    /** MainActivity with its first tab (快讯) loaded from the server. */
    static NewsFlashFragment openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsFlashFragment[] tab = new NewsFlashFragment[1];
        TestServer.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof NewsFlashFragment && f.getView() != null) tab[0] = (NewsFlashFragment) f;
            }
            return tab[0] != null && list(tab[0], com.example.golden.R.id.clvTimeNewsFlash).getCount() > 0;
        });
        return tab[0];
    }

    static ListView list(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    /** The row view of position i as the list shows it. */
    static View row(ListView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    /** A tap after the app's double-click guard has let time pass (it ignores taps 1.5 s apart). */
    static void tap(View v) {
        TestServer.pastClickGuards();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another screen of the app and gives its intent. */
    static Intent next(Activity a) {
        Intent[] out = new Intent[1];
        TestServer.waitFor(() -> (out[0] = screen(a)) != null);
        return out[0];
    }

    /** The next screen of the app the activity started, if any (permission requests passed over). */
    static Intent screen(Activity a) {
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) return i;
        }
        return null;
    }

    /** The content view of the dialog fragment shown in this manager. */
    static View dialog(FragmentManager fm) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        throw new AssertionError("no dialog shown");
    }

    /** A finger dragging slowly across the view by dx, dy (pixels), then lifted. */
    static void drag(View v, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        // held still before lifting: a slow drag, not a fling
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls a refresh layout down (refresh) or, its content scrolled to the end, up (load more). */
    static void pull(View refreshLayout, boolean down) {
        for (int pass = 0; pass < 2; pass++) {
            refreshLayout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            refreshLayout.layout(0, 0, 480, 800);
            scrollAll(refreshLayout, down);
        }
        drag(refreshLayout, 240, 400, 0, down ? 390 : -390);
    }

    private static void scrollAll(View v, boolean top) {
        if (v instanceof ScrollView) ((ScrollView) v).scrollTo(0, top ? 0 : Integer.MAX_VALUE / 2);
        if (v instanceof ListView) ((ListView) v).setSelection(top ? 0 : ((ListView) v).getCount() - 1);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) scrollAll(((android.view.ViewGroup) v).getChildAt(i), top);
        }
    }

    static String toastAfter(Runnable r) {
        r.run();
        shadowOf(Looper.getMainLooper()).idle();
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
