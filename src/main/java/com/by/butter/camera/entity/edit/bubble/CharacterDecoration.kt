/*
 * Holds a character decoration's size, offset and colour strings as read by Gson. Each relative
 * value is the matching normalized field passed through unnormalized on first access and then
 * cached by lazy, so the normalized fields must be set before any relative one is read.
 */
package com.by.butter.camera.entity.edit.bubble

import com.by.butter.camera.entity.edit.unnormalized
import com.google.gson.annotations.SerializedName

/**
 * Description: Definitions of [CharacterDecoration] and its members.
 *
 */
class CharacterDecoration {
    @SerializedName("width")
    var normalizedWidth = 0

    val relativeWidth by lazy { normalizedWidth.unnormalized }

    @SerializedName("height")
    var normalizedHeight = 0

    val relativeHeight by lazy { normalizedHeight.unnormalized }

    @SerializedName("offsetX")
    var normalizedOffsetX = 0

    val relativeOffsetX by lazy { normalizedOffsetX.unnormalized }

    @SerializedName("offsetY")
    var normalizedOffsetY = 0

    val relativeOffsetY by lazy { normalizedOffsetY.unnormalized }

    @SerializedName("foreground")
    var foregroundString: String? = null

    @SerializedName("background")
    var backgroundString: String? = null
}
