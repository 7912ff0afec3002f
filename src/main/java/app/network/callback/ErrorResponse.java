/*
 * Gson model of an error body. Each field binds to the JSON key named in its annotation and stays
 * null when that key is absent.
 */
package app.network.callback;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class ErrorResponse {

    @SerializedName("userTitle")
    @Nullable
    public String userTitle;

    @SerializedName("userMessage")
    @Nullable
    public String userMessage;

    @SerializedName("message")
    @Nullable
    public String message;

    /**
     * Plain accessors that return the raw field, which may be null.
     */
    @Nullable
    public final String getUserTitle() {
        return this.userTitle;
    }

    @Nullable
    public final String getUserMessage() {
        return this.userMessage;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }
}
