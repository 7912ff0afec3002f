/*
 * A template recommendation stored in Realm and read from JSON. Its primary key id has no
 * SerializedName, and all of its setters are private.
 */
package com.by.butter.camera.entity.config.app

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class TemplateRecommendation : RealmObject() {

    @PrimaryKey
    var id = 0
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("iconUrl")
    var iconUrl: String? = null
        private set
}
