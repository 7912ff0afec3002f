package com.by.butter.camera.entity

import com.google.gson.JsonDeserializer
import java.lang.reflect.Type

/**
 * Makes the Gson deserializer of one type, registered under that type.
 */
abstract class JsonAdapterFactory {
    abstract fun getType(): Type

    abstract fun create(): JsonDeserializer<*>
}
