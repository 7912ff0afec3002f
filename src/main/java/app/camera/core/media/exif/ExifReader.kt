package app.camera.core.media.exif

import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.IOException

/**
 * Reads the Exif tags of a picture as tag name to value.
 */
interface ExifReader {

    /** The tags the picture at [uri] carries; null when it can't be read. */
    fun read(uri: Uri): Map<String, String>?

    /** Reads pictures on the device (file uris and plain paths). */
    object Default : ExifReader {

        private val TAGS = arrayOf(
            ExifInterface.TAG_MAKE,
            ExifInterface.TAG_MODEL,
            ExifInterface.TAG_DATETIME_ORIGINAL,
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.TAG_EXPOSURE_TIME,
            ExifInterface.TAG_F_NUMBER,
            ExifInterface.TAG_ISO_SPEED_RATINGS,
            ExifInterface.TAG_FOCAL_LENGTH,
            ExifInterface.TAG_FLASH,
            ExifInterface.TAG_WHITE_BALANCE,
            ExifInterface.TAG_IMAGE_WIDTH,
            ExifInterface.TAG_IMAGE_LENGTH,
            ExifInterface.TAG_GPS_LATITUDE,
            ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_GPS_LONGITUDE_REF
        )

        override fun read(uri: Uri): Map<String, String>? {
            val path = if (uri.scheme == null || uri.scheme == "file") uri.path else null
            val file = path?.let { File(it) }?.takeIf { it.isFile } ?: return null
            return try {
                val exif = ExifInterface(file.absolutePath)
                TAGS.mapNotNull { tag -> exif.getAttribute(tag)?.let { tag to it } }.toMap()
            } catch (e: IOException) {
                null
            }
        }
    }
}
