/*
 * Describes the campaign config kept in Realm. getObservable fetches it from the app API under the
 * key campaign. Before storing, persistPropertiesOrFields gives the two nested ad configs fixed
 * ids.
 */
package com.by.butter.camera.entity.config.app

import app.cache.CacheableRealmObject
import app.cache.SingleCacheable
import app.remote.api.AppApi
import com.by.butter.camera.entity.ad.AdConfig
import com.by.butter.camera.entity.config.Config
import com.google.gson.annotations.SerializedName

import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import kotlin.jvm.JvmName

open class CampaignConfig : RealmObject(), Config, SingleCacheable {

    override var name: String = "campaign"

    @PrimaryKey
    var id: Int = 0

    @SerializedName("systemAlbum")
    var systemAlbum: AdConfig? = null

    @SerializedName("systemAlbumSecondary")
    var systemAlbumSecondary: AdConfig? = null

    @get:JvmName("isSystemAlbumSecondaryAvailable")
    val isSystemAlbumSecondaryAvailable: Boolean
        get() {
            // This is false when systemAlbumSecondary is null, because the safe call yields null
            // and null never equals the vendor literal. Otherwise the vendor must match and both
            // the image URL and the link must be non-empty.
            return systemAlbumSecondary?.vendor == "butter"
                && !systemAlbumSecondary?.backgroundImageUrl.isNullOrEmpty()
                && !systemAlbumSecondary?.link.isNullOrEmpty()
        }

    override fun doTransaction(realm: Realm) {
        super<SingleCacheable>.doTransaction(realm)
    }

    // Nested ad configs are stored under fixed ids.
    override fun persistPropertiesOrFields() {
        systemAlbum?.id = "systemAlbum"
        systemAlbumSecondary?.id = "systemAlbumSecondary"
    }

    /**
     * The index is ignored and the campaign config is always requested. If the response is not a
     * CacheableRealmObject, the cast throws and the Single errors.
     */
    override fun getObservable(index: Int): Single<out CacheableRealmObject> =
        AppApi.INSTANCE.getConfig("campaign").map { it as CacheableRealmObject }
}
