package com.by.butter.camera.api.repository

import app.remote.api.ServiceFactory
import com.by.butter.camera.entity.MediaCreationRequest
import com.by.butter.camera.entity.MediaUploadToken
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Creates a post on the server from its metadata; the answer holds the keys and tokens with which
 * the post's files are then uploaded.
 */
interface MediaCreationApi {
    @POST("/v4/images")
    fun createImage(@Body request: MediaCreationRequest): Single<MediaUploadToken>

    @POST("/v4/videos")
    fun createVideo(@Body request: MediaCreationRequest): Single<MediaUploadToken>

    @POST("/v4/snapshots")
    fun createSnapshot(@Body request: MediaCreationRequest): Single<MediaUploadToken>
}

private val mediaCreationApi: MediaCreationApi by lazy { ServiceFactory.createService(MediaCreationApi::class.java) }

/** Feed images without a video. */
object FeedRepository {
    fun create(request: MediaCreationRequest): Single<MediaUploadToken> = mediaCreationApi.createImage(request)
}

/** Feed posts that carry a video. */
object VideoRepository {
    fun create(request: MediaCreationRequest): Single<MediaUploadToken> = mediaCreationApi.createVideo(request)
}

/** Items of the user's snapshot. */
object SnapshotRepository {
    fun create(request: MediaCreationRequest): Single<MediaUploadToken> = mediaCreationApi.createSnapshot(request)
}
