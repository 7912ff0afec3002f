/*
 * Gson model of a Weibo friend, equal by both id and name.
 */
package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

data class WeiboFriend(@SerializedName("id")
                       val id: String,
                       @SerializedName("name")
                       val name: String)
