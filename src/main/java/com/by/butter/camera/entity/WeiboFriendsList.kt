/*
 * Gson wrapper for the friends list under "users", which may be null.
 */
package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

class WeiboFriendsList(
        @SerializedName("users")
        val users: List<WeiboFriend>? = null
)
