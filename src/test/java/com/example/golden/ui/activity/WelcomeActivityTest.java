/*
 * Checks WelcomeActivity's first-launch agreement flow and its later-launch delay, both keyed on
 * the isTag flag in the spXieyi preferences. With no flag it shows an agreement dialog; accepting
 * stores the flag and opens GuideActivity, while refusing only closes. With the flag set it skips
 * the dialog and, after about two seconds, opens MainActivity with the launch Uri. Robolectric
 * gives each test fresh preferences, so the first two tests start with the flag unset.
 */
package com.example.golden.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.example.golden.R;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private View agreementDialog(WelcomeActivity activity) {
        // Runs pending main-looper work first, because a shown dialog fragment's transaction is
        // committed asynchronously and would not yet be in the fragment manager.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                // Returns the first dialog fragment that has a dialog; the tests assume the
                // agreement is the only one.
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    @Test
    public void firstLaunchShowsAgreementAndAcceptingOpensGuide() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        View dialog = agreementDialog(activity);
        assertNotNull("agreement dialog shown on first launch", dialog);
        assertEquals("https://agreement.example/userAgreement/UserPrivacyAgreement.html",
                ((WebView) dialog.findViewById(R.id.webViewXieyi)).getUrl());

        dialog.findViewById(R.id.tvDialogOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSharedPreferences("spXieyi", Context.MODE_PRIVATE).getBoolean("isTag", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingTheAgreementClosesWithoutStoringIt() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        agreementDialog(activity).findViewById(R.id.tvJujye).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.getSharedPreferences("spXieyi", Context.MODE_PRIVATE).getBoolean("isTag", false));
    }

    @Test
    public void laterLaunchOpensMainAfterTwoSecondsWithTheLaunchUri() {
        // Marks the agreement accepted before the activity is built, so it takes the later-launch
        // path.
        RuntimeEnvironment.getApplication().getSharedPreferences("spXieyi", Context.MODE_PRIVATE)
                .edit().putBoolean("isTag", true).commit();
        Uri link = Uri.parse("jizu://golden/open?type=3&id=5");
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();
        assertNull("no agreement dialog once accepted", agreementDialog(activity));

        // 1900 ms is just under the delay, so nothing has started yet; the next 200 ms brings the
        // clock to 2100 ms, past two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The Uri is forwarded as the intent's data, so a link that launched the app reaches
        // MainActivity.
        assertEquals(link, next.getData());
        assertTrue(activity.isFinishing());
    }
}
