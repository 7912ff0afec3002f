/*
 * Stores a feed button in Realm with its colours kept as raw strings from JSON. The read-only Int
 * properties turn those strings into Android colour ints on each access, with a fixed fallback for
 * each.
 */
package com.by.butter.camera.entity.feed

import android.graphics.Color
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class InteractiveButton : RealmObject() {

    @SerializedName("id")
    @PrimaryKey
    var id: String? = null

    @SerializedName("uri")
    var uri: String? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("backgroundColor")
    var backgroundColorString: String? = null

    @SerializedName("foregroundColor")
    var foregroundColorString: String? = null

    @SerializedName("borderColor")
    var borderColorString: String? = null

    @SerializedName("request")
    var request: String? = null

    val backgroundColor: Int
        get() = getColor(backgroundColorString, Color.WHITE)

    val textColor: Int
        get() = getColor(foregroundColorString, Color.GRAY)

    val borderColor: Int
        get() = getColor(borderColorString, Color.TRANSPARENT)

    /**
     * Returns defaultColor for a null string and for any string Color.parseColor rejects; for
     * example "#FF0000" yields opaque red, while "#12" throws IllegalArgumentException and yields
     * the default.
     */
    private fun getColor(color: String?, defaultColor: Int): Int {
        return if (color != null) {
            try {
                Color.parseColor(color)
            } catch (e: Exception) {
                defaultColor
            }
        } else {
            defaultColor
        }
    }
}
