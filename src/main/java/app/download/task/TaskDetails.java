/*
 * Captures a task's key and schema count with an optional label, an integer code and an optional
 * detail text, as an immutable snapshot that keeps no reference to the task.
 */
package app.download.task;

import app.download.schema.DownloadTask;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaskDetails {
    @Nullable
    public final String label;
    public final int code;
    @Nullable
    public final String detail;
    @NotNull
    public final String key;
    public final int schemaCount;

    public TaskDetails(@NotNull DownloadTask task, @Nullable String label, int code, @Nullable String detail) {
        this.label = label;
        this.code = code;
        this.detail = detail;
        // Key and count are read once here, so items added to or removed from the task's list
        // later do not change schemaCount; an empty list gives 0.
        key = task.getKey();
        schemaCount = task.getDownloadSchemas().size();
    }

    @Nullable
    public final String getLabel() {
        return label;
    }

    public final int getCode() {
        return code;
    }

    @NotNull
    public final String getKey() {
        return key;
    }

    public final int getSchemaCount() {
        return schemaCount;
    }

    @Nullable
    public final String getDetail() {
        return detail;
    }
}
