/*
 * Realm-stored report reason keyed by id and also parsed from JSON; createCustomReason builds an
 * unsaved reason from free text.
 */
package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ReportReason : RealmObject() {
    @SerializedName(value = "id")
    @PrimaryKey
    var id: String? = null
    @SerializedName(value = "content")
    var content: String? = null

    companion object Factory {
        @JvmStatic
        fun createCustomReason(content: String): ReportReason {
            return ReportReason().apply {
                this.content = content
                // Every custom reason gets the same id "-1", so two of them would share one
                // primary key if stored.
                id = "-1"
            }
        }
    }
}
