package com.by.butter.camera.entity.account

import com.google.gson.annotations.SerializedName

/**
 * One sign-in bound to the account: its type (mobile, email, qq, weibo, wechat, facebook) and the
 * name shown for it.
 */
class Binding {
    @SerializedName("type")
    var type: String? = null

    @SerializedName("userName")
    var userName: String? = null
}
