/*
 * Tracks an app-wide session id by counting visible activities, keeping the count and the id in a
 * dedicated Realm file. On construction it can delete the stored file, then opens it, loads or
 * creates the single SessionContext row, and mirrors that row's session id in memory through a
 * change listener. When an activity stops and the count reaches zero, the leave time is stored.
 * When the first activity starts again more than two minutes later, a new random UUID becomes the
 * session id. Writes go through transactions on the one realm instance held here.
 */
package com.by.butter.camera.calvirel.core.session

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.by.butter.camera.util.Logger
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmConfiguration
import io.realm.annotations.RealmModule
import java.util.UUID

/**
 * Limits this Realm's schema to SessionContext; the instance itself is passed to modules() below.
 */
@RealmModule(classes = arrayOf(
    SessionContext::class
))
class CalvirelSessionKeeper(cleanRecord: Boolean) : Application.ActivityLifecycleCallbacks {

    companion object {
        private const val TAG = "CalvirelSessionKeeper"
        private const val SESSION_CONFIG_NAME = "calvirel_session"
        /**
         * 2 * 60 * 1000 = 120000 ms.
         */
        private const val SESSION_TIMEOUT_MS = 2 * 60 * 1000
    }

    // In-memory copy of the stored session id; the change listener updates it without writing back
    private var currentSessionId: String = ""

    private val realm: Realm
    private val sessionContext: SessionContext

    var sessionId: String
        get() = currentSessionId
        set(value) {
            // Memory is updated before the commit, so the getter returns the new id at once,
            // without waiting for the listener.
            currentSessionId = value
            realm.executeTransaction(object : Realm.Transaction {
                override fun execute(transactionRealm: Realm) {
                    sessionContext.sessionId = value
                }

            })
        }

    init {
        // A schema mismatch wipes the stored session instead of migrating it. SessionInitializer
        // seeds one SessionContext when the file is first created.
        val config = RealmConfiguration.Builder().name(SESSION_CONFIG_NAME).schemaVersion(0L).modules(this).deleteRealmIfMigrationNeeded().initialData(
            SessionInitializer
        ).build()
        try {
            // only clean session in first process
            if (cleanRecord) {
                // Realm throws IllegalStateException here if an instance of this file is still
                // open, which the catch below absorbs.
                Realm.deleteRealm(config)
                Logger.log(TAG, "Clean session context.")
            } else {
                Logger.log(TAG, "This is not the first process so don't clean session")
            }
        } catch (ex: IllegalStateException) {
            Logger.log(TAG, "try to clean session context but failed. It' ok")
        }
        realm = Realm.getInstance(config)
        // The seeded row is normally found; the fallback creates one if it is absent.
        sessionContext = realm.where(SessionContext::class.java).findFirst() ?: realm.copyToRealmOrUpdate(SessionContext())
        currentSessionId = sessionContext.sessionId
        // Keeps the in-memory id in step with commits to the row made through other Realm
        // instances.
        sessionContext.addChangeListener(object : RealmChangeListener<SessionContext> {
            override fun onChange(element: SessionContext) {
                currentSessionId = element.sessionId
            }
        })
    }

    private object SessionInitializer : Realm.Transaction {
        override fun execute(transactionRealm: Realm) {
            transactionRealm.copyToRealmOrUpdate(SessionContext())
        }
    }

    private var lastActiveTime: Long
        get() = sessionContext.lastActiveTime
        set(value) {
            realm.executeTransaction(object : Realm.Transaction {
                override fun execute(transactionRealm: Realm) {
                    sessionContext.lastActiveTime = value
                }
            })
        }

    private var activityRefCount: Int
        get() = sessionContext.activityRefCount
        set(value) {
            realm.executeTransaction(object : Realm.Transaction {
                override fun execute(transactionRealm: Realm) {
                    sessionContext.activityRefCount = value
                }
            })
        }

    override fun onActivityPaused(activity: Activity?) {

    }

    override fun onActivityResumed(activity: Activity?) {
    }

    override fun onActivityStarted(activity: Activity?) {
        var i = addActivityRef()
        Logger.log(TAG, "addActivityRef()=$i , activity is ${activity?.javaClass?.simpleName}")
        // Example: the app leaves at time T. A start at T+150000 ms gives a count of 1 and 150000
        // > 120000, so a new id is made. A start at T+60000 keeps the old id.
        if (i == 1 && System.currentTimeMillis() - lastActiveTime > SESSION_TIMEOUT_MS) {
            val id = UUID.randomUUID().toString()
            sessionId = id
            Logger.log(TAG, "app return. new session id is $id")
        }
    }

    override fun onActivityDestroyed(activity: Activity?) {

    }

    override fun onActivitySaveInstanceState(activity: Activity?, bundle: Bundle?) {

    }

    override fun onActivityStopped(activity: Activity?) {
        var i = releaseActivityRef()
        Logger.log(TAG, "releaseActivityRef()=$i , activity is ${activity?.javaClass?.simpleName}")
        // Using <= 0 also resets a count that went negative because a stop arrived without a
        // matching start.
        if (i <= 0) {
            Logger.log(TAG, "app leave")
            realm.executeTransaction(object : Realm.Transaction {
                override fun execute(transactionRealm: Realm) {
                    sessionContext.activityRefCount = 0
                    sessionContext.lastActiveTime = System.currentTimeMillis()
                }
            })
        }
    }

    override fun onActivityCreated(activity: Activity?, bundle: Bundle?) {

    }

    /**
     * The setter commits the increment in its own transaction, and the getter then reads back the
     * stored value.
     */
    private fun addActivityRef(): Int {
        activityRefCount += 1
        return activityRefCount
    }

    private fun releaseActivityRef(): Int {
        activityRefCount -= 1
        return activityRefCount
    }

}
