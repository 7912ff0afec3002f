package com.by.butter.camera.entity.config.app

import com.by.butter.camera.network.service.AppService
import com.by.butter.camera.entity.config.Config
import com.by.butter.camera.gson.Exclude
import com.by.butter.camera.realm.RealmEntity
import com.by.butter.camera.realm.RealmBridge
import com.google.gson.annotations.SerializedName

import io.reactivex.ak
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class PromotionConfig : RealmObject(), Config, RealmBridge {

    /**
     * Excluded from JSON and left at 0, so one promotion row is kept.
     */
    @PrimaryKey
    @Exclude
    var id: Int = 0

    /**
     * Excluded from JSON; this name is also the key passed to AppService.getConfig.
     */
    @Exclude
    override var name: String = "promotion"

    /**
     * The server's "id" lands here because the primary key id is excluded from JSON.
     */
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

    /**
     * Stays -1 when the response has no version.
     */
    @SerializedName("version")
    var version: Long = -1
        private set

    override fun doTransaction(realm: Realm) {
        super<RealmBridge>.doTransaction(realm)
    }

    override fun persistPropertiesOrFields() {
        super<RealmBridge>.persistPropertiesOrFields()
    }

    override fun getObservable(index: Int): ak<out RealmEntity> =
        AppService.getConfig(name).h { it as RealmEntity }
}
