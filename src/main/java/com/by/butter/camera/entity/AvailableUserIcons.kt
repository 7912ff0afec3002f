package com.by.butter.camera.entity

import app.cache.CacheableRealmObject
import app.cache.SingleCacheable
import app.remote.api.UserApi
import com.by.butter.camera.entity.user.UserIcon
import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The badges the user may show beside their name, kept as one cached row.
 */
open class AvailableUserIcons : RealmObject(), SingleCacheable {
    @PrimaryKey
    var id: Int = 0

    var userIconEntities: RealmList<UserIcon> = RealmList()

    override fun getObservable(id: Int): Single<out CacheableRealmObject> =
            UserApi.INSTANCE.getIcons().map { icons ->
                AvailableUserIcons().apply { userIconEntities.addAll(icons) }
            }

    companion object {
        /**
         * Stores the empty row a new cache starts with, which the first load then fills.
         */
        val INITIAL_DATA = Realm.Transaction { realm ->
            realm.copyToRealmOrUpdate(AvailableUserIcons())
        }
    }
}
