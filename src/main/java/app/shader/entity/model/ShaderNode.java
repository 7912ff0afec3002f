/*
 * Gson model for one node entry: a node name, its list of ShaderInput items and an optional output
 * name.
 */
package app.shader.entity.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShaderNode {
    @SerializedName("inputs")
    @NotNull
    public final List<ShaderInput> inputs;
    @SerializedName("node")
    @NotNull
    public final String node;
    @SerializedName("output")
    @Nullable
    public String output;

    @NotNull
    public final List<ShaderInput> getInputs() {
        return this.inputs;
    }

    @NotNull
    public final String getNode() {
        return this.node;
    }

    @Nullable
    public final String getOutput() {
        return this.output;
    }

    /**
     * Defaults for absent keys are an empty node name and an empty input list; output has no
     * default and stays null, the only nullable field here.
     */
    public ShaderNode() {
        this.node = "";
        this.inputs = CollectionsKt.emptyList();
    }
}
