package app.event.model;

import l.v1.d.i0;

import org.jetbrains.annotations.NotNull;

public final class ShareContent {

    public final int code;

    @NotNull
    public final String content;

    public ShareContent(int code, @NotNull String content) {
        // content is checked for null at construction, so getContent never returns null.
        i0.f(content, "content");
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
