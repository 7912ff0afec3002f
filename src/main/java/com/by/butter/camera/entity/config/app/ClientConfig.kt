/*
 * Holds the app's client configuration, read from JSON by Gson and kept in Realm as one cached
 * object. getObservable fetches it through AppApi by name. Realm does not store domainWhiteList,
 * so persistPropertiesOrFields copies it into domainWhiteListString as JSON before storage, and
 * domainWhiteSet parses that string back. The underscore-prefixed nullable fields are meant to be
 * read through the ClientConfigKt extensions, which fill in defaults.
 */
package com.by.butter.camera.entity.config.app

import io.reactivex.Single
import app.remote.api.AppApi
import app.cache.CacheableRealmObject
import app.cache.SingleCacheable
import com.by.butter.camera.entity.config.Config
import com.by.butter.camera.gson.Exclude
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

@Suppress("unused")
@NBSInstrumented
open class ClientConfig : RealmObject(), SingleCacheable, Config {

    /**
     * The timeout is not used; if the fetched config is not a CacheableRealmObject, the cast
     * throws inside map and the Single emits an error.
     */
    override fun getObservable(timeout: Int): Single<out CacheableRealmObject> {
        return AppApi.INSTANCE.getConfig(name).map { return@map it as CacheableRealmObject }
    }

    companion object {
        /**
         * One Gson instance, exposed to Java as a static field and shared by
         * persistPropertiesOrFields and domainWhiteSet.
         */
        @JvmField
        val GSON = Gson()
        /**
         * Appended to membershipUrl by the ClientConfigKt extensions; each starts with "?", so the
         * base URL must not already have a query string.
         */
        const val MEMBERSHIP_SOURCE_PROFILE = "?source=profile"
        const val MEMBERSHIP_SOURCE_SAVING_IMAGE = "?source=save_image"
        const val MEMBERSHIP_SOURCE_WATERMARK = "?source=setting_watermark"
    }

    /**
     * Kept out of Gson; unless something sets it, every instance uses key 0.
     */
    @Exclude
    @PrimaryKey
    var id: Int = 0
    override var name: String = "client"

    @SerializedName("membershipUrl")
    var _membershipUrl: String? = null

    @SerializedName("searchUrl")
    var _searchUrl: String? = null

    @SerializedName("templateSquareUrl")
    var _templateSquareUrl: String? = null

    @SerializedName("shopUrl")
    var _shopUrl: String? = null

    @SerializedName("printUrl")
    var _printUrl: String? = null

    @SerializedName("splashAlwaysShow")
    var _splashAlwaysShow: Boolean = false

    @SerializedName("splashDisplayTimeout")
    var splashDisplayTimeout: Int = 0

    @SerializedName("splashLoadingTimeout")
    var splashLoadingTimeout: Int = 0

    /**
     * In milliseconds: 1000 * 60 * 5 = 300000.
     */
    @SerializedName("splashInterval")
    var _splashInterval: Int = 1000 * 60 * 5 // default 5min

    // the main tab
    @SerializedName("main")
    var main: String? = "templateSquare"

    // the domain white list, stored as JSON in domainWhiteListString
    @SerializedName("domainWhiteList")
    @Ignore
    var domainWhiteList: List<String>? = null
    /**
     * The form Realm persists; it only changes when persistPropertiesOrFields runs.
     */
    var domainWhiteListString: String? = null

    override fun persistPropertiesOrFields() {
        // A null list, for example when the response omits it, leaves the previous string as it
        // was.
        domainWhiteList?.let {
            domainWhiteListString = GSON.toJson(it)
        }
    }

    val domainWhiteSet: Set<String>
        get() {
            val result = mutableSetOf<String>()
            // A null or empty string gives an empty set and no parse attempt.
            if (domainWhiteListString.isNullOrEmpty()) return result
            // Malformed JSON is logged and turns into null, so the getter returns an empty set
            // instead of throwing.
            val whiteList: HashSet<String>? = try {
                GSON.fromJson<HashSet<String>?>(domainWhiteListString,
                        object : TypeToken<HashSet<String>>() {}.type)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }
            // Each call builds a new set of lowercased entries, so ["A.com", "a.COM"] becomes
            // {"a.com"}.
            whiteList?.forEach { s -> result.add(s.lowercase()) }
            return result
        }
}
