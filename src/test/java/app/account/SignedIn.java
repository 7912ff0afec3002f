package app.account;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.by.butter.camera.entity.LoginInfo;
import com.google.gson.Gson;


import java.net.BindException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import app.network.BackendUrl;
import app.remote.api.AccountApi;
import app.security.HashUtil;
import backend.BackendServer;

/**
 * Test fixture: the backend stand-in, and a seed user signed in as LoginActivity does it (email and
 * the md5 of the password to AccountApi, the answer parsed as LoginCallback does, then AccountManager).
 * The app's Retrofit keeps the first base URL it saw in this JVM, so a new server takes that port.
 */
public final class SignedIn {
    private static BackendServer server;

    private SignedIn() {
    }

    /** A fresh backend (seed state), on the port of the app's base URL (start/LocalBackendAddress sets it). */
    public static BackendServer backend() throws Exception {
        String url = System.getProperty(BackendUrl.PROPERTY);
        if (server != null) server.stop();
        try {
            server = new BackendServer(url == null ? 0 : URI.create(url).getPort()).start();
            System.setProperty(BackendUrl.PROPERTY, server.baseUrl());
        } catch (BindException stillServed) {
            server = null; // another test class's server still answers there
        }
        return server;
    }

    /** The backend started by {@link #backend()} (for what only it can tell: verification codes, devices). */
    public static BackendServer server() {
        return server;
    }

    /** Starts a fresh backend and signs in alice@example.com. */
    public static void alice() throws Exception {
        backend();
        as("alice@example.com", "alice123");
    }

    public static void as(String email, String password) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", HashUtil.instance.md5(password));
        String body = AccountApi.INSTANCE.createLoginToken("email", params).blockingGet().string();
        AccountManager.INSTANCE.login(new Gson().fromJson(body, LoginInfo.class));
        shadowOf(Looper.getMainLooper()).idle();
        if (!AccountManager.isUserValid()) throw new AssertionError("not signed in: " + body);
    }

    /** Asks the view's scrolling parents to bring it on screen, then checks that it shows whole, with a height. */
    public static void bringOnScreen(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        if (!view.getGlobalVisibleRect(shown) || view.getHeight() == 0 || shown.height() != view.getHeight()) {
            throw new AssertionError("not shown whole: " + view + " " + shown);
        }
    }

    /** Brings the view on screen whole, then touches its centre through its window, as a finger does. */
    public static void tap(View view) {
        bringOnScreen(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // whatever is drawn on top there gets it
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * From here animation frames come only as the clock moves (untilInTime), as on a device, not as fast as an idling
     * looper asks for them: an endless animation, such as the smart-template entrance's tip that the editor shows once
     * the privileges are in, then can't hold the looper.
     */
    public static void framesInTime() {
        ShadowChoreographer.setPaused(true);
    }

    /** As until, with the clock moving 100 ms a step: timers and animation frames run as time passes. */
    public static void untilInTime(BooleanSupplier done) throws InterruptedException {
        until(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return done.getAsBoolean();
        });
    }
}
