/*
 * Realm-stored settings entry mapped from JSON by Gson and keyed by id; the colors stay as raw
 * strings, and style is 0 when the JSON omits it.
 */
package com.by.butter.camera.entity.config.app

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class AdditionalSetting : RealmObject() {
    @PrimaryKey
    @SerializedName("id")
    var id: String? = null

    @SerializedName("backgroundColor")
    var backgroundColorStr: String? = null

    @SerializedName("content")
    var content: String? = null

    @SerializedName("foregroundColor")
    var foregroundColorStr: String? = null

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("style")
    var style: Int = 0

    @SerializedName("uri")
    var uri: String? = null
}
