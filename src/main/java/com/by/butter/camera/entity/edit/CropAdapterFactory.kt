/*
 * Gives Gson the deserializer for the Crop interface, choosing the concrete class from the
 * object's "type" field.
 */
package com.by.butter.camera.entity.edit

import com.by.butter.camera.entity.JsonAdapterFactory
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads the crop of a template by its "type"; only a rotated rect is known.
 */
object CropAdapterFactory : JsonAdapterFactory() {

    override fun getType(): Type = Crop::class.java

    override fun create(): JsonDeserializer<Crop> = object : JsonDeserializer<Crop> {
        override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext): Crop? {
            // A non-object body, a missing "type" or an unknown one all yield null, not an error.
            val crop = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            return when (crop["type"]?.asString) {
                // Deserializes as the concrete class, so Gson fills RotatableRect's own fields.
                RotatableRect.TYPE -> context.deserialize<RotatableRect>(crop, RotatableRect::class.java)
                else -> null
            }
        }
    }
}
