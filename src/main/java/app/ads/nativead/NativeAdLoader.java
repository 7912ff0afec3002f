/*
 * Singleton loader for native ads. Container requests produce a NativeBannerAd bound to the given
 * container. Placement requests, including schema requests that the base class routes here,
 * produce a NativeAdItem. Both paths require isEnabled and report their outcome through the
 * callback.
 */
package app.ads.nativead;

import android.app.Activity;
import android.view.ViewGroup;

import app.ad.AbstractAdLoader;
import app.ad.AdViewCallback;
import app.ad.ContainerAdCallback;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 原生广告加载器
 */
public final class NativeAdLoader extends AbstractAdLoader {
    public static final NativeAdLoader INSTANCE = new NativeAdLoader();

    @Override
    public void loadContainerAd(@NotNull String placement, @NotNull Activity activity, @NotNull ViewGroup container, @NotNull ContainerAdCallback callback) {
        Intrinsics.checkParameterIsNotNull(placement, "placement");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(container, "container");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // A disabled loader answers with onFailed and constructs nothing.
        if (isEnabled()) {
            // Exceptions from the constructor, or from onLoaded itself, are logged and turned into
            // onFailed.
            try {
                callback.onLoaded(new NativeBannerAd(placement, activity, container, callback));
            } catch (Exception e) {
                timber.log.Timber.e(e);
                callback.onFailed();
            }
        } else {
            callback.onFailed();
        }
    }

    @Override
    public void loadPlacementAd(@NotNull String placement, @NotNull Activity activity, @NotNull AdViewCallback callback) {
        Intrinsics.checkParameterIsNotNull(placement, "placement");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        if (isEnabled()) {
            try {
                // The item is built from the placement and the callback only; the activity is not
                // passed on.
                callback.onLoaded(new NativeAdItem(placement, callback));
            } catch (Exception e) {
                timber.log.Timber.e(e);
                callback.onFailed();
            }
        } else {
            callback.onFailed();
        }
    }
}
