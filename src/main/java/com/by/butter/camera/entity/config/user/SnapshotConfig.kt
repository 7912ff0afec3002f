/*
 * Snapshot settings group holding a visibility string from three constants, all by default, and a
 * saveToLocal flag that is on by default; the companion maps a selector index to a visibility
 * string.
 */
package com.by.butter.camera.entity.config.user

import com.by.butter.camera.entity.config.Config
import com.by.butter.camera.gson.Exclude
import com.google.gson.annotations.SerializedName

class SnapshotConfig : Config {
    companion object {
        const val VISIBILITY_ALL = "all"
        const val VISIBILITY_FRIEND_ONLY = "friendOnly"
        const val VISIBILITY_ME = "me"

        private val INDEX_TO_VISIBILITY by lazy {
            mapOf(
                0 to VISIBILITY_ALL,
                1 to VISIBILITY_FRIEND_ONLY,
                2 to VISIBILITY_ME
            )
        }

        /**
         * Index 0, 1 or 2 gives all, friendOnly or me; any other index returns null.
         */
        fun getVisibilityByIndex(index: Int) = INDEX_TO_VISIBILITY[index]
    }

    @Exclude
    override var name: String = "snapshot"

    @SerializedName("visibility")
    var visibility: String = VISIBILITY_ALL

    /**
     * Java callers see the getter as isSaveToLocal().
     */
    @SerializedName("saveToLocal")
    @get:JvmName("isSaveToLocal")
    var saveToLocal: Boolean = true
}
