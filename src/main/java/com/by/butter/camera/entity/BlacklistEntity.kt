/*
 * Gson-mapped blacklist entry holding a user id, hyperlink text content and an avatar; each is
 * null when the JSON omits it.
 */
package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

class BlacklistEntity {
    @SerializedName("uid")
    var uid: String? = null
    @SerializedName("content")
    var content: List<HyperlinkTextContent>? = null
    @SerializedName("avatar")
    var avatar: HyperlinkTextContent? = null

}
