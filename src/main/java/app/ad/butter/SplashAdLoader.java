/*
 * Singleton loader that turns an ad schema into a ButterFallbackAd built from the schema's image
 * URL and action URI. It turns a container request into a SplashAd for the given placement and
 * container. Results and failures are reported through the callback that is passed in.
 */
package app.ad.butter;

import android.app.Activity;
import android.view.ViewGroup;

import app.ad.AbstractAdLoader;
import app.ad.AdSchema;
import app.ad.AdViewCallback;
import app.ad.ContainerAdCallback;
import app.account.AccountManager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SplashAdLoader extends AbstractAdLoader {
    public static final SplashAdLoader INSTANCE = new SplashAdLoader();

    @Override
    public void loadSchemaAd(@NotNull AdSchema schema, @NotNull Activity activity, @NotNull AdViewCallback callback) {
        Intrinsics.checkParameterIsNotNull(schema, "schema");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // Gated by isEnabled, so a valid user who holds the ad-skipping privilege gets onFailed.
        if (isEnabled()) {
            // The try also covers onLoaded, so an exception thrown by the callback itself is
            // logged and then followed by onFailed.
            try {
                callback.onLoaded(new ButterFallbackAd(schema.getImageUrl(), schema.getActionUri(), activity, callback));
            } catch (Exception e) {
                timber.log.Timber.e(e);
                callback.onFailed();
            }
        } else {
            callback.onFailed();
        }
    }

    @Override
    public void loadContainerAd(@NotNull String placement, @NotNull Activity activity, @NotNull ViewGroup container, @NotNull ContainerAdCallback callback) {
        Intrinsics.checkParameterIsNotNull(placement, "placement");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(container, "container");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // Only the user check applies here, not the ad-skipping privilege. There is no try, so an
        // exception from the SplashAd constructor reaches the caller.
        if (AccountManager.isUserValid()) {
            callback.onLoaded(new SplashAd(placement, activity, container, callback));
        } else {
            callback.onFailed();
        }
    }
}
