/*
 * A checked IOException subtype with an optional message, so it can be thrown wherever IOException
 * is declared.
 */
package app.upload;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

public final class NetworkException extends IOException {
    public NetworkException() {
        super();
    }

    public NetworkException(@Nullable final String message) {
        super(message);
    }
}
