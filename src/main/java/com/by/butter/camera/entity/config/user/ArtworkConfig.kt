/*
 * Names this settings group artwork and carries one distributing flag, off by default and
 * serialized under the key distributing.
 */
package com.by.butter.camera.entity.config.user

import com.by.butter.camera.entity.config.Config
import com.by.butter.camera.gson.Exclude
import com.google.gson.annotations.SerializedName

class ArtworkConfig : Config {
    @Exclude
    override var name: String = "artwork"

    @SerializedName("distributing")
    var distributing = false
}
