package com.by.butter.camera.entity.edit.bubble

import android.graphics.Color
import com.by.butter.camera.entity.edit.unnormalized
import com.google.gson.annotations.SerializedName

/**
 * Description: Definitions of [BubblePaint] and its members.
 */
class BubblePaint {

    @SerializedName("strokeWidth")
    var normalizedStrokeWidth = 0

    /**
     * Cached on first access; later changes to normalizedStrokeWidth are ignored.
     */
    val relativeStrokeWidth by lazy { normalizedStrokeWidth.unnormalized }

    @SerializedName("shadowRadius")
    var normalizedShadowRadius = 0

    val relativeShadowRadius by lazy { normalizedShadowRadius.unnormalized }

    @SerializedName("stroke")
    var strokeString: String? = null

    /**
     * Null when strokeString is absent or not a parsable color, meaning no stroke.
     */
    val stroke by lazy { strokeString?.toColorOrNull() }

    @SerializedName("foreground")
    var foregroundString: String? = null

    /**
     * Falls back to white when foregroundString is missing or unparsable, so text always has a
     * color.
     */
    val foreground by lazy { foregroundString?.toColorOrNull() ?: Color.WHITE }

    @SerializedName("shadow")
    var shadowString: String? = null

    val shadow by lazy { shadowString?.toColorOrNull() }
}

/** The colour this string names (#RRGGBB, #AARRGGBB or a colour name); null when it names none. */
private fun String.toColorOrNull(): Int? = try {
    Color.parseColor(this)
} catch (e: RuntimeException) {
    null
}
