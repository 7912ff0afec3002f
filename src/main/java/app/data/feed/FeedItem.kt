/*
 * FeedItem is a Realm row that places one feed entry within a source, and it looks up the entity
 * that holds that entry's content. Its primary key is hashed from the feed id, feed type and
 * source id. Each @UiThread getter takes the main-thread Realm and hands it to the matching find
 * method. Each find method queries its entity class only when the stored type is one it accepts,
 * and copies this item's payload onto the result. delete detaches the item from its
 * FeedRequestContext before it removes the row.
 */
package app.data.feed

import androidx.annotation.UiThread
import app.cache.RealmCache
import com.by.butter.camera.entity.feed.Feed
import com.by.butter.camera.entity.feed.FeedAgent
import com.by.butter.camera.entity.feed.FeedArticle
import com.by.butter.camera.entity.feed.FeedBanner
import com.by.butter.camera.entity.feed.FeedButtons
import com.by.butter.camera.entity.feed.FeedImage
import com.by.butter.camera.entity.feed.FeedInteractiveCard
import com.by.butter.camera.entity.feed.FeedLink
import com.by.butter.camera.entity.feed.FeedMiniBanner
import com.by.butter.camera.entity.feed.FeedUpload
import com.by.butter.camera.entity.feed.FeedUserRecommendation
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class FeedItem : RealmObject {
    /**
     * Assigned once by the secondary constructor, and equals and hashCode read nothing else, so
     * two items with the same feed id, type and source are equal.
     */
    @PrimaryKey
    var managedId: Int = 0
        private set

    /**
     * Matched against the managedId field of the content entity, not against this row's own key.
     */
    private var feedId: String? = null

    private var feedType: String? = null
    private var feedSpan = 0
    /**
     * Stored here and copied onto each entity that a find method returns, so callers read it
     * through schemaPayload.
     */
    private var payload: String? = null

    /**
     * This no-argument form leaves managedId at 0 and every field null.
     */
    constructor() {}
    constructor(feedId: String?, feedType: String, feedSpan: Int, sourceId: String) {
        // A null or empty feed id throws IllegalArgumentException before any field is set.
        require(!(feedId == null || feedId.isEmpty())) { "Feed id should NOT be null or empty" }
        this.feedId = feedId
        this.sourceId = sourceId
        this.feedType = feedType
        this.feedSpan = feedSpan
        // Computed after the fields are set. An item from the same triple gets the same key, so it
        // addresses the same row again.
        managedId = computeKey(feedId, feedType, sourceId)
    }

    @UiThread
    fun getAgent(): FeedAgent? {
        val realm = RealmCache.getMainThreadInstance()
        return findAgent(realm)
    }

    @UiThread
    fun getArticle(): FeedArticle? {
        val realm = RealmCache.getMainThreadInstance()
        return findArticle(realm)
    }

    @UiThread
    fun getBanner(): FeedBanner? {
        val realm = RealmCache.getMainThreadInstance()
        return findBanner(realm)
    }

    @UiThread
    fun getButtons(): FeedButtons? {
        val realm = RealmCache.getMainThreadInstance()
        return findButtons(realm)
    }

    @UiThread
    fun getFeed(): Feed? {
        // The image, video and livephoto types all resolve through getImage. A null or unlisted
        // type throws instead of returning null.
        return when (getFeedType()) {
            "agent" -> getAgent()
            "image", "video", "livephoto" -> getImage()
            "banner" -> getBanner()
            "article" -> getArticle()
            "buttons" -> getButtons()
            "link" -> getLink()
            "miniBanner" -> getMiniBanner()
            "upload" -> getUpload()
            "interactiveCard" -> getInteractiveCard()
            "recommendedUser" -> getRecommendedUser()
            else -> throw IllegalArgumentException(
                    "Unexpected and unknown feed type: " + getFeedType())
        }
    }

    fun getFeedId(): String? = feedId

    fun getFeedSpan(): Int = feedSpan

    @UiThread
    fun getImage(): FeedImage? {
        val realm = RealmCache.getMainThreadInstance()
        return findImage(realm)
    }

    @UiThread
    fun getInteractiveCard(): FeedInteractiveCard? {
        val realm = RealmCache.getMainThreadInstance()
        return findInteractiveCard(realm)
    }

    @UiThread
    fun getLink(): FeedLink? {
        val realm = RealmCache.getMainThreadInstance()
        return findLink(realm)
    }

    @UiThread
    fun getMiniBanner(): FeedMiniBanner? {
        val realm = RealmCache.getMainThreadInstance()
        return findMiniBanner(realm)
    }

    @UiThread
    fun getRecommendedUser(): FeedUserRecommendation? {
        val realm = RealmCache.getMainThreadInstance()
        return findRecommendedUser(realm)
    }

    fun getSchemaPayload(): String? = payload

    fun getSourceId(): String? = sourceId

    @UiThread
    fun getUpload(): FeedUpload? {
        val realm = RealmCache.getMainThreadInstance()
        return findUpload(realm)
    }

    /**
     * Each finder returns null unless the stored type is among its accepted strings, so calling
     * the wrong finder yields null, never an entity of the wrong class.
     */
    fun findAgent(realm: Realm): FeedAgent? {
        return findByTypes(realm, "agent")
    }

    fun findArticle(realm: Realm): FeedArticle? {
        return findByTypes(realm, "article")
    }

    fun findBanner(realm: Realm): FeedBanner? {
        return findByTypes(realm, "banner")
    }

    fun findButtons(realm: Realm): FeedButtons? {
        return findByTypes(realm, "buttons")
    }

    fun findImage(realm: Realm): FeedImage? {
        return findByTypes(realm, "image", "video", "livephoto")
    }

    fun findInteractiveCard(realm: Realm): FeedInteractiveCard? {
        return findByTypes(realm, "interactiveCard")
    }

    fun findLink(realm: Realm): FeedLink? {
        return findByTypes(realm, "link")
    }

    fun findMiniBanner(realm: Realm): FeedMiniBanner? {
        return findByTypes(realm, "miniBanner")
    }

    fun findRecommendedUser(realm: Realm): FeedUserRecommendation? {
        return findByTypes(realm, "recommendedUser")
    }

    fun findUpload(realm: Realm): FeedUpload? {
        return findByTypes(realm, "upload")
    }

    fun getFeedType(): String? = feedType

    /**
     * Changing the source id does not recompute managedId, so the key still reflects the
     * constructor's source.
     */
    fun setSourceId(sourceId: String?) {
        this.sourceId = sourceId
    }

    fun setFeedSpan(feedSpan: Int) {
        this.feedSpan = feedSpan
    }

    fun setPayload(payload: String?) {
        this.payload = payload
    }

    override fun equals(other: Any?): Boolean {
        return (other is FeedItem
                && other.managedId == managedId)
    }

    override fun hashCode(): Int {
        return managedId
    }

    fun delete(realm: Realm) {
        // The source id is read while the row is still valid. After deleteFromRealm, Realm rejects
        // access to the object's fields.
        FeedRequestContext.findOrCreate(realm, getSourceId()).removeImage(this)
        deleteFromRealm()
    }

    // The matching feed entity shares its managed id with this item's feed id.
    private inline fun <reified T : Feed> findByTypes(realm: Realm, vararg types: String): T? {
        var feed: Feed? = null
        // The isValid check skips the query for a row that has already been deleted.
        if (types.contains(getFeedType()) && isValid) {
            feed = realm.where(T::class.java).equalTo(MANAGED_ID_FIELD, getFeedId()).findFirst()
            // For a type of "image" and a feed id of "f1", this fetches the first FeedImage whose
            // managedId is "f1" and gives it this item's payload.
            feed?.schemaPayload = getSchemaPayload()
        }
        return feed as T?
    }

    private var sourceId: String? = null

    companion object {
        /**
         * These are field-name strings for Realm queries on managedId, feedId and feedType.
         */
        const val MANAGED_ID_FIELD = "managedId"
        const val FEED_ID_FIELD = "feedId"
        const val FEED_TYPE_FIELD = "feedType"

        @JvmStatic
        fun computeKey(feedId: String?, feedType: String, sourceId: String): Int {
            // For example, a feed id of "f1", a type of "image" and a source of "s" hash the
            // string "f1-image-s". A null feed id becomes the text "null" inside that string.
            return "$feedId-$feedType-$sourceId".hashCode()
        }
    }
}
