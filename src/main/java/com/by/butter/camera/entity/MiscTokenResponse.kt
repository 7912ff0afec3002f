/*
 * Gson-mapped response carrying a token, a domain and a key, each null if missing.
 */
package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

class MiscTokenResponse {
    @SerializedName("token")
    val token: String? = null
    @SerializedName("domain")
    val domain: String? = null
    @SerializedName("key")
    val key: String? = null
}
