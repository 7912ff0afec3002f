/*
 * Realm-stored feed entry that tracks one upload: its image and video tokens and keys, local
 * paths, progress, state and related metadata. Each new instance gets a random UUID as its primary
 * key and records its creation time in the constructor. The indexed image and video keys support
 * lookups by key. The numeric state and usage fields take the constants defined below.
 */
package com.by.butter.camera.entity.feed

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.Index
import io.realm.annotations.PrimaryKey
import java.io.Serializable
import java.util.UUID

open class UploadInfo : RealmObject(), Feed, Serializable {

    companion object {
        /**
         * These match the property names state, videoKey and imageKey.
         */
        const val FIELD_STATE = "state"
        const val FIELD_VIDEO_KEY = "videoKey"
        const val FIELD_IMAGE_KEY = "imageKey"
        const val STATE_UPLOADING = 0
        const val STATE_SUCCESS = 1
        const val STATE_FAILURE = 2

        const val USAGE_FEED_IMAGE = 0
        const val USAGE_SNAPSHOT = 1

        const val DEFAULT_SPAN = 0
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class UploadState

    @Retention(AnnotationRetention.SOURCE)
    annotation class UploadUsage

    override var feedType: String = "upload"

    override var contextId: String? = null

    @PrimaryKey
    override var managedId: String? = null

    var imageToken: String? = null
    @Index
    var imageKey: String? = null

    var videoToken: String? = null
    @Index
    var videoKey: String? = null

    var state: Int = 0    //0: uploading   1:completed  2:failed
    var usage: Int = 0   //0: feed image 1: snapshot

    var filePath: String? = null
    var videoPath: String? = null
    var progress: Double = 0.0

    var imageId: String? = null
    var snapshotId: String? = null
    var imageInfo: String? = null
    var ps: String? = null
    var psOriginImageId: String? = null
    var dingImageId: String? = null
    var activityId: String? = null

    var longitudeUser: String? = null
    var latitudeUser: String? = null

    var previewId: String? = null
    var visibility: String? = null
    var backgroundFilePath: String? = null
    var description: String? = null
    var insertSourceId: String? = null
    /**
     * Set once at construction, in epoch milliseconds; the private setter stops callers from
     * changing it.
     */
    var createdAt: Long = 0
        private set

    @SerializedName("span")
    override var span: Int = 0

    /**
     * Gives each new object a distinct primary key; a fresh UUID string makes collisions unlikely.
     */
    init {
        managedId = UUID.randomUUID().toString()
        createdAt = System.currentTimeMillis()
    }
}
