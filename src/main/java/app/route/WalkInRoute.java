/*
 * Action route for "/walk-in" handled by a new TokenLoginLauncher instead of an activity, with the
 * shared instance in INSTANCE.
 */
package app.route;

import android.net.Uri;

import app.router.ActionRoute;
import app.router.handlers.TokenLoginLauncher;

public final class WalkInRoute extends ActionRoute {
    public static final WalkInRoute INSTANCE;

    public WalkInRoute() {
        super(Uri.parse("/walk-in"), new TokenLoginLauncher());
    }

    static {
        INSTANCE = new WalkInRoute();
    }
}
