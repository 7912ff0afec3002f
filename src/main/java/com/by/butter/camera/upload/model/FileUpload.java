/*
 * Immutable, serializable description of one file to upload. The url and the file are required,
 * and the constructor throws if either is null, while name and tag may be null. The getters return
 * the final fields directly.
 */
package com.by.butter.camera.upload.model;

import java.io.File;
import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FileUpload implements Serializable {

    @NotNull
    public final File file;
    @Nullable
    public final String name;
    @NotNull
    public final String url;
    @Nullable
    public final String tag;

    public FileUpload(@NotNull String url, @NotNull File file, @Nullable String name, @Nullable String tag) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(file, "file");
        this.url = url;
        this.file = file;
        this.name = name;
        this.tag = tag;
    }

    @NotNull
    public final File getFile() {
        return file;
    }

    @Nullable
    public final String getName() {
        return name;
    }

    @NotNull
    public final String getUrl() {
        return url;
    }

    @Nullable
    public final String getTag() {
        return tag;
    }

    // Default-argument constructor: bit 4 resets name and bit 8 resets tag to null.
    public FileUpload(String url, File file, String name, String tag, int mask, DefaultConstructorMarker marker) {
        // With mask 12 (4 | 8), both name and tag become null. With mask 4, name becomes null and
        // the given tag is kept. Other bits of the mask are ignored here.
        this(url, file, (mask & 4) != 0 ? null : name, (mask & 8) != 0 ? null : tag);
    }
}
