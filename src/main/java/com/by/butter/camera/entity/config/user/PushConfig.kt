/*
 * Push settings group named push, held as an open map from string keys to booleans.
 */
package com.by.butter.camera.entity.config.user

import com.by.butter.camera.entity.config.Config
import com.by.butter.camera.gson.Exclude

class PushConfig : HashMap<String, Boolean>(), Config {
    @Exclude
    override var name: String = "push"
}
