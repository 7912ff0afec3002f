/*
 * Persists a banner feed item in Realm, keeping its carousel entries as the raw JSON string
 * bannersJson. getBanners parses that string again on every call instead of caching the result.
 * isValidBanner relies on that parse, so a missing, empty or malformed string makes the banner
 * invalid.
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

open class FeedBanner : RealmObject(), Feed {
    /**
     * 获取 Feed 的唯一 ID。
     *
     * 对应服务器返回的 id 字段，此项用于本地数据库去重。
     */
    @PrimaryKey
    @SerializedName("id")
    override var managedId: String? = null

    /**
     * 获取 Feed 的上下文 ID。
     *
     * 对应服务器返回的 sourceId 字段，不保存到本地数据库。
     */
    @Ignore
    @SerializedName("sourceId")
    override var contextId: String? = null

    /**
     * 获取 Feed 类型。
     */
    override var feedType: String = "banner"

    /**
     * 是否循环滚动 Banner
     */
    @SerializedName("loopEnabled")
    var loopEnabled: Boolean = false

    /**
     * 获取 Feed 在列表中所占的空间大小
     */
    @SerializedName("span")
    override var span: Int = DEFAULT_SPAN

    /**
     * 轮播图数据
     */
    @Ignore
    @Exclude
    private var banners: List<HyperlinkImageContent>? = null

    /**
     * 记录从服务器获得的数据
     */
    @AsString
    @SerializedName("banners")
    var bannersJson: String? = null

    /**
     * 每次调用都从 [bannersJson] 重新解析轮播图数据
     */
    fun getBanners(): List<HyperlinkImageContent>? {
        // A null or empty string returns null without calling Gson.
        if (bannersJson.isNullOrEmpty()) {
            return null
        }
        return bannersJson?.let {
            try {
                // Each call builds a new list, and malformed JSON logs the exception and yields
                // null.
                FeedBanner.GSON.fromJson<List<HyperlinkImageContent>>(
                    it,
                    object : TypeToken<List<HyperlinkImageContent>>() {}.type
                )
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }
        }
    }

    fun setBanners(banners: List<HyperlinkImageContent>?) {
        this.banners = banners
    }

    fun isValidBanner(): Boolean {
        // The list must hold at least one entry: "[]" parses to an empty list and gives false,
        // just as a parse failure does.
        return !getBanners().isNullOrEmpty()
    }

    companion object {
        /**
         * Banners default to a span of 0, while articles default to 1.
         */
        const val DEFAULT_SPAN = 0

        @JvmField
        val GSON = Gson()
    }
}
