/*
 * Immutable holder that bundles a destination file, a list of string payload entries and a
 * rectangle location for one export. The constructor rejects nulls, and the getters return the
 * same stored references that the public fields expose.
 */
package app.canvas;

import android.graphics.RectF;

import java.io.File;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ExportRequest {
    @NotNull
    public final List<String> payload;
    @NotNull
    public final File targetFile;
    @NotNull
    public final RectF location;

    /**
     * Each argument is checked before any field is assigned, so a null argument throws before any
     * field is set.
     */
    public ExportRequest(@NotNull File targetFile, @NotNull List<String> payload, @NotNull RectF location) {
        Intrinsics.checkParameterIsNotNull(targetFile, "targetFile");
        Intrinsics.checkParameterIsNotNull(payload, "payload");
        Intrinsics.checkParameterIsNotNull(location, "location");
        this.targetFile = targetFile;
        this.payload = payload;
        this.location = location;
    }

    @NotNull
    public final File getTargetFile() {
        return this.targetFile;
    }

    @NotNull
    public final List<String> getPayload() {
        return this.payload;
    }

    @NotNull
    public final RectF getLocation() {
        return this.location;
    }
}
