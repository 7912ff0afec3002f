package com.by.butter.camera.entity.user

import com.by.butter.camera.entity.FollowContext
import com.by.butter.camera.entity.HyperlinkImageContent
import com.by.butter.camera.entity.HyperlinkTextContent
import com.by.butter.camera.entity.OperationContext
import com.google.gson.annotations.SerializedName

/**
 * A row of a user list: avatar, name text, a few artworks, the follow button and the profile uri.
 */
class UserSchema {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("uri")
    var uri: String? = null

    @SerializedName("avatar")
    var avatar: HyperlinkImageContent? = null

    @SerializedName("content")
    var content: List<HyperlinkTextContent>? = null

    @SerializedName("artworks")
    var artworks: List<HyperlinkImageContent>? = null

    @SerializedName("followButton")
    var followButton: OperationContext<FollowContext>? = null
}
