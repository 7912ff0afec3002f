/*
 * Serializable description of an image to render: its uri, optional arrays and optional adjustment
 * values.
 */
package app.render.api

import android.net.Uri
import java.io.Serializable

interface ImageInfo : Serializable {
    val landmarks: FloatArray?
    val matrix: FloatArray?
    val points: FloatArray?
    val angle: Float?
    val radius: Float?
    val strength: Float?
    val uri: Uri
    /**
     * Unlike the nullable values above, scale and flip always carry a value.
     */
    val scale: Float
    val isFlipped: Boolean
}
