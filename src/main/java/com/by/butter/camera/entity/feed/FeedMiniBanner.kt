/*
 * Keeps a carousel-banner feed item in Realm with its banner list stored as the raw JSON string
 * bannersJson; reading banners parses that string with the shared GSON each time, and
 * isValidBanner relies on that getter.
 */
package com.by.butter.camera.entity.feed

import com.by.butter.camera.entity.HyperlinkImageContent
import com.by.butter.camera.gson.AsString
import com.by.butter.camera.gson.Exclude
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

/**
 * 轮播条动态数据模型。
 * */
open class FeedMiniBanner : RealmObject(), Feed {

    @SerializedName("feedType")
    override var feedType: String = "miniBanner"

    @SerializedName("id")
    @PrimaryKey
    override var managedId: String? = null

    @SerializedName("sourceId")
    @Ignore
    override var contextId: String? = null

    @SerializedName("span")
    override var span: Int = DEFAULT_SPAN

    @SerializedName("banners")
    @AsString
    var bannersJson: String? = null

    // 轮播图数据存储在 bannersJson 字符串字段中，读取时由其解析得到。
    // 同时施加 Ignore 注解和 Exclude 注解，使此字段在 Realm 和 Gson 中都被忽略。
    @Exclude
    @Ignore
    var banners: List<HyperlinkImageContent>? = null
        get() {
            // A null or empty string returns null before Gson runs.
            if (bannersJson.isNullOrEmpty()) return null
            val json = bannersJson ?: return null
            return try {
                // The TypeToken keeps the List element type, and each read yields a freshly parsed
                // list.
                GSON.fromJson<List<HyperlinkImageContent>>(json, object : TypeToken<List<HyperlinkImageContent>>() {}.type)
            } catch (e: JsonSyntaxException) {
                // Malformed JSON is logged and reads as null, the same as having no banners.
                e.printStackTrace()
                null
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }
        }

    fun isValidBanner(): Boolean {
        // False for null, an empty string, malformed JSON or an empty array; only a string that
        // parses to at least one banner counts.
        return !banners.isNullOrEmpty()
    }

    companion object {

        @JvmField
        val GSON = Gson()

        const val DEFAULT_SPAN = 0

    }
}
