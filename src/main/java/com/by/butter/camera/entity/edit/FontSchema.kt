package com.by.butter.camera.entity.edit

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A font a template uses, by id.
 */
data class FontSchema(
        @SerializedName("id")
        var id: String? = null
) : Serializable
