/*
 * Turns a JSON envelope of the form {"name": ..., "value": {...}} into a concrete Config. The
 * factory exposes Config as its type, and create builds one object that both deserializes and
 * serializes. Deserialization reads name, switches on it to pick the class for value, and maps
 * missing parts, unknown names and syntax errors to null instead of failing.
 */
package com.by.butter.camera.entity.config

import com.by.butter.camera.entity.JsonAdapterFactory
import com.by.butter.camera.entity.config.app.AlbumSecondaryCampaignConfig
import com.by.butter.camera.entity.config.app.CampaignSchemasConfig
import com.by.butter.camera.entity.config.app.ClientConfig
import com.by.butter.camera.entity.config.app.EditorConfig
import com.by.butter.camera.entity.config.app.FeatureConfig
import com.by.butter.camera.entity.config.app.SettingsConfig
import com.by.butter.camera.entity.config.app.ShareForbiddenConfig
import com.by.butter.camera.entity.config.user.ArtworkConfig
import com.by.butter.camera.entity.config.user.IndividuationConfig
import com.by.butter.camera.entity.config.user.PrivacyConfig
import com.by.butter.camera.entity.config.user.PushConfig
import com.by.butter.camera.entity.config.user.SnapshotConfig
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

object ConfigAdapterFactory : JsonAdapterFactory() {
    @JvmField
    val type: Type = Config::class.java
    override fun getType(): Type = type


    /**
     * The return type is JsonDeserializer only, though the anonymous object also implements
     * JsonSerializer.
     */
    override fun create(): JsonDeserializer<Config> = object : JsonDeserializer<Config>, JsonSerializer<Config> {
        override fun deserialize(
            json: JsonElement?,
            type: Type?,
            context: JsonDeserializationContext?
        ): Config? {
            // A missing name or a JSON null gives null, but asJsonObject still throws if json is
            // not an object, and that exception is not caught below.
            val name = json?.asJsonObject?.get("name")?.asString ?: return null
            val value = json.asJsonObject?.get("value") ?: return null
            if (context == null) return null
            return try {
                // The "name" field selects the concrete config type of "value"
                when (name) {
                    // Example: name "adSplash" deserializes value as CampaignSchemasConfig and
                    // passes "adSplash" to init; the adAlbum branch uses the same class with its
                    // own key.
                    Config.AD_SPLASH -> context.deserialize<CampaignSchemasConfig>(value, CampaignSchemasConfig::class.java)
                        .apply { init(name) }
                    Config.CLIENT -> context.deserialize<Config>(value, ClientConfig::class.java)
                    Config.EDITOR -> context.deserialize<Config>(value, EditorConfig::class.java)
                    Config.AD_ALBUM -> context.deserialize<CampaignSchemasConfig>(value, CampaignSchemasConfig::class.java)
                        .apply { init(name) }
                    Config.FEATURE -> context.deserialize<Config>(value, FeatureConfig::class.java)
                    Config.SHARE_FORBIDDEN -> context.deserialize<Config>(value, ShareForbiddenConfig::class.java)
                    Config.ARTWORK -> context.deserialize<Config>(value, ArtworkConfig::class.java)
                    Config.INDIVIDUATION -> context.deserialize<Config>(value, IndividuationConfig::class.java)
                    // Built by its JsonElement constructor rather than through the context, so no
                    // registered adapter is applied to value.
                    Config.ALBUM_SECONDARY_CAMPAIGN -> AlbumSecondaryCampaignConfig(value)
                    Config.PUSH -> context.deserialize<Config>(value, PushConfig::class.java)
                    Config.SNAPSHOT -> context.deserialize<Config>(value, SnapshotConfig::class.java)
                    Config.SETTING -> context.deserialize<Config>(value, SettingsConfig::class.java)
                    Config.PRIVACY -> context.deserialize<Config>(value, PrivacyConfig::class.java)
                    else -> null
                }
            } catch (e: JsonSyntaxException) {
                null
            }
        }

        // The context picks the adapter from the runtime class of src, so no name/value envelope
        // is added here.
        override fun serialize(src: Config?, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement {
            return context.serialize(src)
        }
    }
}
