package app.events

import app.events.session.longPreference

/**
 * The number of the next event in the current session, kept in the app preferences; a new session
 * starts it over.
 */
class EventSequence private constructor() {
    private var next by longPreference("calvirel-sequence", 0L)

    fun reset() {
        next = 0L
    }

    companion object {
        @JvmField
        val instance = EventSequence()
    }
}
