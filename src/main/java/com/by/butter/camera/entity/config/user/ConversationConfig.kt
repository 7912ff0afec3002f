/*
 * Carries the conversation permission setting as a Config named "conversations", serialized under
 * "permission".
 */
package com.by.butter.camera.entity.config.user

import com.by.butter.camera.entity.config.Config
import com.by.butter.camera.gson.Exclude
import com.google.gson.annotations.SerializedName

class ConversationConfig(
        @SerializedName("permission")
        var permission: String? = null) : Config {
    @Exclude
    override var name: String = "conversations"

    /**
     * Expected permission values; nothing here stops the field from holding other strings or null.
     */
    companion object {
        const val PERMISSION_ALL: String = "all"
        const val PERMISSION_FOLLOWING_ONLY: String = "followingOnly"
    }
}
