/*
 * Stores the promotion config as a Realm row. getObservable requests it from the app API using
 * name as the key. The transaction and persistence steps are delegated to SingleCacheable.
 */
package com.by.butter.camera.entity.config.app

import app.cache.CacheableRealmObject
import app.cache.SingleCacheable
import app.remote.api.AppApi
import com.by.butter.camera.entity.config.Config
import com.by.butter.camera.gson.Exclude
import com.google.gson.annotations.SerializedName

import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class PromotionConfig : RealmObject(), Config, SingleCacheable {

    /**
     * This key is excluded from JSON. The server's id field is read into promotionId instead.
     */
    @PrimaryKey
    @Exclude
    var id: Int = 0

    @Exclude
    override var name: String = "promotion"

    @SerializedName("id")
    var promotionId: String? = null

    @SerializedName("type")
    var type: String? = null
        private set

    @SerializedName("uri")
    var uri: String? = null
        private set

    @SerializedName("imageUrl")
    var imageUrl: String? = null
        private set

    @SerializedName("message")
    var message: String? = null
        private set

    @SerializedName("version")
    var version: Long = -1
        private set

    override fun doTransaction(realm: Realm) {
        super<SingleCacheable>.doTransaction(realm)
    }

    override fun persistPropertiesOrFields() {
        super<SingleCacheable>.persistPropertiesOrFields()
    }

    override fun getObservable(index: Int): Single<out CacheableRealmObject> =
        AppApi.INSTANCE.getConfig(name).map { it as CacheableRealmObject }
}
