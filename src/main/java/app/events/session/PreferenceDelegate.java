/*
 * Property delegate that keeps one preference value in memory and reads or writes it under a fixed
 * key through getter and setter functions supplied by the caller. The first read either loads the
 * stored value or writes the default, and later reads come from the cache. setValue updates both
 * the cache and storage.
 */
package app.events.session;

import app.config.AppPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PreferenceDelegate<T> {

    public final void setValue(@Nullable Object thisRef, @NotNull KProperty<?> property, T value) {
            this.cachedValue = value;
            this.setter.invoke(this.key, value);
    }

    // Loads the stored value once; when the key is missing, stores and returns the default.
    public final T getValue(@Nullable Object thisRef, @NotNull KProperty<?> property) {
            T value = this.cachedValue;
            if (value == null) {
                // A cached null counts as not loaded, so a null result is looked up again on every
                // call, and for a missing key it is written again too.
                if (AppPreferences.contains(this.key)) {
                    T r = this.cachedValue = this.getter.invoke(this.key, this.defaultValue);

                    return r;
                } else {
                    this.setter.invoke(this.key, this.defaultValue);
                    value = this.defaultValue;
                    this.cachedValue = value;
                }
        }

        return value;
    }

    @Nullable
    public final T getCachedValue() {
        return this.cachedValue;
    }

    public final void setCachedValue(@Nullable T value) {
        this.cachedValue = value;
    }

    public PreferenceDelegate(@NotNull String key, T defaultValue,
                              @NotNull Function2<? super String, ? super T, ? extends T> getter,
                              @NotNull Function2<? super String, ? super T, Unit> setter) {
        this.key = key;
        this.defaultValue = defaultValue;
        // The casts only widen the declared variance so the functions can be called with T;
        // erasure means nothing is checked at run time.
        this.getter = (Function2<String, T, T>) getter;
        this.setter = (Function2<String, T, Unit>) setter;
    }


    @NotNull
    public final String key;

    @Nullable
    public T cachedValue;

    public final T defaultValue;

    @NotNull
    public final Function2<String, T, T> getter;

    @NotNull
    public final Function2<String, T, Unit> setter;
}
