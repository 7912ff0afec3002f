/*
 * Generic one-method callback that passes a single value of type T to accept.
 */
package app.camera;

public interface ValueCallback<T> {

    void accept(T value);
}
