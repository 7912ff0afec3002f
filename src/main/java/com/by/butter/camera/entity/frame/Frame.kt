/*
 * Stores a downloadable photo frame as a Realm object, filling id and downloadUrl from JSON
 * through Gson annotations. The nested "meta" JSON arrives as a raw string that parseMeta decodes
 * into a FrameMeta. Callers run parseMeta before initRes, because initRes passes the parsed
 * metadata's name on to resolve drawable ids. The companion builds a built-in blank frame that the
 * InitialData transaction writes into the database.
 */
package com.by.butter.camera.entity.frame

import android.content.Context

import com.by.butter.camera.gson.Exclude
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

open class Frame : RealmObject() {

    companion object Factory {
        const val FIELD_ID = "id"
        const val FIELD_POSITION = "position"
        const val FIELD_DOWNLOADED = "downloaded"

        const val BLANK_POSITION = -1
        const val BLANK_ID = "-1"

        /**
         * Builds an unmanaged frame with no decoration. It is marked downloaded up front, and its
         * meta has hasFrame false with a fixed preview image name.
         */
        private fun createBlankFrame(): Frame {
            val blankFrame = Frame()
            blankFrame.position = BLANK_POSITION
            blankFrame.id = BLANK_ID

            blankFrame.downloaded = true

            blankFrame.metaData = FrameMeta().apply {
                name = "frame_blank"
                previewImageFileName = "border_no_logo"
                hasFrame = false
            }
            return blankFrame
        }

        // Seeds the database with the blank frame.
        class InitialData : Realm.Transaction {
            override fun execute(realm: Realm?) {
                val blankFrame = createBlankFrame()
                // The safe call skips a null realm. Because id is the primary key, running this
                // again on a database that already holds BLANK_ID makes Realm reject the copy.
                realm?.copyToRealm(blankFrame)
            }
        }
    }

    @Exclude
    var position = 0

    @Exclude
    @get:JvmName("isDownloaded")
    var downloaded = false

    @Exclude
    var metaData: FrameMeta = FrameMeta()
        /**
         * Only code inside Frame can replace this, through parseMeta or createBlankFrame.
         */
        private set

    @SerializedName("id")
    @PrimaryKey
    var id: String? = null

    @SerializedName("downloadUrl")
    var downloadUrl: String? = null

    @SerializedName("meta")
    @Ignore
    val metaString: String? = null

    /**
     * A null or empty string leaves metaData unchanged. A syntax or IO error makes the inner try
     * yield null, and parsed!! then throws into the outer catch, so metaData also keeps its old
     * value in that case.
     */
    fun parseMeta() {
        if (!metaString.isNullOrEmpty()) {
            try {
                val json = metaString!!
                val parsed: FrameMeta? = try {
                    Gson().fromJson<FrameMeta>(json, object : TypeToken<FrameMeta>() {}.type)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    null
                } catch (e: JsonIOException) {
                    e.printStackTrace()
                    null
                }
                metaData = parsed!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun initRes(context: Context) {
        metaData.initRes(context)
    }
}
