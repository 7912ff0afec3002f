package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

/**
 * Follows the user with this id.
 */
class FollowingReq(@SerializedName("uid") val uid: String)
