/*
 * One resource entry of an effect, filled by Gson. type is compared against the constants below.
 * width and height stay at -1 when the JSON omits them.
 */
package app.shader.entity.model

import com.google.gson.annotations.SerializedName

class ResourceInfo {
    @SerializedName("id")
    val resourceId: String = ""

    @SerializedName("type")
    val type: String = ""

    @SerializedName("width")
    val width = -1

    @SerializedName("height")
    val height = -1

    @SerializedName("path")
    val path: String = ""

    @SerializedName("mipmap")
    var isMipmap = false

    /**
     * Defaults to 1 when the key is absent.
     */
    @SerializedName("windowSize")
    val windowSize: Int = 1

    companion object {
        const val INPUT_TYPE = "input"
        const val STATIC_TYPE = "static"
        const val BUFFER_TYPE = "buffer"
    }
}
