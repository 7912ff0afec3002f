package com.by.butter.camera.entity.account

import com.google.gson.annotations.SerializedName

/**
 * One sign-in the account is bound to: its [type] ("mobile", "email", "qq", "weibo", "facebook",
 * "wechat") and the name shown for it.
 */
class Binding {
    @SerializedName("type")
    var type: String? = null

    @SerializedName("userName")
    var userName: String? = null
}
