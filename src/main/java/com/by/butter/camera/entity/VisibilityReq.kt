package com.by.butter.camera.entity

import com.google.gson.annotations.SerializedName

/**
 * Makes an artwork public or private.
 */
class VisibilityReq(@SerializedName("visibility") val visibility: String?)
