/*
 * Gson-mapped description of one queued ad; each field stays null when the JSON omits it, and
 * AdQueue fails an ad that has no vendor.
 */
package app.ad

import com.google.gson.annotations.SerializedName

open class AdSchema {

    companion object {
        const val PROVIDER_BUTTER = "butter"
        const val PROVIDER_GDT = "gdt"
    }

    /** One of `gdt` or `butter`
     */
    @SerializedName("vendor")
    var vendor: String? = null

    @SerializedName("placementId")
    var placementId: String? = null

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("actionUri")
    var actionUri: String? = null
}
