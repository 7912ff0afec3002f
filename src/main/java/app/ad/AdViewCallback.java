/*
 * Load callback for splash ad items that also receives a view, which may be null.
 */
package app.ad;

import android.view.View;

import org.jetbrains.annotations.Nullable;

public interface AdViewCallback extends AdLoadCallback<SplashAdItem> {
    void onViewReady(@Nullable View view);
}
