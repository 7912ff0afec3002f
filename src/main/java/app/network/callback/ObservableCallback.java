/*
 * Lets ResponseCallback's success and error handling also serve an RxJava Maybe, where completing
 * empty does nothing.
 */
package app.network.callback;

import io.reactivex.MaybeObserver;

public abstract class ObservableCallback<T> extends ResponseCallback<T> implements MaybeObserver<T> {
    @Override
    public void onComplete() {
        // do nothing by default
    }

}
