/*
 * Holds an interactive card feed entry for Gson and Realm. Avatar, title and content are kept as
 * raw JSON strings, and the buttons as a RealmList of InteractiveButton. The getters parse those
 * strings with a shared Gson on each call, so nothing parsed is cached. They return null when the
 * string is null or cannot be parsed. update writes the card into a Realm after clearing the
 * buttons of the stored card with the same id. Like any Realm deletion, that step needs an open
 * write transaction.
 */
package com.by.butter.camera.entity.feed

import com.by.butter.camera.entity.HyperlinkImageContent
import com.by.butter.camera.entity.HyperlinkTextContent
import com.by.butter.camera.gson.AsString
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

open class FeedInteractiveCard : RealmObject(), Feed {

    companion object {
        private val GSON = Gson()

        const val DEFAULT_SPAN = 0
        /**
         * Realm field name that update uses to look up the stored card by its primary key.
         */
        const val FIELD_MANAGED_ID = "managedId"
    }

    override var feedType: String = "interactiveCard"

    @SerializedName("id")
    @PrimaryKey
    override var managedId: String? = null

    @SerializedName("sourceId")
    @Ignore
    override var contextId: String? = null

    @SerializedName("span")
    override var span: Int = DEFAULT_SPAN

    @SerializedName("posterUri")
    var posterUri: String? = null

    @SerializedName("posterUrl")
    var posterUrl: String? = null

    @SerializedName("posterWidth")
    var posterWidth: Int = 0

    @SerializedName("posterHeight")
    var posterHeight: Int = 0

    @SerializedName("avatar")
    @AsString
    var avatarJson: String? = null

    @SerializedName("title")
    @AsString
    var titleJson: String? = null

    @SerializedName("content")
    @AsString
    var contentJson: String? = null

    @SerializedName("buttons")
    var buttons: RealmList<InteractiveButton>? = null

    /**
     * Parses avatarJson as a single HyperlinkImageContent object, unlike title and content, which
     * are parsed as lists.
     */
    fun getAvatar(): HyperlinkImageContent? {
        return if (avatarJson == null) {
            null
        } else {
            try {
                val type = object : TypeToken<HyperlinkImageContent>() {}.type
                GSON.fromJson<HyperlinkImageContent>(avatarJson, type)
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
     * False when the avatar is absent, unparsable or has a blank imageUrl. A null avatar makes the
     * safe call give null, and isNullOrBlank treats null as blank.
     */
    val avatarAvailable: Boolean
        get() = !getAvatar()?.imageUrl.isNullOrBlank()

    /**
     * Parses avatarJson once inside avatarAvailable and, only if that passes, again for uri. A
     * clickable avatar needs both a non-blank imageUrl and a non-blank uri.
     */
    val avatarClickAvailable: Boolean
        get() = avatarAvailable && !getAvatar()?.uri.isNullOrBlank()

    fun getTitle(): List<HyperlinkTextContent>? {
        return if (titleJson == null) {
            null
        } else {
            try {
                val type = object : TypeToken<List<HyperlinkTextContent>>() {}.type
                GSON.fromJson<List<HyperlinkTextContent>>(titleJson, type)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }
        }
    }

    fun getContent(): List<HyperlinkTextContent>? {
        return if (contentJson == null) {
            null
        } else {
            try {
                val type = object : TypeToken<List<HyperlinkTextContent>>() {}.type
                GSON.fromJson<List<HyperlinkTextContent>>(contentJson, type)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                null
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }
        }
    }

    // Removes the buttons of the stored card before copying this one over it.
    override fun update(realm: Realm): Feed? {
        // toList copies the live RealmList first, so deleting buttons does not shrink the list
        // being iterated, and isValid skips objects that are already deleted.
        realm.where(FeedInteractiveCard::class.java)
            .equalTo(FIELD_MANAGED_ID, managedId)
            .findFirst()
            ?.buttons
            ?.toList()
            ?.forEach {
                if (it.isValid) {
                    it.deleteFromRealm()
                }
            }
        return copyToRealm(realm)
    }
}
