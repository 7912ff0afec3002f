package app.route;

import android.net.Uri;

import com.by.butter.camera.privilege.FilterManagerActivity;

import app.router.ActivityRoute;
import l.v1.d.h1;

/**
 * Singleton route that opens FilterManagerActivity for the "/manage/filter" path.
 */
public final class FilterManagerRoute extends ActivityRoute {
    public static final FilterManagerRoute INSTANCE;

    public FilterManagerRoute() {
        super(Uri.parse("/manage/filter"), h1.b(FilterManagerActivity.class));
    }

    static {
        FilterManagerRoute litePureRoute = new FilterManagerRoute();
        INSTANCE = litePureRoute;
    }
}
