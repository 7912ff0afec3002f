// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served by any registry): no ad server is
// reachable here, so every load answers that there is no ad, on the main thread as the SDK does.
package com.qq.e.ads.nativ;

import android.os.Handler;
import android.os.Looper;

public class NativeAD {

    /** The app's side of a native ad request. */
    public interface NativeAdListener {
        void onNoAD(int errorCode);
    }

    /** The code the SDK reports when no ad is filled. */
    public static final int NO_AD = 5004;

    private final String posId;
    private final NativeAdListener listener;

    public NativeAD(String posId, NativeAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(int count) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(NO_AD));
    }
}
