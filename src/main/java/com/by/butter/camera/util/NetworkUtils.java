/*
 * A thin static front for device queries. Connectivity and network type are forwarded to the
 * AndroidUtilsKt helpers, with several method names sharing one check. Installed-app and
 * status-bar lookups go to the package manager and platform resources directly.
 */
package com.by.butter.camera.util;

import android.content.Context;
import android.content.pm.PackageManager;

import app.util.AndroidUtilsKt;

/**
 * Network state, installed-app and status-bar queries.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnected(Context context) {
        return AndroidUtilsKt.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return AndroidUtilsKt.isNetworkAvailable(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return AndroidUtilsKt.isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        return AndroidUtilsKt.isWifiConnected(context);
    }

    public static boolean isWifi(Context context) {
        return AndroidUtilsKt.isWifiConnected(context);
    }

    public static String getNetworkType(Context context) {
        return AndroidUtilsKt.getNetworkType(context);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // A null name returns false without asking the package manager.
        if (packageName == null) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for a package that isn't installed,
            // which maps to false; the returned info itself is not used.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimen by name; getIdentifier returns 0 when no
        // such resource exists, and then the height reported is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
