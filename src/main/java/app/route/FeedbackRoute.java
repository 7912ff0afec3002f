package app.route;

import android.net.Uri;

import com.by.butter.camera.activity.FeedbackActivity;

import app.router.ActivityRoute;
import l.v1.d.h1;

/**
 * Singleton route that opens FeedbackActivity for the "/feedback" path.
 */
public final class FeedbackRoute extends ActivityRoute {
    public static final FeedbackRoute INSTANCE;

    public FeedbackRoute() {
        super(Uri.parse("/feedback"), h1.b(FeedbackActivity.class));
    }

    static {
        FeedbackRoute feedbackRoute = new FeedbackRoute();
        INSTANCE = feedbackRoute;
    }
}
