/*
 * Reified-type wrappers around Gson. They build the target Type from an anonymous TypeToken, so
 * generic targets such as lists keep their type arguments, and parse errors become null instead of
 * being thrown.
 */
package app.util

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

inline fun <reified T> Gson.fromJson(json: JsonElement): T? {
    try {
        return this.fromJson<T>(json, object : TypeToken<T>() {}.type)
    } catch (e: JsonSyntaxException) {
        e.printStackTrace()
    }
    return null
}

inline fun <reified T> Gson.fromJson(json: String?): T? {
    // A null string returns null without calling Gson.
    if (json != null) {
        try {
            return fromJson<T>(json, object : TypeToken<T>() {}.type)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: JsonParseException) {
            e.printStackTrace()
        }
    }
    return null
}

@Throws(JsonSyntaxException::class)
inline fun <reified T> JsonDeserializationContext.deserialize(json: JsonElement): T {
    // Uses T::class.java, so the type arguments of a generic T are not passed to the context.
    return this.deserialize(json, T::class.java)
}
