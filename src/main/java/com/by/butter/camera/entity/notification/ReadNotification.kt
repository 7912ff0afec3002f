package com.by.butter.camera.entity.notification

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Marks a notification as shown, so it is not shown again.
 */
open class ReadNotification : RealmObject() {
    @PrimaryKey
    var id: String? = null
}
