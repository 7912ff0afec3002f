/*
 * Holds the parts of a temporary upload credential as parsed from JSON; expirationSec stays 0 when
 * the response leaves it out.
 */
package com.by.butter.camera.entity.upload

import com.google.gson.annotations.SerializedName

/**
 * Short-lived credentials for uploading to the object storage.
 */
class StsToken {
    @SerializedName("accessKeyId")
    var accessKeyId: String? = null

    @SerializedName("accessKeySecret")
    var accessKeySecret: String? = null

    @SerializedName("securityToken")
    var securityToken: String? = null

    @SerializedName("expirationSec")
    var expirationSec: Long = 0
}
