package com.by.butter.camera.entity.account

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A country of the phone-number picker: its calling code ("86"), the code as shown ("+86") and
 * its name. Travels back from the picker in an intent.
 */
class CountryCodeItem : Serializable {
    @SerializedName("code")
    var code: String? = null

    @SerializedName("displayCode")
    var displayCode: String? = null

    @SerializedName("name")
    var name: String? = null
}
