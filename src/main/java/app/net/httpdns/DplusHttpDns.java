package app.net.httpdns;

import android.text.TextUtils;

import com.by.butter.camera.ButterApplication;
import com.by.butter.camera.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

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

@NBSInstrumented
public class DplusHttpDns implements Dns {

    public static final String IPV4_PATTERN = "\\b(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\b";

    public static volatile boolean enabled;

    public static DplusHttpDns instance;


    public OkHttpClient client;

    public static void setEnabled(boolean enabled) {
        DplusHttpDns.enabled = enabled;
        s.a.a_2.c("DplusHttpDns is " + (enabled ? "on" : "off"));
    }

    public static synchronized Dns getInstance() {
        if (instance == null) {
            enabled = AppPreferences.getBoolean2(
                    ButterApplication.getInstance().getString(R.string.preference_http_dns_enable),
                    false);
            s.a.a_2.c("DplusHttpDns initial " + (enabled ? "on" : "off"));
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
        s.a.a_2.c("hostname is " + hostname);
        if (hostname == null) throw new UnknownHostException("hostname == null");

        if (isIpAddress(hostname)) {
            return Collections.singletonList(InetAddress.getByName(hostname));
        }

        HttpUrl url = new HttpUrl.Builder()
                .p("http")
                .k("119.29.29.29")
                .c("d")
                .b("dn", hostname)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .c()
                .build();

        try {
            Response r = client.newCall(request).execute();
            String res = r.body().string();
            s.a.a_2.c("d+ response is " + res);
            ArrayList<InetAddress> ips = new ArrayList<>();
            if (!addIpsFrom(ips, res)) {
                s.a.a_2.b("not successful and call system dns");
                return Dns.SYSTEM.lookup(hostname);
            }
            return ips;
        } catch (IOException e) {
            s.a.a_2.b(e);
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
                    s.a.a_2.c("get a ip: " + ip);
                    ips.add(InetAddress.getByName(ip));
                } catch (UnknownHostException e) {
                    s.a.a_2.c("not a ip: " + ip);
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
