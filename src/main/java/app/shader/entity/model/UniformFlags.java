/*
 * Holds one on/off flag per uniform name, filled by Gson from the uniform object of a
 * ShaderConfig. Every flag is off unless the JSON sets it, except the two source-image transform
 * flags, which are on by default. Six keys, the gesture positions and scales, cursor position and
 * random seed, share their JSON names with values held in UniformValues.
 */
package app.shader.entity.model;

import com.google.gson.annotations.SerializedName;

public final class UniformFlags {
    /**
     * The seventeen flags up to totalGestureScale are public and non-final, so code can still
     * change them after parsing.
     */
    @SerializedName("background")
    public boolean background;
    @SerializedName("currentGesturePosition")
    public boolean currentGesturePosition;
    @SerializedName("currentGestureScale")
    public boolean currentGestureScale;
    @SerializedName("cursorPosition")
    public boolean cursorPosition;
    @SerializedName("date")
    public boolean date;
    @SerializedName("frameIndex")
    public boolean frameIndex;
    @SerializedName("imageDate")
    public boolean imageDate;
    @SerializedName("imageTime")
    public boolean imageTime;
    @SerializedName("randomSeed")
    public boolean randomSeed;
    @SerializedName("renderTime")
    public boolean renderTime;
    @SerializedName("resolution")
    public boolean resolution;
    @SerializedName("strength")
    public boolean strength;
    @SerializedName("targetResolution")
    public boolean targetResolution;
    @SerializedName("time")
    public boolean time;
    @SerializedName("timestamp")
    public boolean timestamp;
    @SerializedName("totalGesturePosition")
    public boolean totalGesturePosition;
    @SerializedName("totalGestureScale")
    public boolean totalGestureScale;
    /**
     * Final, yet still written by Gson through reflection when the key is present, so the getter
     * reports the parsed value.
     */
    @SerializedName("inverseSourceImageTransform")
    public final boolean inverseSourceImageTransform;
    
    @SerializedName("sourceImageTransform")
    public final boolean sourceImageTransform;

    public final boolean isBackground() {
        return this.background;
    }

    public final boolean isCurrentGesturePosition() {
        return this.currentGesturePosition;
    }

    public final boolean isCurrentGestureScale() {
        return this.currentGestureScale;
    }

    public final boolean isCursorPosition() {
        return this.cursorPosition;
    }

    public final boolean isDate() {
        return this.date;
    }

    public final boolean isFrameIndex() {
        return this.frameIndex;
    }

    public final boolean isImageDate() {
        return this.imageDate;
    }

    public final boolean isImageTime() {
        return this.imageTime;
    }

    public final boolean isInverseSourceImageTransform() {
        return this.inverseSourceImageTransform;
    }

    public final boolean isRandomSeed() {
        return this.randomSeed;
    }

    public final boolean isRenderTime() {
        return this.renderTime;
    }

    public final boolean isResolution() {
        return this.resolution;
    }

    public final boolean isSourceImageTransform() {
        return this.sourceImageTransform;
    }

    public final boolean isStrength() {
        return this.strength;
    }

    public final boolean isTargetResolution() {
        return this.targetResolution;
    }

    public final boolean isTime() {
        return this.time;
    }

    public final boolean isTimestamp() {
        return this.timestamp;
    }

    public final boolean isTotalGesturePosition() {
        return this.totalGesturePosition;
    }

    public final boolean isTotalGestureScale() {
        return this.totalGestureScale;
    }

    /**
     * Only the two transform flags need setting here; every other boolean starts false by Java
     * default, so a JSON object like {"time": true} turns on time plus the two transforms and
     * nothing else.
     */
    public UniformFlags() {
        this.inverseSourceImageTransform = true;
        this.sourceImageTransform = true;
    }


}
