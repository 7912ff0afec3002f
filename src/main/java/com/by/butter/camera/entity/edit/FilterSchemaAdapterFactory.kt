package com.by.butter.camera.entity.edit

import app.gson.GsonProvider
import com.by.butter.camera.entity.JsonAdapterFactory
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads the adjustments of a template by their "type": a colour filter, the beautification
 * values, or a panel's single strength.
 */
object FilterSchemaAdapterFactory : JsonAdapterFactory() {

    override fun getType(): Type = FilterSchema::class.java

    override fun create(): JsonDeserializer<FilterSchema> = object : JsonDeserializer<FilterSchema> {
        override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext): FilterSchema? {
            val schema = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            val schemaType = schema["type"]?.asString ?: return null
            val schemaClass = when (schemaType) {
                FilterSchema.Type.BUTTER -> ButterFilterSchema::class.java
                FilterSchema.Type.MAKEUP -> BeautificationFilterSchema::class.java
                else -> FilterSchema::class.java
            }
            // Read by a Gson without this deserializer, so a plain schema does not come back here.
            return PLAIN_GSON.fromJson(schema, schemaClass)
        }
    }

    private val PLAIN_GSON = GsonProvider.buildWithoutCustomAdapters()
}
