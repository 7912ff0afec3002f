/*
 * Stores a session row in Realm, keyed by session id, with its start and end times and a list of
 * its events. toEventList turns the stored events into EventData objects. syncEvents removes, from
 * an already stored copy of the session, those events whose ids also appear in this instance's
 * list.
 */
package app.events.model

import app.util.toList
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SessionRecord : RealmObject() {

    @PrimaryKey
    private var sessionId: String? = null
    private var startTime: Long = 0
    private var endTime: Long = 0

    private var events: RealmList<EventRecord> = RealmList()

    companion object SessionRecordCompanion {
        const val SESSION_ID_FIELD = "sessionId"
    }

    fun getStartTime(): Long {
        return this.startTime
    }

    fun getEvents(): RealmList<EventRecord> {
        return events
    }

    /**
     * Converts each event in list order through EventRecord.toEvent.
     */
    fun toEventList() = events.toList().map {
        it.toEvent()
    }

    fun getEndTime(): Long {
        return endTime
    }


    /**
     * Must run inside a Realm write transaction, because it deletes objects.
     */
    fun syncEvents(realm: Realm): Int {
        // Finds the stored session with the same id; with no match, nothing is deleted and 0 is
        // returned.
        val existingSession = realm
            .where(SessionRecord::class.java)
            .equalTo(
                SESSION_ID_FIELD,
                getSessionId()
            )
            .findFirst() as SessionRecord?

        if (existingSession != null) {
            val currentEventIds = events.map { it.id }.toSet()
            // Counted before deletion, so the result is the full stored size. For example, 5
            // stored events with 2 matching ids returns 5 and leaves 3.
            val localOnlyEvents = existingSession.events.size

            existingSession.events.toList().filter {
                currentEventIds.contains(it.id)
            }.forEach {
                // Skips records no longer valid in Realm, such as one already deleted.
                if (it.isValid) {
                    it.deleteFromRealm()
                }
            }
            return localOnlyEvents
        }
        return 0
    }

    fun setEvents(events: RealmList<EventRecord>) {
        this.events = events
    }

    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    fun setEndTime(endTime: Long) {
        this.endTime = endTime
    }

    fun getSessionId(): String? {
        return this.sessionId
    }

    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

}
