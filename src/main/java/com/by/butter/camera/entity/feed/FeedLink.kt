/*
 * Describes an external link feed entry, read through Gson and stored in Realm, with an image, its
 * pixel size and an optional video for playback.
 */
package com.by.butter.camera.entity.feed

import com.by.butter.camera.entity.PlayableEntity
import com.by.butter.camera.entity.Video
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

/**
 * 外链
 */
open class FeedLink : RealmObject(), Feed, PlayableEntity {

    companion object {
        const val DEFAULT_SPAN = 1
    }

    @SerializedName("feedType")
    override var feedType: String = "link"

    @SerializedName("id")
    @PrimaryKey
    override var managedId: String? = null

    @SerializedName("sourceId")
    @Ignore
    override var contextId: String? = null

    @SerializedName("span")
    override var span: Int = DEFAULT_SPAN

    @SerializedName("uri")
    var uri: String? = null

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("width")
    var width: Int = 1

    @SerializedName("height")
    var height: Int = 1

    @SerializedName("videoUrl")
    var videoUrl: String? = null

    fun getAspectRatio(): Float {
        // Uses float division, so 1080 by 720 gives 1.5, and a height of 0 gives Infinity or NaN
        // instead of throwing.
        return width * 1.0f / height
    }

    /**
     * Builds a new Video on each call, carrying only videoUrl.
     */
    override fun getVideo(): Video = Video().apply { url = videoUrl }

}
