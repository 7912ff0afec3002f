/*
 * Works only when DebugConfig is on. It stores a proxy host and port taken from the intent URI's
 * query string in AppPreferences, then asks the user to restart the app.
 */
package app.router.handlers;

import android.content.Intent;
import android.net.Uri;

import app.config.AppPreferences;
import app.context.wrap.ToastUtil;
import app.security2.FeatureConfig2;
import app.router.IntentStarter;
import app.router.LauncherWrapper;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/**
 * [ProxySettingLauncher] changes proxy setting.
 */
public final class ProxySettingLauncher implements IntentStarter {
    @Override
    public void routeForResult(@NotNull LauncherWrapper launcherWrapper, int requestCode, @NotNull Intent intent) {
        IntentStarter.DefaultImpls.routeForResult(this, launcherWrapper, requestCode, intent);
    }

    @Override
    public void route(@NotNull LauncherWrapper launcherWrapper, @NotNull Intent intent) {
        // With DebugConfig off, the route is ignored entirely.
        if (!FeatureConfig2.DebugConfig.isEnabled()) {
            return;
        }

        Uri data = intent.getData();
        String host;
        if (data != null) {
            // A missing data URI or a missing host parameter stores a null host.
            host = data.getQueryParameter("host");
        } else {
            host = null;
        }

        data = intent.getData();
        // The port defaults to 0 when the URI, the parameter or a valid integer is missing; for
        // example, port=8888 stores 8888 and port=abc stores 0.
        int port = 0;
        if (data != null) {
            String portParameter = data.getQueryParameter("port");
            if (portParameter != null) {
                Integer parsedPort = StringsKt.toIntOrNull(portParameter);
                if (parsedPort != null) {
                    port = parsedPort;
                }
            }
        }

        // The values are only persisted and nothing applies them now, hence the restart prompt.
        AppPreferences.putString("setting_host", host);
        AppPreferences.putInt("setting_port", port);
        ToastUtil.showText("Please restart app to apply the proxy setting.");
    }
}
