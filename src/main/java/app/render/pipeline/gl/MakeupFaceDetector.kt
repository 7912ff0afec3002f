/*
 * Wraps the native human-action detector. loadModel creates the instance from a bundled model
 * asset, with a config chosen by video mode. detect converts a Frame's format and rotation into
 * the native codes and runs detection. release resets and destroys the instance.
 */
package app.render.pipeline.gl

import android.util.Log
import app.core.AppGlobals
import com.sensetime.stmobile.STMobileHumanActionNative
import com.sensetime.stmobile.model.STHumanAction
import gl.frame.Frame

class MakeupFaceDetector(val video: Boolean) {

    companion object {
        const val TAG = "MakeupFaceDetector"
    }

    private val detector = STMobileHumanActionNative()

    var initialized = false

    fun release() {
        detector.reset()
        detector.destroyInstance()
    }

    fun loadModel() {
        val config = if (video) {
            131568
        } else {
            328128
        }
        val input = AppGlobals.application.assets
        // initialized is true only when the native create call returns 0, and the extra parameter
        // is set only in that case.
        initialized = detector.createInstanceFromAssetFile(
            "M_SenseME_Face_Video_5.3.0.model",
            config,
            input
        ) == 0
        if (initialized) {
            detector.setParam(2, 0.35f)
        }
    }

    fun detect(rawBuffer: Frame, needFlip: Boolean = false): STHumanAction? {
        // frame format mapped to the detector's pixel format code
        val imgFormat = when (rawBuffer.format) {
            0 -> 2
            1 -> 6
            2 -> 5
            3 -> 0
            else -> 2
        }
        // frame rotation mapped to the detector's orientation code
        val orientation = when (rawBuffer.rotation % 360) {
            0 -> 2
            90 -> 3
            180 -> 0
            270 -> 1
            else -> 0
        }

        val result = detector.humanActionDetect(
            rawBuffer.data,
            imgFormat,
            1L,
            orientation,
            rawBuffer.width,
            rawBuffer.height
        )

        // Rotation 90 gives rotateTimes 3 and 270 gives 1. A negative rotation such as -90 keeps a
        // negative remainder of -90, so here and in the orientation mapping it falls to the else
        // branch.
        val rotateTimes = when (rawBuffer.rotation % 360) {
            90 -> 3
            180 -> 2
            270 -> 1
            else -> 0
        }
        // Only with needFlip is the detection result rotated, with the flip flag set; otherwise it
        // is returned exactly as detected, possibly null.
        val rotated = if (needFlip) {
            STHumanAction.humanActionRotate(
                rawBuffer.width,
                rawBuffer.height,
                rotateTimes,
                true,
                result
            )
        } else {
            result
        }

        Log.i(TAG, "face count = ${rotated?.faceCount ?: -1}")
        return rotated
    }
}
