// Stand-in for xUtils 2 (com.lidroid.xutils, not served by any registry): logs to the Android
// log, tagged with the calling class.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    public static void d(String message) {
        Log.d(callerTag(), message);
    }

    public static void i(String message) {
        Log.i(callerTag(), message);
    }

    public static void e(String message) {
        Log.e(callerTag(), message);
    }

    private static String callerTag() {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String className = caller.getClassName();
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
