/*
 * Lets Gson read the Stroke interface polymorphically. The deserializer reads the JSON object's
 * type string and hands the same element back to the context as the matching concrete class. An
 * unknown type, a missing type field, a null element, a null context or a JsonSyntaxException each
 * produce null instead of a stroke, so callers must cope with null strokes. Serializing passes the
 * value straight to the context.
 */
package com.by.butter.camera.entity.edit.stroke

import com.by.butter.camera.entity.JsonAdapterFactory
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

object StrokeAdapterFactory : JsonAdapterFactory() {

    override fun getType(): Type = Stroke::class.java

    override fun create(): JsonDeserializer<Stroke> {
        return object : JsonDeserializer<Stroke>, JsonSerializer<Stroke> {
            override fun deserialize(
                json: JsonElement?,
                typeOfT: Type?,
                context: JsonDeserializationContext?
            ): Stroke? {
                // A non-object element makes asJsonObject throw IllegalStateException. Only
                // JsonSyntaxException is caught below, so that exception escapes.
                return json?.asJsonObject
                    ?.get("type")?.asString
                    ?.let<String, Stroke?> {
                        try {
                            when (it) {
                                Stroke.TYPE_STICKER -> context?.deserialize<StickerStroke>(
                                    json,
                                    StickerStroke::class.java
                                )
                                Stroke.TYPE_MASK -> context?.deserialize<MaskStroke>(
                                    json,
                                    MaskStroke::class.java
                                )
                                Stroke.TYPE_PATH -> context?.deserialize<PathStroke>(
                                    json,
                                    PathStroke::class.java
                                )
                                Stroke.TYPE_GRADIENT -> context?.deserialize<GradientStroke>(
                                    json,
                                    GradientStroke::class.java
                                )
                                else -> null
                            }
                        } catch (e: JsonSyntaxException) {
                            // A field value that does not fit the chosen class turns the whole
                            // stroke into null.
                            null
                        }
                    }
            }

            override fun serialize(
                src: Stroke?,
                typeOfSrc: Type?,
                context: JsonSerializationContext
            ): JsonElement {
                // The context receives src without a declared type, so Gson chooses the adapter
                // from src's runtime class and writes JsonNull for null.
                return context.serialize(src)
            }
        }
    }
}
