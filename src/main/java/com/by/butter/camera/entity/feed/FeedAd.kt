/*
 * Feed item for an advertisement slot that Realm persists and Gson fills from a JSON feed. The ad
 * list arrives as raw JSON text in adsJsonString and only becomes AdSchema objects when
 * getAdSchemas parses it with the shared GSON instance. feedType is fixed when the object is
 * constructed, and span starts at DEFAULT_SPAN unless the JSON sets it.
 */
package com.by.butter.camera.entity.feed

import app.ad.AdSchema
import app.gson.GsonProvider
import com.by.butter.camera.gson.AsString
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

/**
 * 信息流广告实体类
 */
@NBSInstrumented
open class FeedAd : RealmObject(), Feed {
    @PrimaryKey
    @SerializedName("id")
    override var managedId: String? = null

    /**
     * Realm does not persist this field, so it only holds a value while the object comes straight
     * from JSON.
     */
    @Ignore
    @SerializedName("sourceId")
    override var contextId: String? = null

    @SerializedName("span")
    override var span: Int = DEFAULT_SPAN

    @AsString
    @SerializedName("ads")
    var adsJsonString: String? = null

    @SerializedName("actionText")
    var moreContent: String? = null

    @SerializedName("actionUri")
    var moreActionUri: String? = null

    override lateinit var feedType: String

    /**
     * JvmName gives Java callers hasBind() and setBind() instead of the default getHasBind() and
     * setHasBind().
     */
    @get:JvmName("hasBind")
    @set:JvmName("setBind")
    var hasBind: Boolean = false

    init {
        feedType = "advertisement"
    }

    // 解析 adsJsonString 中的广告列表，解析失败时返回空列表
    fun getAdSchemas(): List<AdSchema> {
        val json = adsJsonString
        var schemas: List<AdSchema>? = null
        if (json != null) {
            try {
                // A JSON literal null makes fromJson return null, which also becomes an empty list
                // below.
                schemas = GSON.fromJson<List<AdSchema>>(json, object : TypeToken<List<AdSchema>>() {}.type)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            } catch (e: JsonParseException) {
                e.printStackTrace()
            }
        }
        return schemas ?: emptyList()
    }

    override fun toString(): String {
        return StringBuilder("")
                .append(managedId).append("")
                .append(adsJsonString)
                .toString()
    }

    companion object {
        const val DEFAULT_SPAN: Int = 2

        @JvmField
        val GSON: Gson = GsonProvider.instance.buildDefault()
    }
}
