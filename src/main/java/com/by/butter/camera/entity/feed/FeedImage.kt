/*
 * Holds one image or video feed entry that Gson fills from server JSON and Realm stores by id.
 * Nested data such as comments, the picture set and share infos is kept as JSON strings and
 * decoded on first read into fields that Realm ignores. The display-only fields travel together
 * through `schemaPayload` as a single JSON string. `update` looks up the stored row with the same
 * id and either copies this object into Realm or merges it into that row. During a merge, null
 * strings and the -1 counter marker leave stored values as they are.
 */
package com.by.butter.camera.entity.feed

import com.by.butter.camera.entity.Comment
import com.by.butter.camera.entity.DislikeCandidate
import com.by.butter.camera.entity.HyperlinkTextContent
import com.by.butter.camera.entity.Interactable
import com.by.butter.camera.entity.PictureSet
import com.by.butter.camera.entity.PlayableEntity
import com.by.butter.camera.entity.PromotionInfo
import com.by.butter.camera.entity.ShareInfo
import com.by.butter.camera.entity.Video
import com.by.butter.camera.entity.user.User
import com.by.butter.camera.gson.AsString
import com.by.butter.camera.gson.Exclude
import app.gson.GsonProvider
import app.camera.zoom.ScaleParser
import app.data.feed.FeedItem
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.lang.reflect.Type
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.jvm.JvmName

@NBSInstrumented
open class FeedImage : RealmObject(),
        Feed,
        PlayableEntity,
        Interactable {

    @SerializedName("id")
    @PrimaryKey
    override var managedId: String? = null

    /**
     * A value of -1 means the count was not supplied. The getter reports it as 0, the setter
     * ignores -1 and any other negative becomes 0. For example, with 5 stored, set(-1) keeps 5 and
     * set(-3) stores 0, so a merge from JSON without this count keeps the stored one.
     */
    @SerializedName("commentCount")
    override var commentCount: Int = -1
        get() = if (field < 0) 0 else field
        set(count) {
            if (count == -1) {
                return
            }
            field = if (count < 0) 0 else count
        }

    @SerializedName("feedType")
    @ImageFeedType
    override var feedType: String = "image"

    /**
     * This is nullable so that a merge can tell a missing value from false. `isLiked` treats null
     * as false.
     */
    @SerializedName("liked")
    private var managedLiked: Boolean? = null

    @SerializedName("favorited")
    private var managedFavorited: Boolean? = null

    @SerializedName("span")
    override var span: Int = DEFAULT_SPAN

    /**
     * This holds the picture set as JSON text, which the `pictureSet` getter decodes.
     */
    @SerializedName("pictureSet")
    @AsString
    var pictureSetJson: String? = null

    @SerializedName("metaJsonString")
    var metaJsonString: String? = null

    @SerializedName("comments")
    @AsString
    var commentsJson: String? = null

    @SerializedName("author")
    var author: User? = null

    @SerializedName("createdAt")
    var createdTime: Long? = null

    @SerializedName("feedCreatedAt")
    var feedCreatedTime: Long? = null

    /**
     * Follows the same -1 and clamping rule as `commentCount`.
     */
    @SerializedName("playCount")
    var playCount: Int = -1
        get() = if (field < 0) 0 else field
        set(count) {
            if (count == -1) {
                return
            }
            field = if (count < 0) 0 else count
        }

    /**
     * Follows the same -1 and clamping rule as `commentCount`.
     */
    @SerializedName("favoritedCount")
    var favoritedCount: Int = -1
        get() = if (field < 0) 0 else field
        set(count) {
            if (count == -1) {
                return
            }
            field = if (count < 0) 0 else count
        }

    @SerializedName("videoUrl")
    var videoUrl: String? = null

    @SerializedName("visibility")
    @Visibility
    var visibility: String? = null

    @SerializedName("elementsJsonString")
    var elementsJsonString: String? = null

    @SerializedName("shareInfos")
    @AsString
    var shareInfosJson: String? = null

    /**
     * This is a decoded cache filled by `getShareInfos`. Because it is ignored by Realm, it is
     * empty again on every instance read from the database.
     */
    @Ignore
    @Exclude
    private var shareInfos: List<ShareInfo>? = null

    /**
     * Follows the same -1 and clamping rule as `commentCount`.
     */
    @SerializedName("likedCount")
    var likedCount: Int = -1
        get() = if (field < 0) 0 else field
        set(count) {
            if (count == -1) {
                return
            }
            field = if (count < 0) 0 else count
        }

    @SerializedName("saveSetting")
    @Saving
    var saveSetting: String? = null

    @Exclude
    @Expose(deserialize = false, serialize = false)
    private var fromUploading: Boolean = false

    @Ignore
    @Exclude
    override var comments: List<Comment>? = null
        get() {
            // It decodes only while the cache is null, so a parse failure leaves it null and the
            // next read tries again. A null or empty `commentsJson` yields null.
            if (field == null && !commentsJson.isNullOrEmpty()) {
                try {
                    val typeToken = object : TypeToken<List<Comment>>() {}.type
                    field = GSON.fromJson(commentsJson, typeToken)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                }

            }
            return field
        }

    @Ignore
    @Exclude
    var pictureSet: PictureSet? = null
        get() {
            if (field == null && !pictureSetJson.isNullOrEmpty()) {
                try {
                    val typeToken = object : TypeToken<PictureSet>() {}.type
                    field = GSON.fromJson(pictureSetJson, typeToken)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                }

            }
            // This never returns null. When the JSON is missing or fails to parse, a new empty
            // `PictureSet` is returned each time and is not cached.
            return field ?: PictureSet()
        }
        private set

    @Ignore
    @Exclude
    private var readonly: Boolean = false

    /**
     * This field and the ignored ones below are not Realm columns. They persist only through the
     * `schemaPayload` string.
     */
    @SerializedName("sourceId")
    @Ignore
    override var contextId: String? = null

    @SerializedName("footer")
    @Ignore
    override var footer: List<HyperlinkTextContent>? = null

    @SerializedName("header")
    @Ignore
    var header: List<HyperlinkTextContent>? = null
        private set

    @SerializedName("dingUri")
    @Ignore
    var dingUri: String? = null

    @SerializedName("dislikeCandidates")
    @Ignore
    private var dislikeCandidates: List<DislikeCandidate>? = null

    @SerializedName("promotionInfo")
    @Ignore
    var promotionInfo: PromotionInfo? = null
        private set

    @Exclude
    @Ignore
    var aspectRatio: Float = 0f
        get() {
            // A value of 0 means not yet computed. For example, a scale of 1080 by 1920 gives 1080
            // / 1920 = 0.5625, which is then cached. A width of 0 yields 0 again, so the value is
            // recomputed on every read.
            if (field != 0f) {
                return field
            }
            val (width, height) = ScaleParser.parseScale(metaJsonString)
            field = (width * 1f) / height
            return field
        }
        private set

    val authorId: String?
        get() = author?.id

    /**
     * Only the "allow" value counts; null or "notAllow" gives false.
     */
    @JvmName("allowSaved")
    fun allowSaved() = saveSetting == SAVING_ALLOW

    override fun getVideo(): Video {
        return Video().apply {
            url = videoUrl
        }
    }

    @JvmName("hasVideo")
    fun hasVideo(): Boolean = !videoUrl.isNullOrEmpty()

    @JvmName("isFromUploading")
    fun isFromUploading() = fromUploading

    @JvmName("isLiked")
    fun isLiked() = managedLiked == true

    @JvmName("isFavorited")
    fun isFavorited() = managedFavorited == true

    /**
     * Any value other than "private", including null, counts as public.
     */
    @JvmName("isPublic")
    fun isPublic(): Boolean = visibility != VISIBILITY_PRIVATE

    /**
     * A null input is ignored, so a merge keeps the current flag when the incoming one is absent.
     */
    private fun setManagedLiked(isLiked: Boolean?) {
        if (isLiked != null) {
            managedLiked = isLiked
        }
    }

    private fun setManagedFavorited(isFavorited: Boolean?) {
        if (isFavorited != null) {
            managedFavorited = isFavorited
        }
    }

    fun setLiked(isLiked: Boolean) {
        setManagedLiked(isLiked)
    }

    fun setFavorited(isFavorited: Boolean) {
        setManagedFavorited(isFavorited)
    }

    fun getReadonly() = readonly

    fun setReadonly(readonly: Boolean) {
        this.readonly = readonly
    }

    fun setFromUploading(fromUploading : Boolean) {
        this.fromUploading = fromUploading
    }

    /**
     * This returns an empty list rather than null when nothing has been set.
     */
    fun getDislikeCandidates(): List<DislikeCandidate>? = dislikeCandidates ?: emptyList()

    fun setDislikeCandidates(list: List<DislikeCandidate>?) {
        dislikeCandidates = list
    }

    /**
     * This is the JSON shape stored in `schemaPayload`. Here the context id uses the key
     * "contextId", while the entity field itself reads "sourceId" from the server.
     */
    class SchemaPayload {
        @SerializedName("promotionInfo")
        var promotionInfo: PromotionInfo? = null

        @SerializedName("header")
        var header: List<HyperlinkTextContent>? = null

        @SerializedName("footer")
        var footer: List<HyperlinkTextContent>? = null

        @SerializedName("contextId")
        var contextId: String? = null

        @SerializedName("dingUri")
        var dingUri: String? = null

        @SerializedName("dislikeCandidates")
        var dislikeCandidates: List<DislikeCandidate>? = null
    }

    /**
     * Copies the incoming values onto this managed row. It does nothing when the ids differ.
     */
    private fun merge(realm: Realm, feedImage: FeedImage) {
        if (managedId != feedImage.managedId) {
            return
        }
        feedType = feedImage.feedType
        // The getters turn the unset -1 into 0, which the setter would then store over a real
        // count, so the counters are read through `rawValue` instead. A -1 therefore reaches the
        // setter and is skipped.
        likedCount = rawValue(feedImage, "likedCount") as Int

        commentCount = rawValue(feedImage, "commentCount") as Int

        playCount = rawValue(feedImage, "playCount") as Int

        favoritedCount = rawValue(feedImage, "favoritedCount") as Int
        setManagedLiked(feedImage.managedLiked)
        setManagedFavorited(feedImage.managedFavorited)
        // `feedType` and `span` are always overwritten, unlike the null-checked fields below.
        span = feedImage.span

        // Only null counts as absent, so an empty string still replaces the stored JSON.
        if (feedImage.commentsJson != null) {
            commentsJson = feedImage.commentsJson
        }

        if (feedImage.pictureSetJson != null) {
            pictureSetJson = feedImage.pictureSetJson
        }

        if (feedImage.metaJsonString != null) {
            metaJsonString = feedImage.metaJsonString
        }

        if (feedImage.elementsJsonString != null) {
            elementsJsonString = feedImage.elementsJsonString
        }

        if (feedImage.shareInfosJson != null) {
            shareInfosJson = feedImage.shareInfosJson
        }

        if (feedImage.saveSetting != null) {
            saveSetting = feedImage.saveSetting
        }

        feedImage.createdTime?.let {
            createdTime = it
        }

        feedImage.feedCreatedTime?.let {
            feedCreatedTime = it
        }

        if (feedImage.visibility != null) {
            visibility = feedImage.visibility
        }

        // With no stored author, the incoming user is copied into Realm and linked. Otherwise the
        // incoming user runs its own `update`, and the existing author link stays in place.
        feedImage.author?.let {
            if (author == null) {
                author = realm.copyToRealmOrUpdate(it)
            } else {
                it.update(realm)
            }
        }

        if (feedImage.videoUrl != null) {
            videoUrl = feedImage.videoUrl
        }
    }

    /**
     * Returns the managed instance, either newly copied or merged.
     */
    override fun update(realm: Realm): FeedImage? {
        // we don't store feedImage without id in database
        if (managedId.isNullOrEmpty()) {
            return null
        }
        // The string "managedId" must match the Kotlin property name used as the Realm field.
        var feedImage = realm.where(FeedImage::class.java).equalTo("managedId", managedId).findFirst()
        if (feedImage == null) {
            feedImage = copyToRealm(realm)
        } else {
            feedImage.merge(realm, this)
        }
        return feedImage
    }

    override fun copyToRealm(realm: Realm): FeedImage {
        // The author is resolved through `User.update` first, so the stored row links to whatever
        // that call returns.
        author = author?.update(realm)
        return realm.copyToRealmOrUpdate(this)
    }

    /**
     * A null realm, or an object that is unmanaged or already deleted, results in nothing being
     * removed.
     */
    override fun deleteWithSchema(realm: Realm?) {
        if (!isValid || realm == null) {
            return
        }
        // Deletes the feed rows that point at this id with type image, video or livephoto. This
        // has to happen before `deleteFromRealm`, because `managedId` can no longer be read from a
        // deleted Realm object.
        realm.where(FeedItem::class.java).equalTo("feedId", managedId)
                .beginGroup().equalTo("feedType", "image").or()
                .equalTo("feedType", "video").or()
                .equalTo("feedType", "livephoto")
                .endGroup()
                .findAll()
                .forEach { it.delete(realm) }
        deleteFromRealm()
    }

    override var schemaPayload: String?
        get() {
            // The getter yields null only when every field in the check is null. Otherwise it
            // serializes all six fields together.
            return if (promotionInfo == null && footer == null && header == null && contextId == null && dingUri == null && getDislikeCandidates() == null) {
                null
            } else {
                return SchemaPayload().apply {
                    promotionInfo = this@FeedImage.promotionInfo
                    footer = this@FeedImage.footer
                    header = this@FeedImage.header
                    contextId = this@FeedImage.contextId
                    dingUri = this@FeedImage.dingUri
                    dislikeCandidates = this@FeedImage.getDislikeCandidates()
                }.let { GSON.toJson(it) }
            }
        }
        set(value) {
            // A null or unparsable value leaves every field unchanged.
            val payload: SchemaPayload? = value?.let {
                try {
                    val typeToken : Type? = object : TypeToken<SchemaPayload>() {}.type
                    GSON.fromJson(it, typeToken)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    null
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                    null
                }
            }
            // A parsed payload overwrites all six fields, including with nulls.
            payload?.let {
                promotionInfo = it.promotionInfo
                footer = it.footer
                header = it.header
                contextId = it.contextId
                dingUri = it.dingUri
                dislikeCandidates = it.dislikeCandidates
            }
        }

    /**
     * Uses the same lazy decoding as `comments`, and returns a new empty list when the JSON is
     * missing or fails to parse.
     */
    fun getShareInfos(): List<ShareInfo>? {
        if (shareInfos == null && !shareInfosJson.isNullOrEmpty()) {
            try {
                val typeToken = object : TypeToken<List<ShareInfo>>() {}.type
                shareInfos = GSON.fromJson<List<ShareInfo>>(shareInfosJson, typeToken)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            } catch (e: JsonParseException) {
                e.printStackTrace()
            }
        }
        return shareInfos ?: ArrayList()
    }

    companion object {
        private const val DEFAULT_SPAN = 1
        /**
         * This Gson is shared by all decoding here and by `schemaPayload`.
         */
        private val GSON = GsonProvider.buildWithoutCustomAdapters()
        const val FIELD_FROM_UPLOADING = "fromUploading"
        const val VISIBILITY_PRIVATE = "private"
        const val VISIBILITY_PUBLIC = "public"

        const val SAVING_ALLOW = "allow"
        const val SAVING_NOT_ALLOW = "notAllow"

        @Retention(AnnotationRetention.SOURCE)
        annotation class Saving

        @Retention(AnnotationRetention.SOURCE)
        annotation class Visibility

        @Retention(AnnotationRetention.SOURCE)
        annotation class ImageFeedType
    }

    /**
     * Hashing uses the id's hash when an id is present, otherwise the inherited hash.
     */
    override fun hashCode(): Int {
        if (managedId != null) {
            return managedId.hashCode()
        }
        return super.hashCode()
    }

    /**
     * Two `FeedImage` objects are equal when their hash codes match. For instances with ids, that
     * means comparing the hashes of their ids.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other is FeedImage) {
            return other.hashCode() == hashCode()
        }
        return false
    }

}
