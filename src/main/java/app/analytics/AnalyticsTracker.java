/*
 * A single shared tracker wraps the AppLog analytics SDK. init must run first: it configures the
 * SDK with the channel from AppInfo and starts it. After that, the user id can be set or cleared,
 * and register and purchase events are reported through GameReportHelper. Register events for the
 * third-party platforms are sent only while LoginStatus reports status 0.
 */
package app.analytics;

import android.content.Context;

import app.analytics2.LoginStatus;
import app.channel.AppInfo;
import app.security2.FeatureConfig2;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public final class AnalyticsTracker {

    private static final String PLATFORM_QQ = "qq";
    private static final String PLATFORM_WECHAT = "wechat";
    private static final String PLATFORM_WEIBO = "weibo";
    private static final String PLATFORM_MOBILE = "mobile";

    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public final void init(@NotNull Context context) {
        Timber.d("init");
        InitConfig config = new InitConfig("YOUR_APP_ID", AppInfo.getChannel());
        config.setUriConfig(0);
        config.setEnablePlay(true);
        // SDK logging follows the FeatureConfig2 debug flag, and it is set before AppLog.init
        // runs.
        AppLog.setEnableLog(FeatureConfig2.DebugConfig.isEnabled());
        AppLog.init(context, config);
    }

    public final void setUserId(@Nullable String userId) {
        // A null id is ignored and leaves any stored id in place; clearUserId is the way to clear
        // it.
        if (userId != null) {
            AppLog.setUserUniqueID(userId);
        }
    }

    public final void logMobileRegister() {
        Timber.d("logRegisterMobile");
        GameReportHelper.onEventRegister(PLATFORM_MOBILE, true);
    }

    public final void clearUserId() {
        AppLog.setUserUniqueID(null);
    }

    public final void logRegisterForPlatform(int platform) {
        Timber.d("tryToLogRegister");
        // Any status other than 0 returns without reporting anything.
        if (LoginStatus.INSTANCE.getStatus() != 0) {
            return;
        } else {
            Timber.d("tryToLogRegister2");
        }
        // Codes 3, 4 and 5 map to weibo, qq and wechat; any other code sends nothing. Mobile
        // registration is reported separately through logMobileRegister.
        switch(platform) {
        case 3:
            GameReportHelper.onEventRegister(PLATFORM_WEIBO, true);
            break;
        case 4:
            GameReportHelper.onEventRegister(PLATFORM_QQ, true);
            break;
        case 5:
            GameReportHelper.onEventRegister(PLATFORM_WECHAT, true);
            break;
        default:
            break;
        }
    }

    public final void logPurchase() {
        GameReportHelper.onEventPurchase("", "", "", 1, "", "", true, 1);
    }
}
