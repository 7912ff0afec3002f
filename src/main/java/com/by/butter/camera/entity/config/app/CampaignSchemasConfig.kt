/*
 * Stores one named set of ad schemas as a Realm row whose id comes from its name, and parses its
 * raw JSON into AdSchema objects on demand. init derives the id from the name through the two-way
 * maps, and getObservable uses the reverse map to request a config by name.
 */
package com.by.butter.camera.entity.config.app

import io.realm.RealmObject
import app.ad.AdSchema
import app.cache.CacheableRealmObject
import app.gson.GsonProvider
import app.remote.api.AppApi
import com.by.butter.camera.entity.config.Config
import com.by.butter.camera.gson.AsString
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import io.realm.annotations.PrimaryKey
import io.reactivex.Single
import io.realm.Realm

@NBSInstrumented
open class CampaignSchemasConfig : RealmObject(), CacheableRealmObject, Config {

    companion object {
        const val ID_AD_SPLASH = 0
        const val ID_AD_ALBUM = 1
        @JvmField
        val NAME_TO_ID = mapOf(
                "adSplash" to ID_AD_SPLASH,
                "adAlbum" to ID_AD_ALBUM
        )
        /**
         * This is the inverse of NAME_TO_ID, so 1 maps to "adAlbum".
         */
        @JvmField
        val ID_TO_NAME = NAME_TO_ID.entries.associate { it.value to it.key }
        @JvmField
        val GSON = GsonProvider.buildClean()
    }

    @PrimaryKey
    var id = -1
    /**
     * This is lateinit, so reading it before it is assigned throws.
     */
    override lateinit var name: String

    @AsString
    @SerializedName("ads")
    var schemasJson: String? = null

    /**
     * A null name leaves both fields unchanged, and an unknown name is stored with id -1.
     */
    fun init(name: String?) {
        if (name != null) {
            this.name = name
            this.id = NAME_TO_ID[name] ?: -1
        }
    }

    override fun getObservable(name: Int): Single<out CacheableRealmObject> {
        val nameOfId = ID_TO_NAME[name]
        return if (nameOfId != null) {
            AppApi.INSTANCE.getConfig(nameOfId).map { it as CacheableRealmObject }
        } else {
            // An id with no name, such as 2 or -1, fails without making a request.
            Single.error(IllegalStateException("Can't find support id"))
        }
    }

    override fun getObservable(clazz: Class<out CacheableRealmObject>, realm: Realm, diskFallback: Int): Single<out CacheableRealmObject> {
        return super<CacheableRealmObject>.getObservable(clazz, realm, diskFallback)
    }

    override fun doTransaction(realm: Realm) {
        super<CacheableRealmObject>.doTransaction(realm)
    }

    /**
     * The text is parsed on each call. Null text, malformed JSON or a JSON null all give an empty
     * list.
     */
    fun getSchemas(): List<AdSchema> {
        return try {
            schemasJson?.let {
                GSON.fromJson<List<AdSchema>>(it, object : TypeToken<List<AdSchema>>() {}.type)
            }
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        } catch (e: JsonParseException) {
            e.printStackTrace()
            null
        } ?: emptyList()
    }
}
