/*
 * Boots the app's launcher activity in Robolectric against the local server and reports what it
 * shows. The runner fixes the graphics mode first. launch then resolves and sets up the activity,
 * runs the looper for the configured time, and prints the view trees of the activity and its
 * showing dialogs. Under native graphics it also paints the screen, with the dialogs over it, into
 * a PNG.
 */
package com.example.golden;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the server replacement, then the manifest's launcher activity under Robolectric (the app's host
 * here), lets it run for -Dlaunch.seconds (default 3), prints the view tree of the activity and of any dialog it
 * shows, and writes target/launch.png where the machine can render (x86_64). Not a test (Surefire's includes don't
 * match its name): run it with  mvn -q test -Dtest=Launch
 */
@RunWith(Launch.Runner.class)
public class Launch {
    /** Renders for real (native graphics) only where Robolectric ships that library: x86_64. */
    public static class Runner extends RobolectricTestRunner {
        static {
            // Runs once when the runner class loads, before its constructor calls super, so the
            // property is set before Robolectric picks a graphics mode.
            if (System.getProperty("os.arch").matches("amd64|x86_64")) System.setProperty("robolectric.graphicsMode", "NATIVE");
        }

        public Runner(Class<?> test) throws InitializationError {
            super(test);
        }
    }

    @Test
    public void launch() throws Exception {
        // start also resets EventBus and the click-guard statics, so the launch begins from reset
        // statics.
        TestServer.start();
        System.out.println("server replacement at " + System.getProperty("golden.server"));
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(intent, 0);
        // Takes the first launcher match. With no launcher activity, get(0) throws
        // IndexOutOfBoundsException.
        String name = found.get(0).activityInfo.name;
        System.out.println("launching " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // setup drives create, start, post-create, resume and visible, so a laid-out view tree
        // exists once the looper runs.
        Activity a = Robolectric.buildActivity(cls, intent.setClassName(ctx, name)).setup().get();
        // idleFor advances the looper clock by the given span and runs tasks due within it, 3 s
        // unless launch.seconds is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("launch.seconds", 3)));
        View root = a.getWindow().getDecorView();
        dump(root, "");
        List<View> dialogs = new ArrayList<>();
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                // Dialog windows are separate from the activity decor view, so root.draw never
                // includes them and they are collected for drawing apart.
                Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
                if (d != null && d.isShowing()) {
                    System.out.println("dialog " + f.getClass().getSimpleName() + ":");
                    dump(d.getWindow().getDecorView(), "  ");
                    dialogs.add(d.getWindow().getDecorView());
                }
            }
        }
        // Without native graphics, drawing gives no real pixels, so the method stops after the
        // text dump.
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("no PNG: this machine (" + System.getProperty("os.arch") + ") has no native graphics for Robolectric");
            return;
        }
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        root.draw(canvas);
        for (View d : dialogs) {
            // Each dialog gets a translucent black wash over what is drawn so far, then its decor
            // view is drawn centered. For example, a 900x600 dialog on a 1080x1920 screen lands at
            // (90, 660).
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream o = new FileOutputStream("target/launch.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("wrote target/launch.png");
    }

    private static void dump(View v, String indent) {
        // GONE views and their subtrees are left out; INVISIBLE ones still print.
        if (v.getVisibility() == View.GONE) return;
        // Names only ids whose top byte is 0x7f, the app's own resource package. Ids outside it,
        // such as generated ones, have no entry to look up.
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
