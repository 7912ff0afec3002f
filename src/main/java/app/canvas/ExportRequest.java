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
     * All three arguments are null-checked before any field is set, so a rejected call leaves no
     * partial object.
     */
    public ExportRequest(@NotNull File file, @NotNull List<String> list, @NotNull RectF rectF) {
        Intrinsics.checkParameterIsNotNull(file, "targetFile");
        Intrinsics.checkParameterIsNotNull(list, "payload");
        Intrinsics.checkParameterIsNotNull(rectF, "location");
        this.targetFile = file;
        this.payload = list;
        this.location = rectF;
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
