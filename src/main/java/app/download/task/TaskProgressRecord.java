/*
 * Snapshot of a task's key and schema count plus a label, an integer code, detail text and a
 * progress value, all fixed at construction and never changed afterwards.
 */
package app.download.task;

import app.download.schema.DownloadTask;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaskProgressRecord {
    @Nullable
    public final String label;
    public final int code;
    @Nullable
    public final String detail;
    public final float progress;
    @NotNull
    public final String key;
    public final int schemaCount;

    public TaskProgressRecord(@NotNull DownloadTask task, @Nullable String label, int code, @Nullable String detail, float progress) {
        this.label = label;
        this.code = code;
        this.detail = detail;
        // Stored exactly as given; nothing here checks it against a range such as 0 to 1.
        this.progress = progress;
        key = task.getKey();
        // The count is the list size at this moment, so a record made before items are added keeps
        // the smaller number, and an empty list gives 0.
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

    public final float getProgress() {
        return progress;
    }

    public final int getSchemaCount() {
        return schemaCount;
    }

    @Nullable
    public final String getDetail() {
        return detail;
    }
}
