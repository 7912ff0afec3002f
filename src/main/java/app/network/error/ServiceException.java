/*
 * An IOException that carries a server error's parsed details: the ServiceError model, the raw
 * JSON response and the HTTP status. The message-style getters all read through serviceError and
 * return null when it is unset. ErrorHandler uses canShowDialog to choose between toasting the
 * user message and its other paths.
 */
package app.network.error;

import com.by.butter.camera.entity.ServiceError;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.Nullable;

public final class ServiceException extends IOException {
    @Nullable
    public ServiceError serviceError;

    @Nullable
    public JsonObject response;

    /**
     * A value of -1 marks a status that was never set.
     */
    public int statusCode = -1;

    public final void setServiceError(@Nullable ServiceError serviceError) {
        this.serviceError = serviceError;
    }

    @Nullable
    public final ServiceError getServiceError() {
        return this.serviceError;
    }

    @Nullable
    public final String getErrorMessage() {
        ServiceError error = this.serviceError;
        return error != null ? error.getErrorMessage() : null;
    }

    /**
     * True only when the error type equals sync; a missing error or a missing type gives false.
     */
    public final boolean canShowDialog() {
        ServiceError error = this.serviceError;
        return Objects.equals(error != null ? error.getType() : null, "sync");
    }

    @Nullable
    public final JsonObject getResponse() {
        return this.response;
    }

    public final void setResponse(@Nullable JsonObject response) {
        this.response = response;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Nullable
    public final String getUserMessage() {
        ServiceError error = this.serviceError;
        return error != null ? error.getUserMessage() : null;
    }

    @Nullable
    public final String getUserTitle() {
        ServiceError error = this.serviceError;
        return error != null ? error.getUserTitle() : null;
    }

    /**
     * Goes through the bridge with bit 1 set, which gives a null message.
     */
    public ServiceException() {
        this((String)null, 1, (DefaultConstructorMarker)null);
    }

    public ServiceException(@Nullable String message) {
        super(message);
    }

    // bridge for the Kotlin default value of the message
    public ServiceException(String message, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask selects the default: mask 1 ignores the passed message and uses null,
        // while mask 0 keeps it.
        this((mask & 1) != 0 ? null : message);
    }
}
