package com.by.butter.camera.entity.notification

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A tappable area of a notification picture, in the picture's own pixels: what a tap opens and
 * the event it posts. It counts only within its time window ([startTime]..[endTime], epoch
 * milliseconds, 0 for no bound).
 */
class Clickable : Serializable {
    @SerializedName("x")
    var left: Int = 0

    @SerializedName("y")
    var top: Int = 0

    @SerializedName("width")
    var width: Int = 0

    @SerializedName("height")
    var height: Int = 0

    @SerializedName("uri")
    var uri: String? = null

    @SerializedName("event")
    var event: Event? = null

    @SerializedName("startTime")
    var startTime: Long = 0

    @SerializedName("endTime")
    var endTime: Long = 0

    val available: Boolean
        get() = System.currentTimeMillis().let { now ->
            (startTime == 0L || now >= startTime) && (endTime == 0L || now <= endTime)
        }

    fun contains(x: Int, y: Int): Boolean = x >= left && x < left + width && y >= top && y < top + height
}
