/*
 * Static pass-throughs forward activity pause/resume and named page start/end events to
 * MobclickAgent, so screens report analytics without calling the SDK directly.
 */
package app.analytics2;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class AnalyticsTracker {

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    public static void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }
}
