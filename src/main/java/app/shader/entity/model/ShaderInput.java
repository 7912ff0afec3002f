/*
 * Gson model for one node input, naming a pin, a resource and an index.
 */
package app.shader.entity.model;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class ShaderInput {
    @SerializedName("index")
    public int index;
    @SerializedName("pin")
    @NotNull
    public final String pin;
    @SerializedName("resource")
    @NotNull
    public final String resource;

    public final int getIndex() {
        return this.index;
    }

    @NotNull
    public final String getPin() {
        return this.pin;
    }

    @NotNull
    public final String getResource() {
        return this.resource;
    }

    /**
     * JSON keys left out keep pin and resource empty and index zero, since Gson fills fields after
     * this constructor runs.
     */
    public ShaderInput() {
        this.pin = "";
        this.resource = "";
    }
}
