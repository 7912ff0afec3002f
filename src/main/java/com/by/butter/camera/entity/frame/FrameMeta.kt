/*
 * Holds a frame's display settings, which Gson fills from the "meta" JSON and Realm stores under
 * resourceId as the primary key. resData carries drawable ids that are not stored, and initRes
 * rebuilds them from name.
 */
package com.by.butter.camera.entity.frame

import android.content.Context

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

open class FrameMeta : RealmObject() {

    /**
     * The getter lazily creates an empty FrameMetaRes, so reads never return null, even before
     * initRes has run or after a reload drops the ignored value.
     */
    @Ignore var resData: FrameMetaRes? = null
        get() {
            if (field == null) {
                field = FrameMetaRes()
            }
            return field
        }

    // apply frame element or not.
    @get:JvmName("hasFrame")
    var hasFrame: Boolean = true

    @PrimaryKey
    @SerializedName("resource_id")
    var resourceId: String? = null

    @SerializedName("idTextColor")
    var idTextColorString: String? = null

    @SerializedName("idText")
    var idText: String? = null

    @SerializedName("position")
    var position: String? = null

    @SerializedName("previewImageFileName")
    var previewImageFileName: String? = null

    @SerializedName("logoImageFileName")
    var logoImageFileName: String? = null

    @SerializedName("backgroundImageFileName")
    var backgroundImageFileName: String? = null

    @SerializedName("ignoreBackgroundImageFileName")
    var ignoreBackgroundImageFileName: Boolean = false

    @SerializedName("authorTextColor")
    var authorTextColorString: String? = null

    @SerializedName("name")
    var name: String? = null

    fun getPositionInt() : Int {
        // For example, "3" gives 3, while null or a non-numeric value such as "top" gives 0.
        return position?.toIntOrNull() ?: 0
    }

    // Convert assets name to resource id
    fun initRes(context: Context) {
        // A fresh instance is created on each call, so names left over from an earlier call are
        // never reused.
        resData = FrameMetaRes()
        resData!!.initRes(name, context)
    }
}
