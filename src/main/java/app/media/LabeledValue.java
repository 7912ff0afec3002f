/*
 * Gson-mapped record of a key with an optional label, value and position index. Each field is
 * bound by SerializedName to a JSON name with the same spelling and is read through a getter.
 */
package app.media;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LabeledValue {

    @SerializedName("key")
    @NotNull
    public final String key;

    @SerializedName("label")
    @Nullable
    public final String label;

    @SerializedName("value")
    @Nullable
    public final String value;

    @SerializedName("index")
    @Nullable
    public final Integer index;

    /**
     * Parameters come in the order key, value, index, label, not in field order. Only the key is
     * null-checked, and a null key throws before any field is set.
     */
    public LabeledValue(@NotNull String key, @Nullable String value, @Nullable Integer index, @Nullable String label) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.value = value;
        this.index = index;
        this.label = label;
    }

    @Nullable
    public final Integer getIndex() {
        return this.index;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }

    @Nullable
    public final String getLabel() {
        return this.label;
    }

    @Nullable
    public final String getValue() {
        return this.value;
    }

}
