/*
 * Holds the app's remote configuration as one Realm row built from a list of typed Config objects,
 * and checks whether a host is whitelisted. The secondary constructor sorts incoming configs into
 * slots by runtime type. doTransaction and persistPropertiesOrFields pass the call on to each
 * slot, and doTransaction then saves the row itself. The companion reads the cached row to check
 * hosts.
 */
package com.by.butter.camera.entity.config.app

import io.realm.RealmObject
import app.cache.CacheRealmManager
import app.cache.CacheableRealmObject
import app.cache.SingleCacheable
import app.remote.api.AppApi
import com.by.butter.camera.entity.config.Config
import io.realm.annotations.PrimaryKey
import io.reactivex.Single
import io.realm.Realm

open class AppConfig() : RealmObject(), SingleCacheable {
    /**
     * Each getter returns a new default object when the field is null, so readers never get null,
     * and only this class can assign a slot.
     */
    var clientConfig: ClientConfig? = null
        get() = field ?: ClientConfig()
        private set
    var editorConfig: EditorConfig? = null
        get() = field ?: EditorConfig()
        private set
    var featureConfig: FeatureConfig? = null
        get() = field ?: FeatureConfig()
        private set
    var settingsConfig: SettingsConfig? = null
        get() = field ?: SettingsConfig()
        private set
    var shareForbiddenConfig: ShareForbiddenConfig? = null
        get() = field ?: ShareForbiddenConfig()
        private set
    var albumSecondaryCampaignConfig: AlbumSecondaryCampaignConfig? = null
        get() = field ?: AlbumSecondaryCampaignConfig()
        private set
    /**
     * The defaults carry a name, so an empty slot still reads as the "adAlbum" schema set here, or
     * the "adSplash" set below.
     */
    var albumCampaignSchemas: CampaignSchemasConfig? = null
        get() = field ?: CampaignSchemasConfig().apply { name = "adAlbum" }
        private set
    var splashCampaignSchemas: CampaignSchemasConfig? = null
        get() = field ?: CampaignSchemasConfig().apply { name = "adSplash" }
        private set

    @PrimaryKey
    var id: Int = 0

    /**
     * Configs of types not matched below are skipped, and when a type appears twice the later
     * entry wins.
     */
    constructor(configs: List<Config>) : this() {
        for (config in configs) {
            when (config) {
                is AlbumSecondaryCampaignConfig -> albumSecondaryCampaignConfig = config
                is ClientConfig -> clientConfig = config
                is EditorConfig -> editorConfig = config
                is FeatureConfig -> featureConfig = config
                is SettingsConfig -> settingsConfig = config
                is ShareForbiddenConfig -> shareForbiddenConfig = config
                is CampaignSchemasConfig -> {
                    // Both schema slots share one type, so they are told apart by name, and any
                    // other name is dropped.
                    when (config.name) {
                        "adSplash" -> splashCampaignSchemas = config
                        "adAlbum" -> albumCampaignSchemas = config
                    }
                }
            }
        }
    }

    /**
     * Nested configs are handled before the row is inserted or updated by id. The getters never
     * return null, so each ?. call runs, on a default object when a slot is empty.
     */
    override fun doTransaction(realm: Realm) {
        albumSecondaryCampaignConfig?.doTransaction(realm)
        clientConfig?.doTransaction(realm)
        editorConfig?.doTransaction(realm)
        featureConfig?.doTransaction(realm)
        settingsConfig?.doTransaction(realm)
        shareForbiddenConfig?.doTransaction(realm)
        albumCampaignSchemas?.doTransaction(realm)
        splashCampaignSchemas?.doTransaction(realm)
        realm.copyToRealmOrUpdate(this)
    }

    /**
     * The id argument is ignored, since a single request returns all configs and they are packed
     * into a new AppConfig.
     */
    override fun getObservable(name: Int): Single<out CacheableRealmObject> {
        return AppApi.INSTANCE.getConfigs().map { configs ->
            AppConfig(configs)
        }
    }

    override fun getObservable(clazz: Class<out CacheableRealmObject>, realm: Realm, diskFallback: Int): Single<out CacheableRealmObject> {
        return super<SingleCacheable>.getObservable(clazz, realm, diskFallback)
    }

    override fun persistPropertiesOrFields() {
        albumSecondaryCampaignConfig?.persistPropertiesOrFields()
        clientConfig?.persistPropertiesOrFields()
        editorConfig?.persistPropertiesOrFields()
        featureConfig?.persistPropertiesOrFields()
        settingsConfig?.persistPropertiesOrFields()
        shareForbiddenConfig?.persistPropertiesOrFields()
        albumCampaignSchemas?.persistPropertiesOrFields()
        splashCampaignSchemas?.persistPropertiesOrFields()
    }

    companion object {
        @JvmField
        val DEFAULT_WHITE_LIST: Set<String> = setOf("api.photoapp.example", "api4.photoapp.example", "static.photoapp.example")

        @JvmStatic
        fun isWhiteDomain(host: String?): Boolean {
            host ?: return false
            // use closes the Realm once the set is read. The cached client whitelist is used if
            // present, and the defaults otherwise. Only the host is lowercased, so
            // "API.photoapp.example" matches the default set.
            return CacheRealmManager.getRealm().use {
                CacheRealmManager.findCached(it, AppConfig::class.java)?.clientConfig?.domainWhiteSet ?: DEFAULT_WHITE_LIST
            }.contains(host.lowercase())
        }
    }
}
