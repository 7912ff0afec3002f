package app.edit.brush2

import android.graphics.Bitmap

/**
 * The first frame of the media the editor opens: its size, its duration in milliseconds (0 for a
 * still or animated image) and its bitmap. The empty frame (no size, no bitmap) marks a media that
 * could not be read.
 */
class MediaFrame(
    val duration: Long = 0L,
    val width: Int = 0,
    val height: Int = 0,
    val bitmap: Bitmap? = null
)
