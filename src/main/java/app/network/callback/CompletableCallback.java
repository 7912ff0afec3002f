/*
 * Observes an RxJava Completable, ignoring completion and routing every error through the shared
 * ErrorHandler.
 */
package app.network.callback;

import androidx.annotation.CallSuper;

import io.reactivex.observers.DisposableCompletableObserver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CompletableCallback extends DisposableCompletableObserver implements ErrorListener {
    @Override
    public void onComplete() {
    }

    @Override
    @CallSuper
    public void onError(@NotNull Throwable e) {
        // Passes itself as the listener, so the handler may call onFailure back on this object.
        ErrorHandler.INSTANCE.handleError(e, this);
    }

    @Override
    public void onFailure(@Nullable Throwable throwable) {
        // do nothing by default
    }
}
