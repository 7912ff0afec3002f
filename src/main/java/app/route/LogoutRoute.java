/*
 * Action route for "/logout" whose handler is a new PreviewLauncher; no activity class is bound,
 * and INSTANCE holds it.
 */
package app.route;

import android.net.Uri;

import app.router.ActionRoute;
import app.router.handlers.PreviewLauncher;

public final class LogoutRoute extends ActionRoute {
    public static final LogoutRoute INSTANCE;

    public LogoutRoute() {
        super(Uri.parse("/logout"), new PreviewLauncher());
    }

    static {
        INSTANCE = new LogoutRoute();
    }
}
