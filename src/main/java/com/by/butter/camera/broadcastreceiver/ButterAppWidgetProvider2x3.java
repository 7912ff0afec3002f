/*
 * Widget provider for the 2x3 size; it only adds a debug log when a widget's options change, after
 * the inherited handling has run.
 */
package com.by.butter.camera.broadcastreceiver;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;

import com.lidroid.xutils.util.LogUtils;

public class ButterAppWidgetProvider2x3 extends BaseAppWidgetProvider {

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        LogUtils.d("onAppWidgetOptionsChanged");
    }


}
