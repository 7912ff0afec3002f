package app.ads.nativead;

import android.app.Activity;
import android.view.ViewGroup;

import app.ad.ContainerAdCallback;
import app.ad.ContainerAdItem;

import com.qq.e.ads.nativ.NativeAD;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * A native banner ad for the given container: asks the ad SDK for one ad of the placement; when
 * none comes the callback fails, so the host moves on to its next ad.
 */
public final class NativeBannerAd implements ContainerAdItem, NativeAdListener {

    private ContainerAdCallback callback;

    public NativeBannerAd(@NotNull String placement, @NotNull Activity activity, @NotNull ViewGroup container,
            @NotNull ContainerAdCallback callback) {
        this.callback = callback;
        new NativeAD(placement, this).loadAD(1);
    }

    @Override
    public void onNoAD(int errorCode) {
        Timber.d("no native banner ad: %d", errorCode);
        if (callback != null) {
            callback.onFailed();
        }
    }

    @Override
    public void release() {
        callback = null;
    }
}
