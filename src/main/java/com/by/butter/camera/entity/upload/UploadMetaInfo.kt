/*
 * Holds the metadata of one image or video upload as an object that Gson can map through its
 * serialized names and that Java serialization can also handle. New instances come from the nested
 * Builder, whose build copies every builder field onto a fresh object. Builder.from copies an
 * existing instance back into a builder so it can be edited and rebuilt. Most properties have
 * private setters, so they can only be changed through that builder round trip, while imageUrl,
 * videoUrl and id stay publicly writable. pendingCreation and getAspectRatio derive state from the
 * URLs and the template.
 */
package com.by.butter.camera.entity.upload

import android.net.Uri
import app.camera.core.media.exif.ExifReader
import com.by.butter.camera.entity.Ratio
import com.by.butter.camera.entity.edit.Template
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.net.URLConnection
import java.util.Locale
import java.util.UUID

/**
 * 上传作品（图片或视频）的元信息，通过 [Builder] 创建.
 */
class UploadMetaInfo private constructor() : Serializable {

    //type: image, video
    @Type
    @SerializedName("type")
    var type: String? = null
        private set

    @SerializedName("sourceId")
    var sourceId: String? = null
        private set

    @SerializedName("previewId")
    var previewId: String? = null
        private set

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @SerializedName("videoUrl")
    var videoUrl: String? = null

    @SerializedName("exif")
    var exif: Map<String, String>? = null
        private set

    @SerializedName("template")
    var template: Template? = null
        private set

    @SerializedName("description")
    var description: String? = null
        private set

    @SerializedName("userLatitude")
    var userLatitude: Double? = null
        private set

    @SerializedName("userLongitude")
    var userLongitude: Double? = null
        private set

    @SerializedName("visibility")
    var visibility: String? = null
        private set

    /**
     * Each new instance gets a fresh random UUID, and neither build nor from copies id, so an info
     * passed through from and then build ends up with a different id.
     */
    @SerializedName("id")
    var id: String = UUID.randomUUID().toString()

    @SerializedName("imageFileUri")
    var imageFileUri: String? = null
        private set

    @SerializedName("videoFileUri")
    var videoFileUri: String? = null
        private set

    @SerializedName("placeholderFileUri")
    var placeholderFileUri: String? = null
        private set

    @SerializedName("insertSourceId")
    var insertSourceId: String? = null
        private set

    /**
     * Nulls the four local-file and insert fields while leaving the URLs, ids, template and the
     * rest untouched; a later Builder.from copies these nulls as well.
     */
    fun cleanProperties() {
        imageFileUri = null
        videoFileUri = null
        placeholderFileUri = null
        insertSourceId = null
    }

    class Builder(@Type val type: String) {

        /**
         * Every call makes a new instance with its own id, and the builder is left unchanged, so
         * the same builder can be built more than once.
         */
        fun build(): UploadMetaInfo {
            return UploadMetaInfo().apply {
                this.description = this@Builder.description
                this.exif = this@Builder.exif
                this.imageUrl = this@Builder.imageUrl
                this.previewId = this@Builder.previewId
                this.sourceId = this@Builder.sourceId
                this.template = this@Builder.template
                this.type = this@Builder.type
                this.userLatitude = this@Builder.userLatitude
                this.userLongitude = this@Builder.userLongitude
                this.videoUrl = this@Builder.videoUrl
                this.visibility = this@Builder.visibility

                this.imageFileUri = this@Builder.imageFileUri
                this.videoFileUri = this@Builder.videoFileUri
                this.placeholderFileUri = this@Builder.placeholderFileUri
                this.insertSourceId = this@Builder.insertSourceId
            }
        }

        var sourceId: String? = null

        var previewId: String? = null
        var imageUrl: String? = null
        var videoUrl: String? = null
        var exif: Map<String, String>? = null
        var template: Template? = null
        var description: String? = null

        var userLatitude: Double? = null
        var userLongitude: Double? = null
        var visibility: String? = null

        var imageFileUri: String? = null

        var videoFileUri: String? = null
        var placeholderFileUri: String? = null
        var insertSourceId: String? = null

        // 仅当 MIME 类型为图片时读取 exif
        fun addExif(imageUri: Uri?) {
            exif = imageUri?.let {
                val mime = URLConnection.guessContentTypeFromName(it.toString())
                if (mime?.lowercase(Locale.getDefault())?.startsWith("image") == true) {
                    ExifReader.Default.read(it)
                } else {
                    null
                }
            }
        }

        companion object {
            fun from(info: UploadMetaInfo?): Builder {
                // A null info or an info with a null type yields a bare image builder, so every
                // other field that info carried is dropped.
                info ?: return Builder(TYPE_IMAGE)
                val type = info.type ?: return Builder(TYPE_IMAGE)
                return Builder(type).apply {
                    this.description = info.description
                    this.exif = info.exif
                    this.imageUrl = info.imageUrl
                    this.previewId = info.previewId
                    this.sourceId = info.sourceId
                    this.template = info.template
                    this.userLatitude = info.userLatitude
                    this.userLongitude = info.userLongitude
                    this.videoUrl = info.videoUrl
                    this.visibility = info.visibility

                    this.imageFileUri = info.imageFileUri
                    this.videoFileUri = info.videoFileUri
                    this.placeholderFileUri = info.placeholderFileUri
                    this.insertSourceId = info.insertSourceId
                }
            }
        }
    }

    /**
     * Parses the template's scale through Ratio.fromStringOrNull and falls back to 1.0 (square)
     * when there is no template, no scale, or the scale cannot be parsed.
     */
    fun getAspectRatio(): Float {
        return (Ratio.fromStringOrNull(template?.scale)?.aspectRatio) ?: 1.0F
    }

    // 图片需要 imageUrl，其他类型还需要 videoUrl
    val pendingCreation: Boolean
        get() {
            val type = type
            val image = imageUrl
            val video = videoUrl

            // "image" needs only a non-empty imageUrl, while any other type, including "video" and
            // null, needs both URLs. For example, a video with an imageUrl but an empty videoUrl
            // gives false.
            return when (type) {
                TYPE_IMAGE ->
                    !image.isNullOrEmpty()
                else ->
                    !image.isNullOrEmpty() && !video.isNullOrEmpty()
            }
        }

    companion object {
        const val TYPE_IMAGE = "image"
        const val TYPE_VIDEO = "video"

        /**
         * The marker only tags properties and checks no values, so Builder accepts any type
         * string.
         */
        @Target(AnnotationTarget.PROPERTY)
        annotation class Type
    }
}
