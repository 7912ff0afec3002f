/*
 * Deserializes ShareForbiddenConfig without reading any field: a new instance is created and the
 * element's whole JSON text is stored in errorJson.
 */
package com.by.butter.camera.entity.config

import com.by.butter.camera.entity.JsonAdapterFactory
import com.by.butter.camera.entity.config.app.ShareForbiddenConfig
import com.google.gson.JsonDeserializer
import java.lang.reflect.Type

object ShareForbiddenConfigAdapterFactory : JsonAdapterFactory() {
    @JvmField
    val type: Type = ShareForbiddenConfig::class.java
    override fun getType(): Type = type

    override fun create(): JsonDeserializer<ShareForbiddenConfig> = JsonDeserializer { json, _, _ ->
        ShareForbiddenConfig().apply {
            errorJson = json.toString()
        }
    }
}
