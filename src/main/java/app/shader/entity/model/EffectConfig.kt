/*
 * Effect description read from JSON by Gson using the serialized names. Defaults apply for keys
 * the JSON lacks. isDynamic is true only when type equals DYNAMIC_TYPE; an empty or any other type
 * counts as not dynamic.
 */
package app.shader.entity.model

import com.google.gson.annotations.SerializedName

class EffectConfig {
    @SerializedName("type")
    val type = ""

    @SerializedName("nodes")
    val nodes: List<ShaderConfig> = emptyList()

    @SerializedName("resources")
    val resources: List<ResourceInfo> = emptyList()

    @SerializedName("workflow")
    val workflow: List<ShaderNode> = emptyList()

    @SerializedName("targetVideoLength")
    var targetVideoLength = 0f

    // default value
    @SerializedName("defaultUniform")
    var defaultUniform: UniformValues? = null

    /**
     * Has no JSON key and must be assigned before it is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseFolder: String

    val isDynamic: Boolean
        get() = type == DYNAMIC_TYPE

    companion object {
        const val STATIC_TYPE = "static"
        const val DYNAMIC_TYPE = "dynamic"
    }
}
