/*
 * Holds one workflow step of a region as parsed by Gson: a list of paints and an integer offset,
 * which the lazy Float properties convert through unnormalized on first read.
 */
package com.by.butter.camera.entity.edit.bubble

import com.by.butter.camera.entity.edit.unnormalized
import com.google.gson.annotations.SerializedName

class Workflow {

    val relativeOffsetX: Float by lazy { normalizedOffsetX.unnormalized }
    val relativeOffsetY: Float by lazy { normalizedOffsetY.unnormalized }

    @SerializedName("paints")
    var paint: List<BubblePaint>? = null
        private set

    @SerializedName("offsetX")
    var normalizedOffsetX: Int = 0
        private set

    @SerializedName("offsetY")
    var normalizedOffsetY: Int = 0
        private set

}
