/*
 * Receives the result of a load: either the loaded item of type T or a failure.
 */
package app.ad;

import org.jetbrains.annotations.NotNull;

public interface AdLoadCallback<T extends AdItem> {
    void onLoaded(@NotNull T item);

    void onFailed();
}
