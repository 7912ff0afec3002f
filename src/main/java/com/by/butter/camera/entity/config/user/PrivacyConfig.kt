/*
 * A Config named "privacy" that holds two flags, serialized as "mobile" and "weibo", both false
 * until set.
 */
package com.by.butter.camera.entity.config.user

import com.by.butter.camera.entity.config.Config
import com.by.butter.camera.gson.Exclude
import com.google.gson.annotations.SerializedName

class PrivacyConfig : Config {

    @Exclude
    override var name: String = "privacy"

    @SerializedName("mobile")
    var mobilePrivacy: Boolean = false

    @SerializedName("weibo")
    var weiboPrivacy: Boolean = false
}
