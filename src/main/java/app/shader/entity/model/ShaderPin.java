/*
 * Gson model for a pin with an id and a requireSize flag.
 */
package app.shader.entity.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class ShaderPin {
    @SerializedName("id")
    @NotNull
    public final String pinId;
    @SerializedName("requireSize")
    public final boolean requireSize;


    public ShaderPin() {
        pinId = "";
        // requireSize is true unless the JSON sets it, so omitting the key reads as true.
        requireSize = true;
    }


    @NotNull
    public final String getPinId() {
        return this.pinId;
    }

    public final boolean isRequireSize() {
        return this.requireSize;
    }
}
