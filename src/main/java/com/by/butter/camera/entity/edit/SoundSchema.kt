/*
 * Serializable holder of a sound's nullable, mutable id.
 */
package com.by.butter.camera.entity.edit

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SoundSchema(
        @SerializedName("id")
        var id: String? = null
) : Serializable
