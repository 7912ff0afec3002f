package app.edit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.by.butter.camera.entity.LoginInfo;
import com.google.gson.Gson;

import java.net.BindException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import app.account.AccountManager;
import app.network.BackendUrl;
import app.remote.api.AccountApi;
import app.security.HashUtil;
import backend.BackendServer;

/**
 * Editor tests' fixture: a fresh backend stand-in (on the port the app's Retrofit already took in
 * this JVM, if any) and a seed user signed in as the login screen does it.
 */
public final class EditorSession {
    private static BackendServer server;

    private EditorSession() {
    }

    public static BackendServer backend() throws Exception {
        String url = System.getProperty(BackendUrl.PROPERTY);
        if (server != null) server.stop();
        try {
            server = new BackendServer(url == null ? 0 : URI.create(url).getPort()).start();
        } catch (BindException taken) {
            server = new BackendServer(0).start();
        }
        System.setProperty(BackendUrl.PROPERTY, server.baseUrl());
        return server;
    }

    public static void login(String email, String password) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", HashUtil.instance.md5(password));
        String body = AccountApi.INSTANCE.createLoginToken("email", params).blockingGet().string();
        AccountManager.INSTANCE.login(new Gson().fromJson(body, LoginInfo.class));
        shadowOf(Looper.getMainLooper()).idle();
        if (!AccountManager.isUserValid()) throw new AssertionError("not signed in: " + body);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void until(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 10_000; !done.call(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
