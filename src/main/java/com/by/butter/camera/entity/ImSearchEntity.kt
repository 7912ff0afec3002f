/*
 * Gson-mapped search result with hyperlink content, an avatar and an id.
 */
package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

class ImSearchEntity {
    @SerializedName("content")
    val content: List<HyperlinkTextContent>? = null
    @SerializedName("avatar")
    val avatar: HyperlinkTextContent? = null
    /**
     * The JSON key "butterId" fills the property id.
     */
    @SerializedName("butterId")
    val id: String? = null
}
