// Stand-in for the Tingyun APM agent (com.networkbench, not served): the application and
// activity lifecycle hooks record nothing.
package com.networkbench.agent.impl.instrumentation;

import android.content.Context;

public class NBSAppInstrumentation {
    public static void attachBaseContextBeginIns(Context base) {
    }

    public static void attachBaseContextEndIns() {
    }

    public static void applicationCreateBeginIns() {
    }

    public static void applicationCreateEndIns() {
    }

    public static void activityCreateEndIns() {
    }

    public static void activityRestartBeginIns(String activityName) {
    }

    public static void activityRestartEndIns() {
    }

    public static void activityStartEndIns() {
    }

    public static void activityResumeBeginIns(String activityName) {
    }

    public static void activityResumeEndIns() {
    }
}
