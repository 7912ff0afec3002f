/*
 * Contract for ad loaders: schema ads are reported through an AdViewCallback, and container ads
 * for a given ViewGroup through a ContainerAdCallback.
 */
package app.ad;

import android.app.Activity;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

public interface AdLoader {
    void loadSchemaAd(@NotNull AdSchema schema, @NotNull Activity activity, @NotNull AdViewCallback callback);

    void loadContainerAd(@NotNull String placement, @NotNull Activity activity, @NotNull ViewGroup container, @NotNull ContainerAdCallback callback);
}
