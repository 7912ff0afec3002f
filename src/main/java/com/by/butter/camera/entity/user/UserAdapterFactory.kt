/*
 * Deserializes a User in two passes: a separate Gson instance parses the object, then the raw
 * avatar, background and shareInfos subtrees are stored on it as JSON strings. If parsing throws
 * JsonSyntaxException, the stack trace is printed and the deserializer returns null.
 */
package com.by.butter.camera.entity.user

import app.gson.GsonProvider
import com.by.butter.camera.entity.JsonAdapterFactory
import com.google.gson.JsonDeserializer
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object UserAdapterFactory : JsonAdapterFactory() {

    /** Parses the user itself, without this deserializer. */
    private val GSON = GsonProvider.buildWithoutCustomAdapters()

    override fun getType(): Type = User::class.java

    override fun create(): JsonDeserializer<User> = JsonDeserializer { json, typeOfT, context ->
        var user: User? = null
        try {
            user = GSON.fromJson<User>(json, object : TypeToken<User>(){}.type)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
        user?.let {
            // A missing key gives null here, so the matching string field stays null.
            val avatar = json.asJsonObject.getAsJsonObject("avatar")
            val background = json.asJsonObject.getAsJsonObject("background")
            val shareInfos = json.asJsonObject.getAsJsonArray("shareInfos")
            it.avatarJson = avatar?.toString()
            it.backgroundJson = background?.toString()
            it.shareInfosJson = shareInfos?.toString()
        }
        return@JsonDeserializer user
    }
}
