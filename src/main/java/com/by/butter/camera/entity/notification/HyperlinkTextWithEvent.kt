package com.by.butter.camera.entity.notification

import com.by.butter.camera.entity.HyperlinkTextContent
import com.google.gson.annotations.SerializedName

/**
 * A rich-text segment (a popup button) that also posts an event when tapped.
 */
class HyperlinkTextWithEvent : HyperlinkTextContent() {
    @SerializedName("event")
    var event: Event? = null
}
