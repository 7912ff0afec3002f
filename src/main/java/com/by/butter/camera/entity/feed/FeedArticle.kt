/*
 * Persists an article feed item in Realm after Gson fills it from server JSON, where null flags
 * and -1 counters mean "not sent". update looks up a stored row by managedId and merges this
 * incoming copy into it, or else persists the copy through copyToRealm. merge reads backing fields
 * through rawValue because the getters turn null into false and -1 into 0, and feeding those raw
 * values through the setters skips absent values. pictureSet and schemaPayload are built from JSON
 * strings on demand. update and copyToRealm write to the realm, so Realm requires them to run
 * inside a write transaction.
 */
package com.by.butter.camera.entity.feed

import com.by.butter.camera.entity.Comment
import com.by.butter.camera.entity.HyperlinkTextContent
import com.by.butter.camera.entity.Interactable
import com.by.butter.camera.entity.PictureSet
import com.by.butter.camera.entity.user.User
import com.by.butter.camera.gson.AsString
import com.by.butter.camera.gson.Exclude
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import kotlin.annotation.AnnotationRetention

open class FeedArticle : RealmObject(), Feed, Interactable {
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
     *
     * 对应服务器返回的 feedType 字段
     */
    @SerializedName("feedType")
    override var feedType: String = "article"

    /**
     * 获取 Feed 在列表中所占的空间大小
     */
    @SerializedName("span")
    override var span: Int = FeedArticle.DEFAULT_SPAN

    /**
     * 获取 Feed 模板 ID。
     */
    @SerializedName("templateId")
    var templateId: String? = null

    /**
     * 获取 Feed 文章 URI。
     */
    @SerializedName("uri")
    var uri: String? = null

    /**
     * 获取 Feed 文章标题。
     *
     * 此项可能为空。
     */
    @SerializedName("title")
    var title: String? = null

    /**
     * 获取 Feed 可见性
     */
    @Visibility
    @SerializedName("visibility")
    var visibility: String = FeedArticle.VISIBILITY_PRIVATE

    /**
     * 获取当前 Feed 上的用户是否已收藏该 Feed
     */
    @SerializedName("favorited")
    var favorited: Boolean? = null
        /**
         * Java callers see isFavorited(), and both null and false read as false.
         */
        @JvmName("isFavorited")
        get() = field == true
        set(value) {
            // A null assignment is ignored, so when merge passes an absent raw flag the stored
            // value stays.
            value?.let { field = it }
        }

    /**
     * 获取当前 Feed 上的用户是否已赞该 Feed
     */
    @SerializedName("liked")
    var liked: Boolean? = null
        /**
         * Java callers see isLiked(), and an absent value reads as false.
         */
        @JvmName("isLiked")
        get() = field == true
        set(value) {
            // Null is dropped here for the same reason as favorited: a missing liked value must
            // not clear a known one.
            value?.let { field = it }
        }

    /**
     * 获取文章摘要文案
     */
    @SerializedName("excerpt")
    var excerpt: String? = null

    /**
     * 获取 Feed 作者信息
     *
     * 此项可能为空
     */
    @SerializedName("author")
    var author: User? = null

    /**
     * 获取文章展示 URL
     */
    @SerializedName("contentUrl")
    var contentUrl: String? = null

    /**
     * 本地保存的作品信息 JSON
     */
    @AsString
    @SerializedName("pictureSet")
    var pictureSetJson: String? = null

    /**
     * 由 [pictureSetJson] 解析出的作品信息，解析结果会被缓存；
     * 无可用数据时返回一个新的空 PictureSet
     */
    @Exclude
    @Ignore
    var pictureSet: PictureSet? = null
        get() {
            // The JSON is parsed only while nothing is cached, and a failed parse leaves the field
            // null, so the next access tries again.
            if (field == null && !pictureSetJson.isNullOrEmpty()) {
                field = pictureSetJson?.let {
                    try {
                        FeedArticle.GSON.fromJson<PictureSet>(it, object : TypeToken<PictureSet>() {}.type)
                    } catch (e: JsonSyntaxException) {
                        e.printStackTrace()
                        null
                    } catch (e: JsonParseException) {
                        e.printStackTrace()
                        null
                    }
                }
            }
            // Callers never get null: with no usable JSON a new empty PictureSet comes back each
            // time, and it is not cached.
            return field ?: PictureSet()
        }
        private set

    /**
     * 获取此作品的被收藏数
     */
    @SerializedName("favoritedCount")
    var favoritedCount: Int = -1
        get() = if (field >= 0) field else 0
        set(value) {
            // -1 marks "absent", so assigning it keeps the old count, and other negatives are
            // clamped to 0; set(-5) stores 0, and set(-1) after 12 leaves 12.
            if (value != -1) {
                field = if (value < 0) 0 else value
            }
        }

    /**
     * Same sentinel rule as favoritedCount: an unset -1 reads as 0, and only values other than -1
     * are stored.
     */
    @SerializedName("commentCount")
    override var commentCount: Int = -1
        get() = if (field >= 0) field else 0
        set(value) {
            if (value != -1) {
                field = if (value < 0) 0 else value
            }
        }

    /**
     * The getter wraps footer as {"footer": [...]} JSON and returns null when footer is null.
     */
    override var schemaPayload: String?
        get() {
            return footer?.let {
                val schemaPayload = SchemaPayload()
                schemaPayload.footer = it
                GSON.toJson(schemaPayload)
            }
        }

        set(payload) {
            // Malformed JSON parses to null and leaves footer untouched, while valid JSON without
            // a footer key sets footer to null.
            val schemaPayload = payload?.let {
                try {
                    FeedArticle.GSON.fromJson<SchemaPayload>(it, object : TypeToken<SchemaPayload>() {}.type)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    null
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                    null
                }
            }

            schemaPayload?.let {
                footer = it.footer
            }
        }

    /**
     * 获取文章页脚 TextContent
     */
    @SerializedName("footer")
    @Ignore
    override var footer: List<HyperlinkTextContent>? = null

    /**
     * Articles carry no inline comments, so this is always null.
     */
    override val comments: List<Comment>?
        get() = null

    /**
     * Without an id there is no key to match on, so nothing is written and null is returned.
     */
    override fun update(realm: Realm): Feed? {
        val feedId = managedId
        if (feedId.isNullOrEmpty())
            return null

        val result = realm.where(FeedArticle::class.java)
            .equalTo("managedId", feedId)
            .findFirst()
        // A stored row absorbs this copy and is returned; otherwise this object itself is
        // persisted.
        return result?.also { it.merge(realm, this) }
            ?: copyToRealm(realm)
    }

    private fun merge(realm: Realm, copy: FeedArticle) {
        // Merging is skipped unless both objects share the same primary key.
        if (managedId != copy.managedId) return
        span = copy.span
        feedType = copy.feedType
        // The raw field keeps null and -1 intact so the setters can skip them; the getter would
        // have returned false or 0 instead.
        favorited = rawValue(copy, "favorited") as Boolean?
        liked = rawValue(copy, "liked") as Boolean?
        favoritedCount = rawValue(copy, "favoritedCount") as Int
        commentCount = rawValue(copy, "commentCount") as Int
        // The remaining fields are copied only when the incoming value is non-null, so a partial
        // payload never erases stored data.
        copy.uri?.also { uri = it }
        copy.excerpt?.also { excerpt = it }
        copy.author?.also {
            // A stored article without an author gets the incoming user copied in; otherwise the
            // incoming user's own update is called.
            if (author == null) author = realm.copyToRealmOrUpdate(it) else it.update(realm)
        }
        copy.contentUrl?.also { contentUrl = it }
        copy.pictureSetJson?.also { pictureSetJson = it }
    }

    override fun copyToRealm(realm: Realm): FeedArticle {
        // When a user with the same id is already stored, the managed instance replaces the
        // incoming one before the article is copied.
        author?.also {
            val persistedAuthor =
                realm.where(User::class.java).equalTo("id", it.id).findFirst()
            persistedAuthor?.also {
                author = persistedAuthor
            }
        }
        return realm.copyToRealmOrUpdate(this)
    }

    /**
     * Holds the JSON shape that schemaPayload reads and writes.
     */
    class SchemaPayload {
        @SerializedName("footer")
        var footer: List<HyperlinkTextContent>? = null
    }

    companion object {
        /**
         * Source-only marker on visibility for the two string constants below.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class Visibility

        const val DEFAULT_SPAN = 1

        const val VISIBILITY_PRIVATE = "private"

        const val VISIBILITY_PUBLIC = "public"

        /**
         * One Gson instance is shared for every parse and serialize call in this class.
         */
        @JvmField
        val GSON = Gson()
    }
}

/**
 * Reads the stored field behind a serialized name, bypassing the getter's null and -1 mapping
 * (FeedArticle's and FeedImage's merges).
 */
internal inline fun <reified T> rawValue(source: T, name: String): Any? =
    T::class.java.declaredFields
        .first { it.getAnnotation(SerializedName::class.java)?.value == name }
        .apply { isAccessible = true }
        .get(source)
