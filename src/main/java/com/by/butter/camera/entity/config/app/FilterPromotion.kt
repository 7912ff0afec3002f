/*
 * Holds one filter promotion entry that is stored in Realm and filled from JSON. Its setters are
 * private, so the values come from deserialization or Realm. The header property flags the entry
 * whose id is the header constant.
 */
package com.by.butter.camera.entity.config.app

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class FilterPromotion : RealmObject() {

    @PrimaryKey
    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("uri")
    var uri: String? = null
        private set

    @SerializedName("iconUrl")
    var iconUrl: String? = null
        private set

    val header: Boolean
        get() = id == ID_HEADER

    companion object {
        private const val ID_HEADER = "header"
    }
}
