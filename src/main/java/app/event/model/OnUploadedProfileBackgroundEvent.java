/*
 * Immutable event that reports whether an upload succeeded, with value equality on its single
 * boolean.
 */
package app.event.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OnUploadedProfileBackgroundEvent {

    public final boolean success;

    public OnUploadedProfileBackgroundEvent(boolean success) {
        this.success = success;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    public static OnUploadedProfileBackgroundEvent copy(OnUploadedProfileBackgroundEvent event, boolean success, int param, Object o) {
        // Bit 0 of param keeps the event's own success and ignores the passed one: param 1 copies
        // event.success, while param 0 uses the success argument.
        return event.copy((param & 1) != 0 ? event.success : success);
    }

    @NotNull
    public final OnUploadedProfileBackgroundEvent copy(boolean success) {
        return new OnUploadedProfileBackgroundEvent(success);
    }

    public final boolean component1() {
        return this.success;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        // Equal when it is the same instance, or another event of this class with the same success
        // value.
        if (this != object) {
            if (object instanceof OnUploadedProfileBackgroundEvent) {
                OnUploadedProfileBackgroundEvent other = (OnUploadedProfileBackgroundEvent) object;
                if (this.success == other.success) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        boolean value = this.success;
        // Gives 1 for true and 0 for false, so events that are equal also hash the same.
        return value ? 1 : value ? 1 : 0;
    }

    @Override
    @NotNull
    public String toString() {
        // Builds text such as OnUploadedProfileBackgroundEvent(success=true).
        StringBuilder builder = new StringBuilder();
        builder.append("OnUploadedProfileBackgroundEvent(success=");
        builder.append(this.success);
        builder.append(")");
        return builder.toString();
    }
}
