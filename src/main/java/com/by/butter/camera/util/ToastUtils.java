/*
 * Forwards every call to ToastUtil. Strings go to showText, resource ids to showTextRes, and calls
 * with a duration to showTextResWithDuration; the several method names are aliases.
 */
package com.by.butter.camera.util;

import android.content.Context;

import androidx.annotation.StringRes;

import app.context.wrap.ToastUtil;

/**
 * Shows the app's toast (see {@link ToastUtil}) from a text or a string resource.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(String text) {
        ToastUtil.showText(text);
    }

    public static void show(@StringRes int textRes) {
        ToastUtil.showTextRes(textRes);
    }

    public static void show(@StringRes int textRes, int duration) {
        ToastUtil.showTextResWithDuration(textRes, duration);
    }

    public static void show(Context context, @StringRes int textRes) {
        // The context argument is not used; only the resource id is passed on.
        ToastUtil.showTextRes(textRes);
    }

    public static void showToast(@StringRes int textRes) {
        ToastUtil.showTextRes(textRes);
    }

    public static void showToast(Context context, @StringRes int textRes) {
        ToastUtil.showTextRes(textRes);
    }

    public static void showRes(@StringRes int textRes) {
        ToastUtil.showTextRes(textRes);
    }

    public static void showText(String text) {
        ToastUtil.showText(text);
    }
}
