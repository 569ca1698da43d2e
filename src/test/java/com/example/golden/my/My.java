package com.example.golden.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.golden.TestServer;
import com.example.golden.ui.activity.MainActivity;
import com.example.golden.ui.fragment.MyFragment;
import com.google.gson.JsonObject;
import com.wildma.pictureselector.PictureBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.GoldenServer;

/** What the my-area tests share: the app started on the 我的 tab, following started screens, dialogs, toasts. */
final class My {
    static GoldenServer server;
    static org.robolectric.android.controller.ActivityController<MainActivity> main;

    /** A fresh server, and no screen of an earlier test still listening for the app's events. */
    static void fresh() {
        server = TestServer.start();
    }

    /** Starts MainActivity for the logged-in user and taps its last tab (我的); returns MyFragment's view. */
    static View openMyTab(MainActivity[] out) {
        My.main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = My.main.get();
        ViewGroup tabs = main.findViewById(com.example.golden.R.id.ctlMianTab);
        tap(parentOf(find(tabs, "我的")));
        MyFragment f = null;
        for (Fragment x : main.getSupportFragmentManager().getFragments()) if (x instanceof MyFragment) f = (MyFragment) x;
        View v = f.getView();
        TestServer.waitFor(() -> ((TextView) v.findViewById(com.example.golden.R.id.tvUserName)).length() > 0);
        if (out != null) out[0] = main;
        return v;
    }

    /** The app goes to the background and comes back (the My tab asks the server again). */
    static void comeBack() {
        main.pause().resume();
    }

    /** The view of a RecyclerView's row, laid out first where the window has not been. */
    static View row(androidx.recyclerview.widget.RecyclerView rv, int position) {
        if (rv.findViewHolderForAdapterPosition(position) == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
        }
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The server's stored user with this id. */
    static JsonObject user(String id) {
        return GoldenServer.find(server.table("users"), "id", id);
    }

    static void tap(View v) {
        resetClicks();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    static View parentOf(View v) {
        View p = v;
        while (p.getParent() instanceof View && !p.hasOnClickListeners()) p = (View) p.getParent();
        return p;
    }

    /** Checks the screen the activity started last and gives its intent. */
    static Intent started(Activity from, Class<?> expected) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || !expected.getName().equals(i.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + i);
        }
        return i;
    }

    /** The started screen the activity asked for, created and resumed with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    /** Answers the picture selector the activity opened with a picture file, as the picker would. */
    static void pickPicture(Activity activity) throws Exception {
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        File f = File.createTempFile("pick", ".png");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(img, "png", f);
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("picture_result", new PictureBean(f.getPath())));
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /** The window of the showing dialog (a dialog fragment of the activity or its fragments, or a plain dialog) that holds this view id. */
    static View dialog(FragmentActivity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<Dialog> shown = new java.util.ArrayList<>(ShadowDialog.getShownDialogs());
        java.util.List<Fragment> all = new java.util.ArrayList<>(a.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) shown.add(((DialogFragment) f).getDialog());
            if (f.isAdded()) all.addAll(f.getChildFragmentManager().getFragments());
        }
        for (Dialog d : shown) {
            if (d.isShowing() && d.getWindow().getDecorView().findViewById(id) != null) return d.getWindow().getDecorView();
        }
        return null;
    }

    /** The first view showing exactly this text. */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static void resetClicks() {
        TestServer.pastClickGuards();
    }
}
