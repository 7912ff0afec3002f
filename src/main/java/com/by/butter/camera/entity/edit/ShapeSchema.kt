/*
 * Serializable holder of a shape's nullable, mutable packet id and id.
 */
package com.by.butter.camera.entity.edit

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ShapeSchema(
        @SerializedName("packetId")
        var packetId: String? = null,
        @SerializedName("id")
        var id: String? = null
) : Serializable
