// Stand-in for the ByteDance AppLog analytics SDK (com.bytedance.applog, not served by any
// registry): analytics upload can't run here, so events are taken and sent nowhere; this keeps the
// settings and the signed-in user.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {
    private static InitConfig config;
    private static boolean logEnabled;
    private static String userUniqueId;

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
    }

    public static void setEnableLog(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setUserUniqueID(String id) {
        userUniqueId = id;
    }
}
