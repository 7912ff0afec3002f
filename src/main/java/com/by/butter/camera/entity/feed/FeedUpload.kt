/*
 * Tracks one upload as a Realm feed item: its progress, a state code, local file URIs and upload
 * metadata held as a JSON string. getUploadMetaInfo parses that string. updateUploadMetaInfo
 * parses it into a builder, applies the caller's edits inside a Realm write transaction and stores
 * the re-serialized JSON.
 */
package com.by.butter.camera.entity.feed

import app.gson.GsonProvider
import com.by.butter.camera.entity.upload.UploadMetaInfo
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.util.UUID

/**
 * 上传状态实体。
 * */
open class FeedUpload : RealmObject(), Feed {

    override var feedType: String = "upload"

    @SerializedName("sourceId")
    @Ignore
    override var contextId: String? = null

    @PrimaryKey
    override var managedId: String? = null

    override var span: Int = 0

    var progress: Float = 0f

    @UploadState
    var state: Int = STATE_UPLOADING

    // 上传元数据的 JSON 字符串
    var uploadMetaInfoJsonString: String? = null

    var insertSourceId: String? = null

    var imageFileUri: String? = null

    var placeholderImageFileUri: String? = null

    var videoFileUri: String? = null

    init {
        // Each construction assigns a fresh random UUID as the primary key.
        managedId = UUID.randomUUID().toString()
    }

    fun getUploadMetaInfo(): UploadMetaInfo? {
        // A null string yields null, and parse failures below are logged and yield null.
        val json = uploadMetaInfoJsonString ?: return null
        return try {
            GSON.fromJson<UploadMetaInfo>(json, object : TypeToken<UploadMetaInfo>() {}.type)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        } catch (e: JsonParseException) {
            e.printStackTrace()
            null
        }
    }

    fun updateUploadMetaInfo(realm: Realm, transaction: (UploadMetaInfo.Builder.() -> Unit)?) {
        // If the metadata is absent or unparseable, no transaction opens and the caller's lambda
        // never runs.
        getUploadMetaInfo()?.let { info ->
            val builder = UploadMetaInfo.Builder.from(info)
            realm.executeTransaction {
                transaction?.invoke(builder)
                val json = GSON.toJson(builder.build())
                // An empty serialization leaves the stored string unchanged.
                if (!json.isNullOrEmpty()) {
                    uploadMetaInfoJsonString = json
                }
            }
        }
    }

    companion object {

        /**
         * SOURCE retention means nothing checks the value at runtime, so state can hold any Int.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class UploadState

        const val STATE_UPLOADING = 0

        const val STATE_SUCCESS = 1

        const val STATE_FAILURE = 2

        const val STATE_CREATING = 3

        @JvmField
        val GSON: Gson = GsonProvider.instance.buildDefault()
    }
}
