package com.example.golden.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.example.golden.TestServer;
import com.example.golden.tools.GlobalTools;
import com.example.golden.ui.fragment.my.bean.UserInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the account tests do on screens: type, tap, wait for a started screen or a toast. */
final class Screens {
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the activity starts a screen of this class (others it started meanwhile are passed over). */
    static Intent started(Activity a, Class<?> screen) {
        Intent[] found = new Intent[1];
        TestServer.waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The latest toast, once the main looper has shown it. */
    static String toast() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(String text) {
        TestServer.waitFor(() -> ShadowToast.showedToast(text));
    }

    static UserInfo user() {
        return GlobalTools.getInstance().getUserinfo(RuntimeEnvironment.getApplication());
    }
}
