/*
 * Wraps the server's list of sound categories in a single Realm object whose list keeps them in
 * the order received.
 */
package com.by.butter.camera.entity.privilege

import app.cache.CacheableRealmObject
import app.cache.SingleCacheable
import app.remote.api.EditorTemplateApi
import io.reactivex.Single
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The sound categories, kept as one cached row.
 */
open class SoundCategories : RealmObject(), SingleCacheable {
    /**
     * getObservable never sets this, so every fetched object carries key 0.
     */
    @PrimaryKey
    var id: Int = 0

    var categories: RealmList<SoundCategory> = RealmList()

    /**
     * The id argument goes unused, and the request takes no parameters.
     */
    override fun getObservable(id: Int): Single<out CacheableRealmObject> =
            EditorTemplateApi.INSTANCE.getSoundCategories().map { list ->
                SoundCategories().apply { categories.addAll(list) }
            }
}
