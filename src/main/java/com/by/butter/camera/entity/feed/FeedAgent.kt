/*
 * Realm entity for a feed entry of type agent, readable from JSON by Gson through its serialized
 * names. Plain text fields are stored directly, while images, moreAction and both tracker lists
 * are kept as raw JSON strings and decoded on demand by the getter functions. Those getters use
 * one shared Gson instance and turn any parse failure into null after printing the stack trace.
 * contextId is marked @Ignore, so it exists only on in-memory objects and is null on rows read
 * back from Realm.
 */
package com.by.butter.camera.entity.feed

import com.by.butter.camera.entity.HyperlinkTextContent
import com.by.butter.camera.gson.AsString
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

open class FeedAgent : RealmObject(), Feed {


    companion object {
        /**
         * One Gson instance serves all decoding; Gson instances may be shared across threads.
         */
        private val GSON = Gson()
        const val DEFAULT_SPAN = 0
    }

    /**
     * Primary key that Feed.copyToRealm's upsert matches on; it is filled from the JSON "id"
     * field.
     */
    @PrimaryKey
    @SerializedName("id")
    override var managedId: String? = null

    @Ignore
    @SerializedName("sourceId")
    override var contextId: String? = null

    /**
     * Defaults to agent, but a different value in the JSON overwrites it.
     */
    @SerializedName("feedType")
    override var feedType: String = Feed.FEED_TYPE_AGENT

    @SerializedName("span")
    override var span: Int = DEFAULT_SPAN

    @SerializedName("text")
    var text: String? = null

    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("target")
    var target: String? = null

    /**
     * Held as a string so Realm can store the array; getImages decodes it.
     */
    @SerializedName("images")
    @AsString
    var imagesJson: String? = null

    @SerializedName("moreAction")
    @AsString
    var moreActionJson: String? = null

    @SerializedName("presentTracker")
    @AsString
    var presentTrackerJson: String? = null

    @SerializedName("clickTracker")
    @AsString
    var clickTrackerJson: String? = null

    // Parsed from the stored JSON on every call; null when missing or malformed
    fun getClickTracker(): List<String>? {
        return clickTrackerJson?.let {
            try {
                // The anonymous TypeToken subclass keeps the String element type that a plain
                // class literal would erase.
                GSON.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Example: ["a","b"] decodes to a two-item list; {} throws JsonSyntaxException, which is
     * caught and gives null.
     */
    fun getImages(): List<String>? {
        return imagesJson?.let {
            try {
                GSON.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * The JSON object in moreActionJson is decoded into a HyperlinkTextContent; malformed text
     * gives null.
     */
    fun getMoreAction(): HyperlinkTextContent? {
        return moreActionJson?.let {
            try {
                GSON.fromJson<HyperlinkTextContent>(it, object : TypeToken<HyperlinkTextContent>() {}.type)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Decoded with the same list handling as getClickTracker, but from presentTrackerJson.
     */
    fun getPresentTracker(): List<String>? {
        return presentTrackerJson?.let {
            try {
                GSON.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }
        }
    }

}
