/*
 * Lets ErrorHandler report a failed request back to its caller.
 */
package app.network.callback;

import org.jetbrains.annotations.Nullable;

public interface ErrorListener {
    void onFailure(@Nullable Throwable throwable);
}
