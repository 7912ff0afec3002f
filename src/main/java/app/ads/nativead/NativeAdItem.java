package app.ads.nativead;

import app.ad.AdViewCallback;
import app.ad.SplashAdItem;

import com.qq.e.ads.nativ.NativeAD;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * A native ad of the given placement, delivered through {@link AdViewCallback}: asks the ad SDK
 * for one ad; when none comes the callback fails.
 */
public final class NativeAdItem implements SplashAdItem, NativeAdListener {

    private AdViewCallback callback;

    public NativeAdItem(@NotNull String placement, @NotNull AdViewCallback callback) {
        this.callback = callback;
        new NativeAD(placement, this).loadAD(1);
    }

    @Override
    public void onNoAD(int errorCode) {
        Timber.d("no native ad: %d", errorCode);
        if (callback != null) {
            callback.onFailed();
        }
    }

    @Override
    public void release() {
        callback = null;
    }
}
