/*
 * Maps a bubble template read through Gson: normalized sizes, colour strings and text regions,
 * plus a rootFolder used to resolve region font files. Width and height are unnormalized on first
 * read and then cached.
 */
package com.by.butter.camera.entity.edit.bubble

import app.manager.PrivilegeRepository
import com.by.butter.camera.entity.edit.unnormalized
import com.by.butter.camera.gson.Exclude
import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * Description: Definitions of [Bubble] and its members.
 */
class Bubble {
    @SerializedName("width")
    var normalizedWidth = 0

    val width by lazy { normalizedWidth.unnormalized }

    @SerializedName("height")
    var normalizedHeight = 0

    val height by lazy { normalizedHeight.unnormalized }

    @SerializedName("foreground")
    var foregroundString: String? = null

    @SerializedName("background")
    var backgroundString: String? = null

    @SerializedName("regions")
    var regions: List<Region>? = null

    @Exclude
    lateinit var rootFolder: String

    /**
     * Uses the region's own font file, resolved under rootFolder, which must be assigned first.
     * Otherwise it uses the repository font for the region's family, but only once that font is
     * downloaded, and otherwise returns null.
     */
    fun getFontPath(region: Region) = if (region.fontFilePath != null) {
        File(rootFolder, region.fontFilePath!!).absolutePath
    } else {
        PrivilegeRepository.getFontForTemplate(region.fontFamilyName)?.takeIf { it.downloaded }?.path
    }
}
