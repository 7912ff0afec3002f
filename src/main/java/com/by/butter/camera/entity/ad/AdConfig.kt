/*
 * Holds one ad placement's settings as a Realm row keyed by id, filled from JSON by the Gson key
 * names. The computed isActivated flag decides whether the config is usable by checking that the
 * fields its vendor needs are non-empty.
 */
package com.by.butter.camera.entity.ad

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class AdConfig() : RealmObject() {
    @SerializedName("id")
    @PrimaryKey
    var id: String? = null

    @SerializedName("ip")
    var ip: String? = null

    @SerializedName("backgroundImageUrl")
    var backgroundImageUrl: String? = null

    /**
     * Filled from the JSON key "uri", not "link".
     */
    @SerializedName("uri")
    var link: String? = null

    @SerializedName("vendor")
    var vendor: String? = null

    @SerializedName("placementId")
    var placementId: String? = null

    @SerializedName("fallbackActionUri")
    var fallbackActionUri: String? = null

    @SerializedName("fallbackImageUrl")
    var fallbackImageUrl: String? = null

    val isActivated: Boolean
        get() = when (vendor) {
            VENDOR_BUTTER -> !backgroundImageUrl.isNullOrEmpty() && !link.isNullOrEmpty()
            VENDOR_ADVIEW -> !placementId.isNullOrEmpty()
            VENDOR_FMOBI -> !placementId.isNullOrEmpty() && !ip.isNullOrEmpty()
            VENDOR_BUTTER_AGENT -> !placementId.isNullOrEmpty()
            else -> false
        }

    companion object {
        const val VENDOR_BUTTER = "butter"
        const val VENDOR_ADVIEW = "adview"
        const val VENDOR_FMOBI = "fmobi"
        const val VENDOR_BUTTER_AGENT = "butterAgent"
    }
}
