package com.by.butter.camera.entity

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * The filter of the artworks list (`GET /v4/users/me/artworks?filter=`): the feed types to list
 * (none: all) and the paging flag of the request context. [toString] gives it as JSON.
 */
class FeedTypeFilter @JvmOverloads constructor(
        @SerializedName("feedTypes") val feedTypes: Array<String>?,
        @SerializedName("hasMore") val hasMore: Boolean = false
) {
    override fun toString(): String = Gson().toJson(this)
}
