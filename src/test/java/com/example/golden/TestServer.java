package com.example.golden;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.golden.tools.GlobalTools;
import com.example.golden.ui.fragment.my.bean.UserInfo;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.function.BooleanSupplier;

import stubserver.GoldenServer;

/** The tests' side of the server replacement: a fresh server for each test, a logged-in user, waiting for answers. */
public final class TestServer {
    private static GoldenServer server;

    /** Starts a fresh server (seed data only) where SeverUrl points, the port the pom sets. */
    public static GoldenServer start() {
        try {
            if (server != null) server.stop();
            server = new GoldenServer().start(URI.create(System.getProperty("golden.server")).getPort());
            return server;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs the seeded user with this phone in, stored the way the app's login stores it. */
    public static UserInfo login(String phone) {
        UserInfo user = new Gson().fromJson(server.login(GoldenServer.find(server.table("users"), "phone", phone)), UserInfo.class);
        GlobalTools.getInstance().saveObject(RuntimeEnvironment.getApplication(), "savaLoginKey", "savaLoginSpname", user);
        return user;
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
