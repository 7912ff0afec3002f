/*
 * Keeps a session reference count, a last leave time and a session id in preferences, each through
 * its own static PreferenceDelegate with a fixed key. reset zeroes the count and time and starts a
 * new random session id. Getters and setters pass their matching property reference from the
 * properties array.
 */
package app.events.session;

import java.util.UUID;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class SessionCounter {

    public final void reset() {
        setRefCount(0);
        setLastLeaveTimeMillis(0L);
        final String randomUUID = UUID.randomUUID().toString();
        setSessionId(randomUUID);
    }

    public final void setRefCount(int count) {
        // PreferenceDelegate never reads the property argument, so the index only labels the
        // property: 0 is refCount, 1 is lastLeaveTimeMillis and 2 is sessionId.
        refCountDelegate.setValue(this, SessionCounter.properties[0], count);
    }

    public final void setLastLeaveTimeMillis(long millis) {
        lastLeaveDelegate.setValue(this, SessionCounter.properties[1], millis);
    }

    public final void setSessionId(@NotNull String sessionId) {
        sessionIdDelegate.setValue(this, SessionCounter.properties[2], sessionId);
    }

    public final long getLastLeaveTimeMillis() {
        // The delegate is raw, so getValue returns Object and the value is cast through Number.
        return ((Number) lastLeaveDelegate.getValue(this, SessionCounter.properties[1])).longValue();
    }

    public final int getRefCount() {
        return ((Number) refCountDelegate.getValue(this, SessionCounter.properties[0])).intValue();
    }

    @NotNull
    public final String getSessionId() {
        return (String) sessionIdDelegate.getValue(this, SessionCounter.properties[2]);
    }

    @NotNull
    public static final PreferenceDelegate refCountDelegate = PreferenceDelegatesKt.intPreference("calvirel-refCount", 0);

    @NotNull
    public static final PreferenceDelegate lastLeaveDelegate = PreferenceDelegatesKt.longPreference("calvirel-lastLeaveTimeMillis ", 0L);

    @NotNull
    public static final PreferenceDelegate sessionIdDelegate;

    public static final SessionCounter instance;
    // Property references handed to the delegates.
    public static final KProperty[] properties;

    static {
        instance = new SessionCounter();
        properties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SessionCounter.class), "refCount", "getRefCount()I")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SessionCounter.class), "lastLeaveTimeMillis", "getLastLeaveTimeMillis()J")), Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(SessionCounter.class), "sessionId", "getSessionId()Ljava/lang/String;"))};
        String randomUUID = UUID.randomUUID().toString();
        // The default id is drawn once per class load and is written to storage only if no id is
        // stored when getSessionId first runs.
        sessionIdDelegate = PreferenceDelegatesKt.stringPreference("calvirel-session-Id", randomUUID);
    }
}
