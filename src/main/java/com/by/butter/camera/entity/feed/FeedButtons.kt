/*
 * Maps a feed entry of buttons between Gson and Realm. The buttons arrive and are stored as one
 * JSON string, and the buttons property turns that string back into a list of
 * HyperlinkImageContent when it is read. The id also serves as the Realm primary key, while
 * Realm's Ignore keeps contextId out of the database.
 */
package com.by.butter.camera.entity.feed

import com.by.butter.camera.entity.HyperlinkImageContent
import com.by.butter.camera.gson.AsString
import com.by.butter.camera.gson.Exclude
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

open class FeedButtons : RealmObject(), Feed {

    companion object {
        /**
         * One Gson instance, shared by every FeedButtons, parses buttonsJson.
         */
        private val GSON = Gson()

        const val DEFAULT_SPAN = 0
    }

    @SerializedName("feedType")
    override var feedType: String = "buttons"

    @SerializedName("id")
    @PrimaryKey
    override var managedId: String? = null

    @SerializedName("sourceId")
    @Ignore
    override var contextId: String? = null

    @SerializedName("span")
    override var span: Int = DEFAULT_SPAN

    @SerializedName("buttons")
    @AsString
    var buttonsJson: String? = null

    // Parsed from buttonsJson on every read; the assigned value is only kept in the field.
    @Exclude
    @Ignore
    var buttons: List<HyperlinkImageContent>? = null
        get() {
            // Null or empty JSON returns null without calling Gson, and malformed JSON is logged
            // and also returns null, so callers handle a single absent case.
            if (buttonsJson.isNullOrEmpty()) {
                return null
            }
            return try {
                val type = object : TypeToken<List<HyperlinkImageContent>>() {}.type
                GSON.fromJson<List<HyperlinkImageContent>>(buttonsJson, type)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }
        }

}
