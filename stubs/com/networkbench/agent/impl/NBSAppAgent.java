// Stand-in for the Tingyun APM agent (com.networkbench, not served by any registry): the app
// configures and starts it; this stand-in keeps the settings and sends nothing anywhere.
package com.networkbench.agent.impl;

import android.content.Context;

public class NBSAppAgent {
    private static volatile String userIdentifier;

    private final String licenseKey;
    private boolean locationServiceEnabled;
    private String channelId;
    private boolean anrEnabled;
    private boolean crashReportEnabled;

    private NBSAppAgent(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public static NBSAppAgent setLicenseKey(String licenseKey) {
        return new NBSAppAgent(licenseKey);
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
        locationServiceEnabled = enabled;
        return this;
    }

    public NBSAppAgent setChannelID(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public NBSAppAgent withAnrEnabled(boolean enabled) {
        anrEnabled = enabled;
        return this;
    }

    public NBSAppAgent withCrashReportEnabled(boolean enabled) {
        crashReportEnabled = enabled;
        return this;
    }

    /** The real agent starts its monitoring here; there is no monitoring service to start. */
    public void start(Context context) {
    }
}
