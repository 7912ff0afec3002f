/*
 * Resolves host names for OkHttp by asking an HTTP resolver when the static enabled flag is on. It
 * falls back to the system resolver when the flag is off, when the request fails, or when the
 * answer holds no valid IPv4 address. getInstance creates one shared instance lazily and reads the
 * initial flag from app preferences, off by default. Resolver answers go through a private OkHttp
 * client whose cache keeps each response for ten minutes.
 */
package app.net.httpdns;

import android.text.TextUtils;

import com.by.butter.camera.ButterApplication;
import com.by.butter.camera.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import app.network.BackendUrl;
import app.network.HttpClientFactory;
import app.collections.AppFolders;
import app.config.AppPreferences;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cache;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

@NBSInstrumented
public class DplusHttpDns implements Dns {

    public static final String IPV4_PATTERN = "\\b(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\b";

    /**
     * volatile, so a change made by setEnabled is seen by lookups on other threads without
     * locking.
     */
    public static volatile boolean enabled;

    public static DplusHttpDns instance;


    public OkHttpClient client;

    public static void setEnabled(boolean enabled) {
        // Changes only the in-memory flag, which the next lookup reads; the stored preference
        // stays as it is.
        DplusHttpDns.enabled = enabled;
        Timber.d("DplusHttpDns is " + (enabled ? "on" : "off"));
    }

    public static synchronized Dns getInstance() {
        if (instance == null) {
            // The first call re-reads the preference, replacing any value set by an earlier
            // setEnabled.
            enabled = AppPreferences.getBoolean(
                    ButterApplication.getInstance().getString(R.string.preference_http_dns_enable),
                    false);
            Timber.d("DplusHttpDns initial " + (enabled ? "on" : "off"));
            instance = new DplusHttpDns();
        }
        return instance;
    }

    public DplusHttpDns() {
        File file = AppFolders.getCacheDir();
        // 1. Add Interceptor, let response has the Cache-Control.
        // 2. Attach a cache.
        OkHttpClient.Builder builder = HttpClientFactory.newBuilder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request request = chain.request();
                        Response response = chain.proceed(request);
                        // Replaces the resolver's Cache-Control with max-age=600 (60 × 10
                        // seconds), so the 5 MiB (5 × 1024 × 1024 bytes) cache in the httpdns
                        // folder can answer repeat lookups for ten minutes.
                        return response.newBuilder()
                                .header("Cache-Control", "max-age=" + (60 * 10))
                                .build();
                    }
                })
                .cache(new Cache(new File(file, "httpdns"), 5 * 1024 * 1024L));

        client = !(builder instanceof OkHttpClient.Builder) ? builder.build() : NBSOkHttp3Instrumentation.builderInit(builder);
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (!enabled) {
            return Dns.SYSTEM.lookup(hostname);
        }
        Timber.d("hostname is " + hostname);
        // Null is rejected only on the enabled path; when the flag is off, the check above hands
        // it straight to the system resolver.
        if (hostname == null) throw new UnknownHostException("hostname == null");

        if (isIpAddress(hostname)) {
            // An IPv4 literal is returned as is; InetAddress.getByName parses it without any
            // lookup.
            return Collections.singletonList(InetAddress.getByName(hostname));
        }

        // The resolver: the property butter.httpdns.url, else /d of the backend setting, else DNSPod.
        HttpUrl url = HttpUrl.get(System.getProperty("butter.httpdns.url", BackendUrl.origin("http://119.29.29.29") + "/d"))
                .newBuilder()
                .addQueryParameter("dn", hostname)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        try {
            // Blocking call on the caller's thread; body().string() reads the whole body as text.
            Response r = client.newCall(request).execute();
            String res = r.body().string();
            Timber.d("d+ response is " + res);
            ArrayList<InetAddress> ips = new ArrayList<>();
            if (!addIpsFrom(ips, res)) {
                Timber.e("not successful and call system dns");
                return Dns.SYSTEM.lookup(hostname);
            }
            return ips;
        } catch (IOException e) {
            // Network or read failures fall back to the system resolver instead of failing the
            // lookup.
            Timber.e(e);
            return Dns.SYSTEM.lookup(hostname);
        }
    }

    private boolean addIpsFrom(List<InetAddress> ips, String res) {
        if (TextUtils.isEmpty(res) || ips == null) {
            return false;
        }
        for (String ip: res.split(";")) {
            if (isIpAddress(ip)) {
                try {
                    Timber.d("get a ip: " + ip);
                    ips.add(InetAddress.getByName(ip));
                } catch (UnknownHostException e) {
                    Timber.d("not a ip: " + ip);
                    e.printStackTrace();
                }
            }
        }
        return !ips.isEmpty();
    }

    private boolean isIpAddress(String s) {
        return s.matches(IPV4_PATTERN);
    }
}
