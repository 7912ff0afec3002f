package app.network.callback;

import j.a.v;

/**
 * Stream version of ResponseCallback; completion is ignored unless overridden.
 */
public abstract class ObservableCallback<T> extends ResponseCallback<T> implements v<T> {
    @Override
    public void onComplete() {
        // do nothing by default
    }

}
