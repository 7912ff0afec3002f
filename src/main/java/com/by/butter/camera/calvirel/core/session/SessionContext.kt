package com.by.butter.camera.calvirel.core.session

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The one stored row of CalvirelSessionKeeper: the current session id, the time the app was last
 * left and how many of its activities are started.
 */
open class SessionContext : RealmObject() {

    // Fixed key, so copyToRealmOrUpdate keeps a single row.
    @PrimaryKey
    var id: Int = 0

    var sessionId: String = ""

    var lastActiveTime: Long = 0

    var activityRefCount: Int = 0
}
