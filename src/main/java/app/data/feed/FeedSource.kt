package app.data.feed

import app.util.executeTransaction
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

open class FeedSource : RealmObject {
    @PrimaryKey
    private var sourceId: String = ""

    // State of this source, the range of feed indices it covers and a counter
    // that is increased on every change.
    private var type: Int = 0
    private var start: Int = 0
    private var end: Int = 0
    private var position: Int = 0

    fun getPosition(): Int = position
    fun getEnd(): Int = end

    /**
     * Ignored by Realm, so this value is never persisted and is lost when the object is reloaded.
     */
    @Ignore
    private var transientValue: Int = 0

    constructor()

    constructor(sourceId: String) : this() {
        this.sourceId = sourceId
    }

    /**
     * Inclusive range: start 3 and end 5 give length 3; a single index gives 1.
     */
    fun getLength() = end - start + 1

    fun getSourceId(): String = sourceId

    fun getStart(): Int = start

    fun markDone() {
        type = STATE_DONE
        // Every state change bumps position, so callers can tell the row changed even when start
        // and end stay the same.
        position = position + 1
    }

    /**
     * Replaces both bounds and moves the state to STATE_LINKED; no check that start is not after
     * end.
     */
    fun setRange(start: Int, end: Int) {
        type = STATE_LINKED
        this.start = start
        this.end = end
        position = position + 1
    }

    fun getType(): Int = type

    /**
     * Collapses the range to one index and resets the state to STATE_NEW.
     */
    fun setSingle(index: Int) {
        type = STATE_NEW
        start = index
        end = index
        position = position + 1
    }

    companion object {
        const val SOURCE_ID_FIELD = "sourceId"

        /**
         * State set by [setSingle]: the source covers a single index.
         */
        const val STATE_NEW = 0

        /**
         * State set by [setRange]: the source covers the indices from start to end.
         */
        const val STATE_LINKED = 1

        /**
         * State set by [markDone].
         */
        const val STATE_DONE = 2

        fun findBySourceId(realm: Realm, sourceId: String): FeedSource? {
            return realm.where(FeedSource::class.java)
                    .equalTo(SOURCE_ID_FIELD, sourceId)
                    .findFirst()
        }

        fun getOrCreate(realm: Realm, sourceId: String): FeedSource {
            return findBySourceId(realm, sourceId)
                    ?: FeedSource(sourceId).let { source ->
                        if (!realm.isInTransaction) {
                            realm.executeTransaction<FeedSource> {
                                realm.copyToRealm(source)
                            }!!
                        } else {
                            realm.copyToRealm(source)
                        }
                    }
        }
    }
}
