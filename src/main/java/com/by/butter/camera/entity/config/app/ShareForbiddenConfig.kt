/*
 * Cached Realm config named "shareForbidden" that stores a ServiceError as raw JSON. The error
 * getter parses that JSON on demand. canShowDialog uses the parsed error's type to decide whether
 * a dialog may be shown.
 */
package com.by.butter.camera.entity.config.app

import app.cache.CacheableRealmObject
import app.cache.SingleCacheable
import app.remote.api.AppApi
import com.by.butter.camera.entity.ServiceError
import com.by.butter.camera.entity.config.Config
import com.by.butter.camera.gson.Exclude
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import io.reactivex.Single
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.lang.reflect.Type

@NBSInstrumented
open class ShareForbiddenConfig : RealmObject(),
        Config, SingleCacheable {

    /**
     * Unparsed JSON of a ServiceError; it stays a string so Realm can store it.
     */
    @SerializedName("errorJson")
    var errorJson: String? = null

    /**
     * Excluded from JSON mapping, so the id comes from code rather than the server response.
     */
    @Exclude
    @PrimaryKey
    var id: Int = 0

    override var name: String = "shareForbidden"

    /**
     * Parses again on every access. It yields null when errorJson is null or its JSON is
     * malformed, and in that case only a stack trace is printed.
     */
    val error: ServiceError?
        get() {
            val json = errorJson ?: return null
            try {
                val gson = GSON
                val type: Type = object : TypeToken<ServiceError>() {}.type
                return NBSGsonInstrumentation.fromJson(gson, json, type) as ServiceError?
            } catch (ex: JsonSyntaxException) {
                ex.printStackTrace()
            } catch (ex: JsonParseException) {
                ex.printStackTrace()
            }

            return null
        }

    /**
     * 是否可以弹窗显示
     * 允许的弹窗为sync类型，即同步类型
     */
    fun canShowDialog(): Boolean {
        // Each call parses errorJson again. A missing or malformed error gives a null type, so the
        // result is false.
        return error?.type == "sync"
    }

    /**
     * The id argument is ignored; the request uses only name.
     */
    override fun getObservable(id: Int): Single<out CacheableRealmObject> = AppApi.INSTANCE.getConfig(name).map { it as CacheableRealmObject }

    companion object {
        /**
         * A plain Gson without the builder settings that EditorTip gets from GsonProvider.
         */
        @JvmField
        val GSON = Gson()
    }
}
