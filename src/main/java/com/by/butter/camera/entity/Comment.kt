package com.by.butter.camera.entity

import com.by.butter.camera.entity.user.User
import com.google.gson.annotations.SerializedName

/**
 * A comment on an artwork: who wrote it and its rich text.
 */
open class Comment {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("author")
    var author: User? = null

    @SerializedName("contents")
    var contents: List<HyperlinkTextContent>? = null
}
