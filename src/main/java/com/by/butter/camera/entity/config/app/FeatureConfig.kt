/*
 * Realm-stored config named "feature" that is cached as a single object. getObservable loads it
 * from AppApi by name.
 */
package com.by.butter.camera.entity.config.app

import app.cache.CacheableRealmObject
import app.cache.SingleCacheable
import app.remote.api.AppApi
import com.by.butter.camera.entity.config.Config
import io.reactivex.Single
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class FeatureConfig: RealmObject(),
    SingleCacheable,Config {

    @PrimaryKey
    var id: Int = 0

    override var name: String = "feature"

    /**
     * The id argument is ignored; the request uses only name.
     */
    override fun getObservable(id: Int):
            Single<out CacheableRealmObject> = AppApi.INSTANCE.getConfig(name).map { it as CacheableRealmObject }
}
