/*
 * Immutable value describing one recording: the output file, the video width and height, the
 * rotation handed to the muxer, and whether audio is left out. It can be copied with selected
 * fields replaced, and it compares, hashes and prints by all five fields. VideoRecorder reads it
 * through the *Value getters, which return the same fields as the plain getters.
 */
package video.encode;

import java.io.File;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecordingConfig {
    public final int height;
    @NotNull
    public final File outputFile;
    public final boolean mute;
    public final int rotation;
    public final int width;

    // Kotlin default-argument form of copy: each set bit in mask keeps this config's value
    public static RecordingConfig copy$default(
            RecordingConfig config,
            File outputFile,
            int width,
            int height,
            int rotation,
            boolean mute,
            int mask,
            Object marker
    ) {
        // Bits map to copy's parameters in order: 1 outputFile, 2 width, 4 height, 8 rotation, 16
        // mute. For example, mask 30 keeps every value of config except outputFile.
        if ((mask & 1) != 0) {
            outputFile = config.outputFile;
        }

        if ((mask & 2) != 0) {
            width = config.width;
        }

        if ((mask & 4) != 0) {
            height = config.height;
        }

        if ((mask & 8) != 0) {
            rotation = config.rotation;
        }

        if ((mask & 16) != 0) {
            mute = config.mute;
        }

        return config.copy(outputFile, width, height, rotation, mute);
    }

    @NotNull
    public final RecordingConfig copy(@NotNull File outputFile, int width, int height, int rotation, boolean mute) {
        // Rejects a null file up front, the same check the constructor makes.
        Intrinsics.checkParameterIsNotNull(outputFile, "outputFile");
        return new RecordingConfig(outputFile, width, height, rotation, mute);
    }

    /**
     * Combines the fields as ((((fileHash*31+width)*31+height)*31+rotation)*31)+mute, with mute
     * counted as 1 or 0, so configs that equals treats as equal also hash alike.
     */
    public int hashCode() {
        File file = outputFile;
        int hash;
        // The constructor rejects a null file, so for any instance it builds this branch takes the
        // file's hash.
        if (file != null) {
            hash = file.hashCode();
        } else {
            hash = 0;
        }

        int result = hash;
        byte prime = 31;
        result = result * prime + width;
        result = result * prime + height;
        result = result * prime + rotation;
        hash = result * prime;
        int muteHash = mute ? 1 : 0;

        return hash + muteHash;
    }

    public boolean equals(@Nullable Object other) {
        // Identical references are equal at once; otherwise every field must match, with the files
        // compared by File.equals.
        if (this != other) {
            if (other instanceof RecordingConfig) {
                RecordingConfig config = (RecordingConfig) other;
                if (Objects.equals(outputFile, config.outputFile)
                        && width == config.width
                        && height == config.height
                        && rotation == config.rotation
                        && mute == config.mute) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    @NotNull
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The printed label is EncoderConfig, so log lines such as the one in handleStartRecording
        // show that name.
        builder.append("EncoderConfig(outputFile=");
        builder.append(outputFile);
        builder.append(", width=");
        builder.append(width);
        builder.append(", height=");
        builder.append(height);
        builder.append(", rotation=");
        builder.append(rotation);
        builder.append(", mute=");
        builder.append(mute);
        builder.append(")");
        return builder.toString();
    }

    @NotNull
    public final File getOutputFile() {
        return outputFile;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final int getRotation() {
        return rotation;
    }

    public final boolean isMute() {
        return mute;
    }

    public RecordingConfig(@NotNull File outputFile, int width, int height, int rotation, boolean mute) {
        // A null outputFile throws here, before any field is set.
        Intrinsics.checkParameterIsNotNull(outputFile, "outputFile");
        this.outputFile = outputFile;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.mute = mute;
    }

    /**
     * The *Value getters duplicate the plain getters above, and they are the ones VideoRecorder
     * calls.
     */
    public final int getHeightValue() {
        return height;
    }

    public final boolean isMuteValue() {
        return mute;
    }

    @NotNull
    public final File getOutputFileValue() {
        return outputFile;
    }

    public final int getRotationValue() {
        return rotation;
    }

    public final int getWidthValue() {
        return width;
    }
}
