/*
 * Tracks app sessions from activity lifecycle callbacks by counting started activities in
 * SessionCounter. When the count rises to 1 and more than the timeout has passed since the app
 * last left, a new random session id is stored and EventSequence is reset. When the count drops to
 * 0 or below, the leave time is recorded for the next check. Only the start and stop callbacks
 * act.
 */
package app.events.session

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.events.EventSequence
import timber.log.Timber
import java.util.UUID

class SessionTracker(cleanRecord: Boolean) : Application.ActivityLifecycleCallbacks {
    companion object SessionTrackerCompanion {
        /**
         * Two minutes: 2 * 60 * 1000 = 120000 ms.
         */
        const val SESSION_TIMEOUT_MS = 2 * 60 * 1000
        const val SESSION_TAG = "calvirel_session"
    }


    /**
     * With cleanRecord true, the stored counters are reset first, while the event sequence is
     * reset on every construction.
     */
    init {
        if (cleanRecord) {
            SessionCounter.instance.reset()
        }
        EventSequence.instance.reset()
    }

    fun setSessionId(value: String) {
        SessionCounter.instance.setSessionId(value)
    }


    private fun setLastLeaveTime(value: Long) {
        SessionCounter.instance.setLastLeaveTimeMillis(value)
    }

    private fun getLastLeaveTime(): Long {
        return SessionCounter.instance.lastLeaveTimeMillis
    }

    private fun setRefCount(value: Int) {
        SessionCounter.instance.setRefCount(value)
    }

    private fun getRefCount(): Int {
        return SessionCounter.instance.refCount
    }

    private fun addActivityRef(): Int {
        setRefCount(getRefCount() + 1)
        return getRefCount()
    }

    private fun releaseActivityRef(): Int {
        setRefCount(getRefCount() - 1)

        return getRefCount()
    }


    fun getSessionId(): String {
        return SessionCounter.instance.sessionId
    }


    override fun onActivityStarted(activity: Activity?) {
        val refCount = this.addActivityRef()
        Timber.d("addActivityRef()=" + refCount + " , activity is " + (activity?.javaClass?.simpleName))
        if (refCount == 1) {
            // Example: a leave at 1,000,000 ms and now at 1,130,000 ms gives 130,000 > 120,000, so
            // a new id is made; at exactly 120,000, the old id stays.
            val shouldRegenerateNextSession = (System.currentTimeMillis() - getLastLeaveTime()) > SESSION_TIMEOUT_MS
            if (shouldRegenerateNextSession)  {
                //regenerate new session id
                val newSessionId = UUID.randomUUID().toString()
                setSessionId(newSessionId)
                EventSequence.instance.reset()
                Timber.d("app return. new session id is " + newSessionId)
            }
        }

    }

    override fun onActivityStopped(activity: Activity?) {
        val refCount = this.releaseActivityRef()
        Timber.d("releaseActivityRef()=" + refCount + " , activity is " + (activity?.javaClass?.simpleName))
        // Clamping to 0 keeps a stop without a matching start from leaving a negative count, which
        // would keep the next start from reaching 1.
        if (refCount <= 0) {
            Timber.d("app leave")
            setRefCount(0)
            setLastLeaveTime(System.currentTimeMillis())
        }
    }


    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {

    }

    override fun onActivityResumed(activity: Activity?) {

    }

    override fun onActivityPaused(activity: Activity?) {

    }


    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {

    }

    override fun onActivityDestroyed(activity: Activity?) {

    }



}
