/*
 * Activity route opening BubbleManagerActivity from the privilege package for the "/manage/bubble"
 * path, kept as a shared instance in INSTANCE.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.privilege.BubbleManagerActivity;

import app.router.ActivityRoute;
import kotlin.jvm.internal.Reflection;

public final class BubbleManagerRoute extends ActivityRoute {
    public static final BubbleManagerRoute INSTANCE;

    public BubbleManagerRoute() {
        super(Uri.parse("/manage/bubble"), Reflection.getOrCreateKotlinClass(BubbleManagerActivity.class));
    }

    static {
        INSTANCE = new BubbleManagerRoute();
    }
}
