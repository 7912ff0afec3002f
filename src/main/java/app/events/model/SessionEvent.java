/*
 * Serializable event with string values that, besides the Event fields, holds a device id and can
 * be turned into an EventRecord. toRecord copies each field into a differently named record slot,
 * so that method alone decides where each value lands.
 */
package app.events.model;

import java.io.Serializable;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SessionEvent implements Event<String, String>, Serializable {

    @Nullable public String sessionId;

    public long eventTime;

    @Nullable public String eventName;

    @Nullable public String uid;

    @Nullable public String payload;

    @Nullable public String extra;

    @Nullable public final String getDeviceId() {
        return deviceId;
    }

    public final void setDeviceId(@Nullable String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    @Nullable
    public String getSessionId() {
        return this.sessionId;
    }

    @Override
    @Nullable
    public String getExtra() {
        return this.extra;
    }

    public void setExtra(@Nullable String extra) {
        this.extra = extra;
    }

    @Override
    public long getEventTime() {
        return this.eventTime;
    }

    @Override
    @Nullable
    public String getUid() {
        return this.uid;
    }

    @Override
    @Nullable
    public String getPayload() {
        return this.payload;
    }

    public void setPayload(@Nullable String payload) {
        this.payload = payload;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    @Override
    @Nullable
    public String getEventName() {
        return this.eventName;
    }

    public void setEventName(@Nullable String eventName) {
        this.eventName = eventName;
    }

    public void setUid(@Nullable String uid) {
        this.uid = uid;
    }

    /**
     * Session id and event time go to session id and start time, event name to description, uid to
     * title, payload to extrasJson, extra to contextJson, and device id to metadata. The id is a
     * fresh random UUID on each call, so converting the same event twice yields two records with
     * different ids. Null fields are handed to the setters as null.
     */
    @NotNull
    public final EventRecord toRecord() {
        EventRecord record = new EventRecord();
        record.setId(UUID.randomUUID().toString());
        record.setSessionId(this.getSessionId());
        record.setStartTime(this.getEventTime());
        record.setDescription(this.getEventName());
        record.setTitle(this.getUid());
        record.setExtrasJson(this.getPayload());
        record.setContextJson(this.getExtra());
        record.setMetadata(this.deviceId);

        return record;
    }

    /**
     * This is not part of the Event interface; apart from its own accessors, only toRecord reads
     * it.
     */
    @Nullable
    public String deviceId;
}
