package app.params

import com.google.gson.JsonObject

/**
 * The location parameters the app shares with its backend (encrypted into `X-Butter-Trace`).
 */
object ShareParams {
    /** `{"lat":latitude,"lon":longitude}`, under the request keys of UrlUtils.RequestKeys. */
    fun toJson(latitude: Float, longitude: Float): String = JsonObject().apply {
        addProperty("lat", latitude)
        addProperty("lon", longitude)
    }.toString()
}
