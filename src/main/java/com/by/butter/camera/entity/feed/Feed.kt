/*
 * Defines the shape of a feed entry that is both persisted in Realm and mirrored as a FeedItem row
 * keyed by a source id. Implementations carry an id, a type string and a span, and by default
 * expose no payload. createSchema builds the FeedItem from these fields, copyToRealm and update
 * save the entry by upsert, and deleteWithSchema removes the matching FeedItem rows before
 * deleting the entry itself.
 */
package com.by.butter.camera.entity.feed

import app.data.feed.FeedItem
import com.by.butter.camera.entity.RealmCopyModel
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmObject

interface Feed : RealmModel, RealmCopyModel<Feed> {

    companion object {
        const val INVALID_INT_DEFAULT_VALUE = -1
        const val FIELD_ID = "managedId"
        const val FEED_TYPE_VIDEO = "video"
        const val FEED_TYPE_IMAGE = "image"
        const val FEED_TYPE_LIVEPHOTO = "livephoto"
        const val FEED_TYPE_BANNER = "banner"
        const val FEED_TYPE_MINI_BANNER = "miniBanner"
        const val FEED_TYPE_AGENT = "agent"
        const val FEED_TYPE_BUTTONS = "buttons"
        const val FEED_TYPE_LINK = "link"
        const val FEED_TYPE_ARTICLE = "article"
        const val FEED_TYPE_RECOMMENDED_USER = "recommendedUser"
        const val FEED_TYPE_INTERACTIVE_CARD = "interactiveCard"
        const val FEED_TYPE_UPLOAD = "upload"

        /**
         * Source retention only, so the marker on feedType is gone at runtime and nothing enforces
         * it.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class FeedType
    }

    var contextId: String?

    @FeedType
    var feedType: String

    var managedId: String?

    // No payload by default; setting it is ignored unless overridden
    var schemaPayload: String?
        get() = null
        set(value) {}

    var span: Int

    /**
     * Upsert relies on the implementing class having a primary key, so a row with the same id is
     * overwritten instead of duplicated.
     */
    override fun copyToRealm(realm: Realm): Feed {
        return realm.copyToRealmOrUpdate(this)
    }

    fun createSchema(sourceId: String): FeedItem {
        val result = FeedItem(managedId, feedType, span, sourceId)
        result.setPayload(schemaPayload)
        return result
    }

    fun deleteWithSchema(realm: Realm?) {
        // FeedItem rows are queried and deleted first because managedId and feedType can no longer
        // be read once this object is deleted; unmanaged objects or a null realm make this a
        // no-op.
        if (RealmObject.isValid(this) && null != realm) {
            val results = realm.where(FeedItem::class.java)
                    .equalTo("feedId", managedId)
                    .equalTo("feedType", feedType)
                    .findAll()
            results.forEach { it.delete(realm) }
            RealmObject.deleteFromRealm(this)
        }
    }

    fun update(realm: Realm): Feed? {
        return copyToRealm(realm)
    }
}
