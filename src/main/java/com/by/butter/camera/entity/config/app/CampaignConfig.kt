package com.by.butter.camera.entity.config.app

import com.by.butter.camera.network.service.AppService
import com.by.butter.camera.entity.ad.AdConfig
import com.by.butter.camera.entity.config.Config
import com.by.butter.camera.realm.RealmEntity
import com.by.butter.camera.realm.RealmBridge
import com.google.gson.annotations.SerializedName

import io.reactivex.ak
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import kotlin.jvm.JvmName

open class CampaignConfig : RealmObject(), Config, RealmBridge {

    override var name: String = "campaign"

    /**
     * Stays 0 unless set, so every saved campaign config replaces the same row.
     */
    @PrimaryKey
    var id: Int = 0

    @SerializedName("systemAlbum")
    var systemAlbum: AdConfig? = null

    @SerializedName("systemAlbumSecondary")
    var systemAlbumSecondary: AdConfig? = null

    /**
     * The JVM getter name keeps the "is" prefix as written so callers see
     * isSystemAlbumSecondaryAvailable.
     */
    @get:JvmName("isSystemAlbumSecondaryAvailable")
    val isSystemAlbumSecondaryAvailable: Boolean
        get() {
            // Needs vendor "butter" plus a non-empty image URL and link; a null secondary config
            // makes this false.
            return systemAlbumSecondary?.vendor == "butter"
                && !systemAlbumSecondary?.backgroundImageUrl.isNullOrEmpty()
                && !systemAlbumSecondary?.link.isNullOrEmpty()
        }

    override fun doTransaction(realm: Realm) {
        super<RealmBridge>.doTransaction(realm)
    }

    // Nested ad configs are stored under fixed ids.
    override fun persistPropertiesOrFields() {
        // Fixed ids mean each save overwrites the same two rows instead of adding new ones.
        systemAlbum?.id = "systemAlbum"
        systemAlbumSecondary?.id = "systemAlbumSecondary"
    }

    override fun getObservable(index: Int): ak<out RealmEntity> =
        AppService.getConfig("campaign").h { it as RealmEntity }
}
