/*
 * Immutable description of a shareable file: an enabled flag plus an optional url, local File and
 * name, any of which may be null.
 */
package app.event.model;

import java.io.File;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.Nullable;

public final class ShareFileInfo {

    public final boolean isEnabled;

    @Nullable
    public final String url;

    @Nullable
    public final File file;

    @Nullable
    public final String name;

    @Nullable
    public final File getFile() {
        return this.file;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    public final boolean isEnabled() {
        return this.isEnabled;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    public ShareFileInfo(boolean isEnabled, @Nullable String url, @Nullable File file, @Nullable String name) {
        this.isEnabled = isEnabled;
        this.url = url;
        this.file = file;
        this.name = name;
    }

    // Default-arguments constructor: bits in mask select which optional values fall back to null
    public ShareFileInfo(boolean isEnabled, String url, File file, String name, int mask, DefaultConstructorMarker marker) {
        // Mask bit 2 nulls url, bit 4 nulls file and bit 8 nulls name; isEnabled always comes from
        // the caller. Example: mask 6 nulls url and file and keeps name.
        this(isEnabled, (mask & 2) != 0 ? null : url, (mask & 4) != 0 ? null : file, (mask & 8) != 0 ? null : name);
    }
}
