/*
 * Describes one shader for Gson: its vertex and fragment source text, an id, the pins it exposes
 * and the set of uniform flags it carries.
 */
package app.shader.entity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ShaderConfig {
    @SerializedName("fragment")
    @NotNull
    public final String fragment;
    @SerializedName("id")
    @NotNull
    public final String shaderId;
    @SerializedName("pins")
    @NotNull
    public final List<ShaderPin> pins;

    @SerializedName("uniform")
    @NotNull
    public final UniformFlags uniform;
    @SerializedName("vertex")
    @NotNull
    public final String vertex;


    /**
     * Gson calls this no-argument constructor before filling fields from JSON, so keys absent from
     * the JSON keep these defaults: empty strings, an empty pin list and a UniformFlags with its
     * own defaults.
     */
    public ShaderConfig() {
        shaderId = "";
        pins = CollectionsKt.emptyList();
        fragment = "";
        vertex = "";
        uniform = new UniformFlags();
    }


    @NotNull
    public final String getFragment() {
        return this.fragment;
    }

    @NotNull
    public final String getShaderId() {
        return this.shaderId;
    }

    @NotNull
    public final List<ShaderPin> getPins() {
        return this.pins;
    }


    @NotNull
    public final UniformFlags getUniform() {
        return this.uniform;
    }

    @NotNull
    public final String getVertex() {
        return this.vertex;
    }
}
