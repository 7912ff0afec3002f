/*
 * Immutable pair of an integer code and non-null content text; the constructor throws on null
 * content before any field is set.
 */
package app.event.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ShareContent {

    public final int code;

    @NotNull
    public final String content;

    public ShareContent(int code, @NotNull String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        this.code = code;
        this.content = content;
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }

    public final int getCode() {
        return this.code;
    }
}
