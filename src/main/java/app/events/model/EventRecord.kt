/*
 * Persists one tracked event as a Realm row keyed by id and converts it into an EventData for use
 * outside the database. Payload and extra data are stored as JSON strings and are only parsed in
 * toEvent. If that text fails to parse, it is kept by wrapping it in an object under a raw
 * property. The getters required by Event read stored fields with different names, so check which
 * column each getter reads before changing either side.
 */
package app.events.model

import app.gson.GsonProvider
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class EventRecord : RealmObject(), Event<String, String> {
    @PrimaryKey
    var id: String? = null

    /* 会话 ID */
    private var sessionId: String? = null

    /* 发生时间 */
    private var startTime: Long = 0

    private var endTime: Long = 0

    /* 事件名称 */
    private var description: String? = null

    private var title: String? = null

    private var extrasJson: String? = null

    private var contextJson: String? = null

    private var metadata: String? = null

    companion object EventRecordCompanion {
        /**
         * Matches the name of the id property, so it can be passed to Realm query builders.
         */
        const val ID_FIELD = "id"
        /**
         * One Gson instance, shared by every record, used for parsing in toEvent.
         */
        val gson = GsonProvider.instance.buildDefault()
    }

    fun setTitle(s: String?) {
        this.title = s
    }

    /**
     * Keeps text that is not valid JSON so it still reaches the event, as an object with a single
     * raw string property.
     */
    private fun toRawObject(s: String): JsonObject {
        val json = JsonObject()
        json.addProperty("raw", s)
        return json
    }

    fun toEvent(): EventData {
        val event = EventData()

        event.sessionId = sessionId
        // The sequence number comes from endTime, while eventTime below comes from startTime
        // through getEventTime.
        event.sequenceNumber = endTime
        event.eventName = getEventName()
        event.eventTime = getEventTime()
        event.uid = getUid()


        // getPayload reads extrasJson, not a field named payload.
        val payloadString = getPayload()
        // Both a null string and a logged parse failure give null here, so the fallback below
        // tells them apart only by checking the original string.
        val payloadJson = if (payloadString != null) {
            try {
                gson.fromJson<JsonElement>(
                    payloadString,
                    object : TypeToken<JsonElement>() {
                    }.type
                )
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        event.payload = payloadJson
        // Only non-empty text that ended up null is wrapped. For example, the truncated text {"a":
        // fails to parse and becomes an object whose raw property holds that text.
        if (payloadString != null && payloadString.isNotEmpty() && event.payload == null) {
            event.payload = toRawObject(payloadString)
        }

        // getExtra reads contextJson, and the steps here mirror the payload handling above.
        val extraString = getExtra()
        val extraJson = if (extraString != null) {
            try {
                gson.fromJson<JsonElement>(
                    extraString,
                    object : TypeToken<JsonElement>() {
                    }.type
                )
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        event.extra = extraJson
        if (extraString != null && extraString.isNotEmpty() && event.extra == null) {
            event.extra = toRawObject(extraString)
        }
        return event
    }

    fun setEndTime(endTime: Long) {
        this.endTime = endTime
    }

    fun getEndTime(): Long {
        return endTime
    }

    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    fun setMetadata(metadata: String?) {
        this.metadata = metadata
    }

    fun getMetadata(): String? {
        return metadata
    }

    fun setDescription(desc: String?) {
        this.description = desc
    }

    fun setContextJson(contextJson: String?) {
        this.contextJson = contextJson
    }


    fun setExtrasJson(extrasJson: String?) {
        this.extrasJson = extrasJson
    }

    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }


    override fun getSessionId(): String? {
        return this.sessionId
    }

    /**
     * Event time is the start time, and endTime is exposed only through getEndTime and the
     * sequence number.
     */
    override fun getEventTime(): Long {
        return this.startTime
    }

    /**
     * The uid is served from title, which setTitle fills.
     */
    override fun getUid(): String? {
        return title
    }

    override fun getExtra(): String? {
        return contextJson
    }

    override fun getPayload(): String? {
        return extrasJson
    }

    override fun getEventName(): String? {
        return description
    }

}
