/*
 * Gson-mapped event record whose JSON names match its field names, while payload and extra stay as
 * parsed JsonElement trees rather than strings. Besides the Event accessors, it carries a sequence
 * number, which is outside that interface and has final accessors.
 */
package app.events.model;

import com.google.gson.annotations.SerializedName;

import com.google.gson.JsonElement;

import org.jetbrains.annotations.Nullable;

public class EventData implements Event<JsonElement, JsonElement> {

    @SerializedName("sessionId")
    @Nullable public String sessionId;

    /**
     * Because this is a primitive, a JSON object without eventTime leaves it at 0 rather than
     * null.
     */
    @SerializedName("eventTime")
    public long eventTime;

    @SerializedName("sequenceNumber")
    public long sequenceNumber;

    @SerializedName("uid")
    @Nullable public String uid;

    @SerializedName("eventName")
    @Nullable public String eventName;

    /**
     * This is kept as a parsed tree of any shape, so nothing here checks its structure.
     */
    @SerializedName("payload")
    @Nullable public JsonElement payload;

    @SerializedName("extra")
    @Nullable public JsonElement extra;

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
    public JsonElement getExtra() {
        return this.extra;
    }

    public void setExtra(@Nullable JsonElement extra) {
        this.extra = extra;
    }

    @Override
    public long getEventTime() {
        return this.eventTime;
    }

    public void setPayload(@Nullable JsonElement payload) {
        this.payload = payload;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    @Override
    @Nullable
    public String getUid() {
        return this.uid;
    }

    public void setUid(@Nullable String uid) {
        this.uid = uid;
    }

    @Override
    @Nullable
    public JsonElement getPayload() {
        return this.payload;
    }

    @Override
    @Nullable
    public String getEventName() {
        return this.eventName;
    }

    public void setEventName(@Nullable String eventName) {
        this.eventName = eventName;
    }

    public final long getSequenceNumber() {
        return this.sequenceNumber;
    }

    /**
     * This is not part of the Event interface, and nothing in this class assigns or checks it, so
     * callers decide the ordering themselves.
     */
    public final void setSequenceNumber(long sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
