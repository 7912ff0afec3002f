package com.by.butter.camera.entity.notification

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An analytics event a server-made message asks to post (when shown or tapped).
 */
class Event : Serializable {
    @SerializedName("eventName")
    var eventName: String? = null

    @SerializedName("payload")
    var payload: Map<String, Any?>? = null
}
