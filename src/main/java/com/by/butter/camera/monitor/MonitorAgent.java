/*
 * Static wrapper around the NBSAppAgent monitoring library: init configures the agent and starts
 * it for the application, and the other two methods pass a user id and WebView settings straight
 * through. All three methods are static; INSTANCE serves only as the singleton holder.
 */
package com.by.butter.camera.monitor;

import android.app.Application;
import android.webkit.WebView;

import app.channel.AppInfo;

import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;

import kotlin.jvm.JvmStatic;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MonitorAgent {

    public static final MonitorAgent INSTANCE = new MonitorAgent();

    @JvmStatic
    public static final void init(@NotNull Application application) {
        Intrinsics.checkNotNullParameter(application, "application");

        // Every option in the chain is set before start: the channel comes from AppInfo, and
        // location, ANR and crash reporting are turned on.
        NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY").withLocationServiceEnabled(true)
                .setChannelID(AppInfo.getChannel())
                .withAnrEnabled(true)
                .withCrashReportEnabled(true)
                .start(application);
    }

    @JvmStatic
    public static final void setUserIdentifier(@Nullable String userIdentifier) {
        NBSAppAgent.setUserIdentifier(userIdentifier);
    }

    @JvmStatic
    public static final void initJsMonitor(@Nullable WebView webView, int intervalSec) {
        NBSWebChromeClient.initJSMonitor(webView, intervalSec);
    }
}
