/*
 * Action route for "/track" whose handler is a new DefaultActionHandler rather than an activity;
 * its shared instance is INSTANCE.
 */
package app.route;

import android.net.Uri;

import app.router.ActionRoute;
import app.router.handlers.DefaultActionHandler;

public final class TrackRoute extends ActionRoute {
    public static final TrackRoute INSTANCE;

    public TrackRoute() {
        super(Uri.parse("/track"), new DefaultActionHandler());
    }

    static {
        INSTANCE = new TrackRoute();
    }
}
