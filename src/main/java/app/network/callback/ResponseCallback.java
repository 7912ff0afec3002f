/*
 * Base RxJava Single observer for requests. Success is a no-op meant to be overridden, and every
 * error goes through ErrorHandler, which calls onFailure back only for the cases it forwards.
 */
package app.network.callback;

import androidx.annotation.CallSuper;

import io.reactivex.observers.DisposableSingleObserver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ResponseCallback<T> extends DisposableSingleObserver<T> implements ErrorListener {
    @Override
    public void onSuccess(T result) {
        // do nothing by default
    }

    @Override
    @CallSuper
    public void onError(@NotNull Throwable e) {
        ErrorHandler.INSTANCE.handleError(e, this);
    }

    @Override
    public void onFailure(@Nullable Throwable throwable) {
        // do nothing by default
    }
}
