package app.upload;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

/**
 * A failed upload of the user's own media; the feed shows a placeholder poster for an image that
 * fails with it.
 */
public final class UploadException extends IOException {
    public UploadException() {
        super();
    }

    public UploadException(@Nullable final String message) {
        super(message);
    }
}
