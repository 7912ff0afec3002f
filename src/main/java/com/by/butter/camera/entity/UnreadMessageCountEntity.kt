package com.by.butter.camera.entity

import app.cache.CacheableRealmObject
import app.cache.SingleCacheable
import app.remote.api.NotificationApi
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * How many messages are unread, all together and in conversations; kept as one cached row.
 */
open class UnreadMessageCountEntity : RealmObject(), SingleCacheable {
    @PrimaryKey
    var id: Int = 0

    @SerializedName("count")
    var count: Int = 0

    @SerializedName("conversationsUnreadCount")
    var conversationsUnreadCount: Int = 0

    override fun getObservable(id: Int): Single<out CacheableRealmObject> = NotificationApi.INSTANCE.getUnreadCount()
}
