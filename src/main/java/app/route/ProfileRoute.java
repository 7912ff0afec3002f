/*
 * Activity route for "/profile" that opens ProfileActivity and returns, from getParams, a shared
 * list of two integer-keyed interceptor providers from ItemBindings.
 */
package app.route;

import android.net.Uri;

import com.by.butter.camera.user.detail.ProfileActivity;

import java.util.List;

import app.router.ActivityRoute;
import app.router.InterceptorProvider;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class ProfileRoute extends ActivityRoute {
    public static final ProfileRoute INSTANCE;
    @NotNull
    public static final List<Pair<Integer, InterceptorProvider>> params;

    public ProfileRoute() {
        super(Uri.parse("/profile"), Reflection.getOrCreateKotlinClass(ProfileActivity.class));
    }

    @Override
    @NotNull
    public List<Pair<Integer, InterceptorProvider>> getParams() {
        return params;
    }

    static {
        INSTANCE = new ProfileRoute();
        // Key 11 pairs with getArtworkItem's provider and key 6 with getAlbumItem's; params stays
        // null until INSTANCE has finished construction.
        params = CollectionsKt.listOf(
                TuplesKt.to(Integer.valueOf(11), ItemBindings.getArtworkItem()),
                TuplesKt.to(Integer.valueOf(6), ItemBindings.getAlbumItem()));
    }
}
