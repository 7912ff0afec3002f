/*
 * Keeps only a task's key string, read once in the constructor, so no reference to the task or its
 * schema list is retained.
 */
package app.download.task;

import app.download.schema.DownloadTask;

import org.jetbrains.annotations.NotNull;

/**
 * 仅保留了一个任务实例的关键信息。
 */
public final class TaskKey {
    @NotNull
    public final String key;

    public TaskKey(@NotNull DownloadTask task) {
        key = task.getKey();
    }

    @NotNull
    public final String getKey() {
        return key;
    }
}
