/*
 * Settings group named individuation with one showUserIcon flag, false by default and serialized
 * under that key.
 */
package com.by.butter.camera.entity.config.user

import com.by.butter.camera.entity.config.Config
import com.by.butter.camera.gson.Exclude
import com.google.gson.annotations.SerializedName

class IndividuationConfig : Config {
    @Exclude
    override var name: String = "individuation"

    /**
     * Java callers read it as showUserIcon() instead of getShowUserIcon().
     */
    @SerializedName("showUserIcon")
    @get:JvmName("showUserIcon")
    var showUserIcon = false
}
