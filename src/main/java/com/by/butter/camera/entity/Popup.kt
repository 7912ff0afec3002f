/*
 * Gson model of a popup with a jump uri, background, content text, buttons, and the events for
 * showing it and tapping its content. It implements Serializable, so Java serialization of a Popup
 * works only when its non-null field values are also serializable.
 */
package com.by.butter.camera.entity

import com.by.butter.camera.entity.notification.Event
import com.by.butter.camera.entity.notification.HyperlinkTextWithEvent
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Describe:POP接口返回
 */
class Popup : Serializable {
    /**
     * 跳转地址
     */
    @SerializedName("uri")
    var uri: String? = null
        private set

    /**
     * 背景
     */
    @SerializedName("backgroundUrl")
    var backgroundUrl: String? = null
        private set

    /**
     * 正文
     */
    @SerializedName("content")
    var content: List<HyperlinkTextContent>? = null
        private set
    /**
     * 按钮
     */
    @SerializedName("buttons")
    var buttons: List<HyperlinkTextWithEvent>? = null
        private set

    /** Posted when the popup is shown. */
    @SerializedName("presentEvent")
    var presentEvent: Event? = null
        private set

    /** Posted when the content is tapped. */
    @SerializedName("clickContentEvent")
    var clickContentEvent: Event? = null
        private set
}
