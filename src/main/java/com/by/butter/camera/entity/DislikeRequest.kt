package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

/**
 * Says that a feed (targetId of targetType) is not interesting, with the reason picked (contentId).
 */
class DislikeRequest {
    @SerializedName("targetId")
    var targetId: String? = null

    @SerializedName("targetType")
    var targetType: String? = null

    @SerializedName("contentId")
    var contentId: String? = null
}
