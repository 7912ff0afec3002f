package app.feed.realm;

/**
 * Callback that delivers one value of type T.
 */
public interface d0<T> {
    /**
     * The callback method used to deliver a value.
     */
    void a(T value);
}
