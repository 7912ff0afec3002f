/*
 * Album secondary campaign config stored in Realm and served through the single-item cache.
 * ConfigAdapterFactory builds it from the "value" JSON with the secondary constructor.
 * getObservable refetches it from AppApi under the "campaign" key, and isContentValid tells
 * whether both display fields are usable.
 */
package com.by.butter.camera.entity.config.app

import app.cache.CacheableRealmObject
import app.cache.SingleCacheable
import app.remote.api.AppApi
import com.by.butter.camera.entity.config.Config
import com.google.gson.JsonElement
import io.reactivex.Single
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class AlbumSecondaryCampaignConfig() : RealmObject(), SingleCacheable, Config {

    //region Config
    override var name: String = Config.ALBUM_SECONDARY_CAMPAIGN
    //endregion

    //region Cacheable
    override fun getObservable(timestamp: Int): Single<out CacheableRealmObject> {
        return AppApi.INSTANCE.getConfig(Config.ALBUM_SECONDARY_CAMPAIGN)
            .map {
                // The fetched config is cast, so getConfig must yield a CacheableRealmObject here.
                it as CacheableRealmObject
            }
    }
    //endregion

    //region JsonAdapter
    @PrimaryKey
    var id: Int = 0
    var backgroundImageUrl: String? = null
    var actionUri: String? = null
    //endregion

    constructor(json: JsonElement) : this() {
        // Fields are nested under the "systemAlbumSecondary" object
        val jsonObject = json.asJsonObject?.getAsJsonObject("systemAlbumSecondary")
        backgroundImageUrl = jsonObject?.get("backgroundImageUrl")?.asString
        actionUri = jsonObject?.get("uri")?.asString
    }

    /**
     * Both fields must be non-null and non-empty; for example, an image URL with a null uri gives
     * false.
     */
    fun isContentValid(): Boolean = backgroundImageUrl?.isNotEmpty() == true
            && actionUri?.isNotEmpty() == true
}
