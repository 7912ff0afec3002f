/*
 * Groups the per-type privilege lists that Gson maps from their serialized names, and stores them
 * in Realm as one cached object. getObservable requests all types in PRIVILEGE_TYPE_FILTERS.
 * doTransaction then lets each typed list refresh against Realm before the whole object is
 * upserted. The contains helpers ignore promotion entries, while getFeature returns the first id
 * match regardless.
 */
package com.by.butter.camera.entity.privilege

import com.by.butter.camera.gson.Exclude
import com.google.gson.annotations.SerializedName

import app.cache.CacheableRealmObject
import app.cache.SingleCacheable
import app.remote.api.ShopApi

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import io.reactivex.Single

import kotlin.jvm.JvmName

open class Privileges : RealmObject(), SingleCacheable {

    /**
     * The private setter and the lack of any assignment here keep the key at 0, so each
     * copyToRealmOrUpdate replaces the same row.
     */
    @Exclude
    @PrimaryKey
    var id: Int = 0
        private set

    @SerializedName("memberships")
    var memberships: RealmList<Membership> = RealmList()

    @SerializedName("features")
    private var managedFeatures: RealmList<Feature> = RealmList()

    @SerializedName("fonts")
    var fonts: RealmList<Font> = RealmList()

    @SerializedName("brushes")
    var brushes: RealmList<BrushGroup> = RealmList()

    @SerializedName("packets")
    var packets: RealmList<ShapePacket> = RealmList()

    @SerializedName("filters")
    var filters: RealmList<Filter> = RealmList()

    @SerializedName("sounds")
    var sounds: RealmList<Sound> = RealmList()

    @SerializedName("strokes")
    var strokes: RealmList<StrokePrivilege> = RealmList()

    @SerializedName("bubbles")
    var bubbles: RealmList<BubblePrivilege> = RealmList()

    val features
        get() = managedFeatures

    /**
     * JvmName gives Java callers isMembership(); it is true only if some membership is legacy and
     * not a promotion, so an empty list yields false.
     */
    @get:JvmName("isMembership")
    val isMembership
        get() = memberships.any { it.legacyMembership && !it.isPromotion }

    /**
     * A match needs a non-promotion entry; a null id matches only entries whose id is null.
     */
    fun containsFeature(id: String?) = features.any { id == it.id && !it.isPromotion }

    fun containsFilter(id: String?) = filters.any { id == it.id && !it.isPromotion }

    fun containsFont(id: String?) = fonts.any { id == it.id && !it.isPromotion }

    fun containsSound(id: String?) = sounds.any { id == it.id && !it.isPromotion }

    fun getFeature(id: String?) = features.firstOrNull { id == it.id }

    /**
     * The index i does not change the request.
     */
    override fun getObservable(i: Int): Single<out CacheableRealmObject> = ShopApi.INSTANCE.getPrivileges(*PRIVILEGE_TYPE_FILTERS)

    /**
     * Each privilege list is refreshed first, and this object is passed to copyToRealmOrUpdate only after
     * that.
     */
    override fun doTransaction(realm: Realm) {
        // Memberships and features are not passed through an updater; only these seven lists are.
        Filter.updateFromRealm(realm, filters)
        Font.updateFromRealm(realm, fonts)
        ShapePacket.updateFromRealm(realm, packets)
        Sound.updateFromRealm(realm, sounds)
        BrushGroup.updateFromRealm(realm, brushes)
        StrokePrivilege.updateFromRealm(realm, strokes)
        BubblePrivilege.updateFromRealm(realm, bubbles)
        realm.copyToRealmOrUpdate(this)
    }

    companion object {
        val PRIVILEGE_TYPE_FILTERS = arrayOf("membership", "feature", "font",
                "brush", "packet", "filter", "sound",
                "stroke", "bubble"
        )
    }
}
