package com.example.golden;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.example.golden.tools.ButtonUtils;
import com.example.golden.tools.GlobalTools;
import com.example.golden.ui.fragment.my.bean.UserInfo;
import com.google.gson.Gson;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.URI;
import java.util.function.BooleanSupplier;

import stubserver.GoldenServer;

/** The tests' side of the server replacement: a fresh server for each test, a logged-in user, waiting for answers. */
public final class TestServer {
    private static GoldenServer server;

    /**
     * Starts a fresh server (seed data only) where SeverUrl points, the port the pom sets, and clears what one test
     * leaves in the app's statics for the next: EventBus subscribers, ButterKnife's and IntentTools' double-click guards.
     * The player shadow gets a plain answer for the sound the news tab prepares.
     */
    public static GoldenServer start() {
        try {
            reset(EventBus.class, "defaultInstance", null);
            pastClickGuards();
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
            if (server != null) server.stop();
            server = new GoldenServer().start(URI.create(System.getProperty("golden.server")).getPort());
            return server;
        } catch (java.io.IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The network drops: the server stops answering until up(). */
    public static void down() {
        server.stop();
    }

    /** The device's network goes, so the screen sends nothing and says so, or comes back. */
    public static void network(Context screen, boolean on) {
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The same server, with the data it had, answers again where SeverUrl points. */
    public static void up() {
        try {
            server.start(URI.create(System.getProperty("golden.server")).getPort());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ButterKnife takes one click per frame and IntentTools ignores a start within 1.5 s of the last (on the wall
     * clock): a test taps faster than a person, and a click at the end of a test would leave ButterKnife's switch off.
     */
    public static void pastClickGuards() {
        try {
            reset(DebouncingOnClickListener.class, "enabled", true);
            reset(ButtonUtils.class, "lastClickTime", 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reset(Class<?> owner, String field, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Logs the seeded user with this phone in, stored the way the app's login stores it. */
    public static UserInfo login(String phone) {
        UserInfo user = new Gson().fromJson(server.login(GoldenServer.find(server.table("users"), "phone", phone)), UserInfo.class);
        GlobalTools.getInstance().saveObject(RuntimeEnvironment.getApplication(), "savaLoginKey", "savaLoginSpname", user);
        return user;
    }

    /** Runs the main looper for 1.5 s, so that answers still on their way arrive (when none more is expected). */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper, where server answers arrive, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
