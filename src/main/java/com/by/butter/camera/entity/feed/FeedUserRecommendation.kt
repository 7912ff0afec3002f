/*
 * Stores a recommended-user feed entry in Realm, keeping each nested structure as a raw JSON
 * string in a persisted field. A matching property is marked with Realm's @Ignore, and its getter
 * parses that string with the shared GSON on every read. A read therefore returns a fresh object
 * each time, so editing it changes nothing stored unless it is serialized back. updateFollowStatus
 * is the one path that writes back: it parses the follow button, flips its flag and stores new
 * JSON inside a Realm transaction.
 */
package com.by.butter.camera.entity.feed

import com.by.butter.camera.entity.FollowContext
import com.by.butter.camera.entity.HyperlinkImageContent
import com.by.butter.camera.entity.HyperlinkTextContent
import com.by.butter.camera.entity.OperationContext
import com.by.butter.camera.gson.AsString
import com.by.butter.camera.gson.Exclude
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

@NBSInstrumented
open class FeedUserRecommendation : RealmObject(), Feed {

    @SerializedName("id")
    @PrimaryKey
    override var managedId: String? = null

    @SerializedName("feedType")
    override var feedType: String = "recommendedUser"

    @SerializedName("span")
    override var span: Int = DEFAULT_SPAN

    @SerializedName("sourceId")
    @Ignore
    override var contextId: String? = null

    // The getter always parses the stored JSON; the setter only fills the unused backing field.
    @Exclude
    @Ignore
    var artworks: List<HyperlinkImageContent>? = null
        get() {
            if (artworksJson != null) {
                // The anonymous TypeToken subclass keeps the generic List element type, which
                // erasure would otherwise drop, so Gson builds HyperlinkImageContent items and not
                // maps.
                val type = object : TypeToken<List<HyperlinkImageContent>>() {}.type
                try {
                    // A null result from Gson becomes an empty list, so this getter never returns
                    // null.
                    return GSON.fromJson<List<HyperlinkImageContent>>(artworksJson, type) ?: emptyList()
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                }

            }
            // Reached both when no JSON is stored and when parsing failed, so callers cannot tell
            // the two apart.
            return emptyList()
        }

    @AsString
    @SerializedName("artworks")
    var artworksJson: String? = null

    @Exclude
    @Ignore
    var avatar: HyperlinkImageContent? = null
        get() {
            if (avatarJson != null) {
                val type = object : TypeToken<HyperlinkImageContent>() {}.type
                try {
                    // Unlike the list getters, a null parse result is passed on as is.
                    return GSON.fromJson<HyperlinkImageContent>(avatarJson, type)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                }

            }
            return null
        }

    @AsString
    @SerializedName("avatar")
    var avatarJson: String? = null

    @Exclude
    @Ignore
    var content: List<HyperlinkTextContent>? = null
        get() {
            if (contentJson != null) {
                val type = object : TypeToken<List<HyperlinkTextContent>>() {}.type
                try {
                    return GSON.fromJson<List<HyperlinkTextContent>>(contentJson, type) ?: emptyList()
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                }

            }
            return emptyList()
        }

    @AsString
    @SerializedName("content")
    var contentJson: String? = null

    @Exclude
    @Ignore
    var header: List<HyperlinkTextContent>? = null
        get() {
            if (headerJson != null) {
                val type = object : TypeToken<List<HyperlinkTextContent>>() {}.type
                try {
                    return GSON.fromJson<List<HyperlinkTextContent>>(headerJson, type) ?: emptyList()
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                }

            }
            return emptyList()
        }

    @AsString
    @SerializedName("header")
    var headerJson: String? = null

    @Exclude
    @Ignore
    var followButton: OperationContext<FollowContext>? = null
        get() {
            // A null here makes followContextId and followed null as well, since both read through
            // this getter.
            if (followButtonJson != null) {
                val type = object : TypeToken<OperationContext<FollowContext>>() {}.type
                try {
                    return GSON.fromJson<OperationContext<FollowContext>>(followButtonJson, type)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                }

            }
            return null
        }

    @AsString
    @SerializedName("followButton")
    var followButtonJson: String? = null

    val followContextId: String?
        get() = followButton?.context?.id

    val followed: Boolean?
        get() = followButton?.context?.followed

    fun updateFollowStatus(followed: Boolean, realm: Realm) {
        // The parse is held in a local because each read of followButton builds a new object;
        // setting the flag on a second read would lose the change before serialization.
        val followContext = followButton
        // Does nothing when no follow button is stored, when parsing fails, or when it has no
        // context.
        followContext?.context?.let {
            it.followed = followed
            // Realm rejects writes to a managed object's persisted field outside a transaction, so
            // the assignment runs inside one; executeTransaction is synchronous.
            realm.executeTransaction {
                followButtonJson = GSON.toJson(followContext)
            }
        }
    }

    companion object {

        const val DEFAULT_SPAN = 0

        @JvmField
        val GSON = Gson()
    }
}
