package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

/**
 * Describe:获取有赞token
 */
class YouzanTokenResponse(
        //cookie ACCESS_TOKEN_KEY的值
        @SerializedName("accessToken")
        val accessToken: String,
        //cookie的key
        @SerializedName("cookieKey")
        val cookieKey: String?,
        //cookie的value
        @SerializedName("cookieValue")
        val cookieValue: String?
)
