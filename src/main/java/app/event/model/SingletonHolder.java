/*
 * Exposes one eagerly created shared instance in INSTANCE; it holds no state.
 */
package app.event.model;

public final class SingletonHolder {

    public static final SingletonHolder INSTANCE = new SingletonHolder();

}
