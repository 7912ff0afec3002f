/*
 * Mutable box around a string that may be null; the value can be read or replaced through the
 * field or its accessors.
 */
package app.event.model;

import org.jetbrains.annotations.Nullable;

public final class NullableStringHolder {

    @Nullable
    public String value;

    public NullableStringHolder(@Nullable String value) {
        this.value = value;
    }

    @Nullable
    public final String getValue() {
        return this.value;
    }

    public final void setValue(@Nullable String value) {
        this.value = value;
    }
}
