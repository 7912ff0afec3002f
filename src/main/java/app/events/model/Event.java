/*
 * Getters of an event record; every value except the primitive event time may be null.
 */
package app.events.model;

import org.jetbrains.annotations.Nullable;

public interface Event<T1, T2> {
    @Nullable
    String getSessionId();

    long getEventTime();

    @Nullable
    String getEventName();

    @Nullable
    String getUid();

    @Nullable
    T1 getPayload();

    @Nullable
    T2 getExtra();
}
