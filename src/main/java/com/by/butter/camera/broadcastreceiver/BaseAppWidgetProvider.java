package com.by.butter.camera.broadcastreceiver;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.lidroid.xutils.util.LogUtils;

/**
 * Base of the home-screen widgets of each size. The widgets keep no state of their own: each
 * lifecycle call is handed on as one of the broadcasts that ButterAppWidgetProvider handles
 * (enabled, disabled, show the newest images), inside this app only.
 */
public class BaseAppWidgetProvider extends AppWidgetProvider {

    private static final String ACTION_ENABLED = "com.by.butter.camera.appwidget.enabled";
    private static final String ACTION_DISABLED = "com.by.butter.camera.appwidget.disabled";
    private static final String ACTION_DISPLAY_NEW_FIRST_IMAGE = "com.by.butter.camera.appwidget.displaynewfirtimage";

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        send(context, ACTION_ENABLED);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        send(context, ACTION_DISABLED);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        send(context, ACTION_DISPLAY_NEW_FIRST_IMAGE);
    }

    private static void send(Context context, String action) {
        LogUtils.d("widget " + action);
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }
}
