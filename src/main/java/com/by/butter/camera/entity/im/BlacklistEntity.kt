/*
 * Gson fills this holder for one blacklist entry: a uid, an avatar and a list of content items,
 * each nullable.
 */
package com.by.butter.camera.entity.im

import com.by.butter.camera.entity.HyperlinkTextContent
import com.google.gson.annotations.SerializedName

class BlacklistEntity {
    @SerializedName("uid")
    var uid: String? = null

    @SerializedName("avatar")
    var avatar: HyperlinkTextContent? = null

    @SerializedName("content")
    var content: List<HyperlinkTextContent>? = null
}
