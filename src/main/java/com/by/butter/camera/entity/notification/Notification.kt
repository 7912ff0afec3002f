package com.by.butter.camera.entity.notification

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A full-screen notification sent through a deep link: a picture ([background], [width] x
 * [height] pixels) with tappable [areas] and a close button, shown once ([ReadNotification]) and
 * not after [deadLine] (epoch milliseconds). It counts only within its time window, like a
 * [Clickable].
 */
class Notification : Serializable {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("background")
    var background: String? = null

    @SerializedName("width")
    var width: Int = 0

    @SerializedName("height")
    var height: Int = 0

    @SerializedName("areas")
    var areas: List<Clickable?>? = null

    @SerializedName("close")
    var close: Clickable? = null

    /** Posted when the notification is shown. */
    @SerializedName("event")
    var event: Event? = null

    @SerializedName("deadLine")
    var deadLine: Long = Long.MAX_VALUE

    @SerializedName("startTime")
    var startTime: Long = 0

    @SerializedName("endTime")
    var endTime: Long = 0

    val available: Boolean
        get() = System.currentTimeMillis().let { now ->
            (startTime == 0L || now >= startTime) && (endTime == 0L || now <= endTime)
        }
}
