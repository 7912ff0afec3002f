/*
 * Names a download job by a key and holds the list of item schemas to fetch for it; the second
 * constructor wraps a single schema in a one-element list.
 */
package app.download.schema;

import java.io.Serializable;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class DownloadTask implements Serializable {
    @NotNull
    public final String key;
    @NotNull
    public final List<DownloadItem> downloadSchemas;

    @SuppressWarnings("unchecked")
    public DownloadTask(@NotNull String key, @NotNull List<? extends DownloadItem> downloadSchemas) {
        this.key = key;
        // The unchecked cast stores the caller's list itself rather than a copy, so later changes
        // to that list show through getDownloadSchemas.
        this.downloadSchemas = (List<DownloadItem>) downloadSchemas;
    }

    @NotNull
    public final List<DownloadItem> getDownloadSchemas() {
        return downloadSchemas;
    }

    @NotNull
    public final String getKey() {
        return key;
    }

    public DownloadTask(@NotNull String key, @NotNull DownloadItem downloadSchema) {
        // Delegates to the main constructor, so a single-item task gets the same key and list
        // handling as a multi-item one.
        this(key, CollectionsKt.listOf(downloadSchema));
    }
}
