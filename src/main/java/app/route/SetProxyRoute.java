/*
 * Action route for "/set-proxy" that runs a new ProxySettingLauncher instead of opening an
 * activity; INSTANCE holds the shared route.
 */
package app.route;

import android.net.Uri;

import app.router.ActionRoute;
import app.router.handlers.ProxySettingLauncher;

public final class SetProxyRoute extends ActionRoute {
    public static final SetProxyRoute INSTANCE;

    public SetProxyRoute() {
        super(Uri.parse("/set-proxy"), new ProxySettingLauncher());
    }

    static {
        INSTANCE = new SetProxyRoute();
    }
}
