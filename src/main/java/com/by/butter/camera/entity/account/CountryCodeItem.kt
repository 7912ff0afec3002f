package com.by.butter.camera.entity.account

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A country calling code of the picker ("86", shown as "+86", for "China"); it travels in intents.
 */
class CountryCodeItem : Serializable {
    @SerializedName("code")
    var code: String? = null

    @SerializedName("displayCode")
    var displayCode: String? = null

    @SerializedName("name")
    var name: String? = null
}
