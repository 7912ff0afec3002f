/*
 * Picks the concrete element class from the JSON "type" field and hands the same object back to
 * the Gson context to be read as that class. A null value, a value that is not a JSON object, or
 * an object without a known type all give null instead of an element.
 */
package com.by.butter.camera.entity.edit.element

import com.by.butter.camera.entity.JsonAdapterFactory
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads the elements of a template by their "type"; an element of an unknown type is dropped.
 */
object ElementAdapterFactory : JsonAdapterFactory() {

    override fun getType(): Type = LiteElement::class.java

    override fun create(): JsonDeserializer<LiteElement> = object : JsonDeserializer<LiteElement> {
        override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext): LiteElement? {
            val element = json?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
            // The type is matched against the exact string constants, so a type in other letter
            // case or with surrounding spaces is not recognised.
            return when (element["type"]?.asString) {
                LiteElement.TYPE_LABEL -> context.deserialize<LabelElement>(element, LabelElement::class.java)
                LiteElement.TYPE_SHAPE -> context.deserialize<ShapeElement>(element, ShapeElement::class.java)
                LiteElement.TYPE_STROKE -> context.deserialize<StrokeElement>(element, StrokeElement::class.java)
                LiteElement.TYPE_BUBBLE -> context.deserialize<BubbleElement>(element, BubbleElement::class.java)
                else -> null
            }
        }
    }
}
