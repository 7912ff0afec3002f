/*
 * Gson model for a tag search row: thumbnail, text content and target uri.
 */
package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

/**
 * Describe:热门标签搜索条目数据返回
 */
class TagSearchResult {

    /**
     * Reads the image from "avatar" when the JSON uses that key instead.
     */
    @SerializedName(value = "thumbnail", alternate = arrayOf("avatar"))
    var thumbnail: HyperlinkImageContent? = null
        private set

    @SerializedName("content")
    var content: List<HyperlinkTextContent>? = null
        private set

    @SerializedName("uri")
    var uri: String? = null
        private set


}
