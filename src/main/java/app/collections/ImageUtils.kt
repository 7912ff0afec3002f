package app.collections

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.by.butter.camera.entity.feed.FeedImage
import com.by.butter.camera.util.FileUtils
import com.facebook.binaryresource.FileBinaryResource
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.request.ImageRequest
import com.by.butter.camera.upload.DownloadManager2
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.math.max

/**
 * Image and file helpers: reading, saving and copying files, the media scanner, and saving feed
 * images and videos to the photo folder.
 */
object ImageUtils {

    private val PNG_SIGNATURE = byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A)

    /**
     * Decodes [uri] so that its longer side is at most [maxSize]; null when it can't be read.
     */
    @JvmStatic
    fun readScaledBitmap(context: Context, uri: Uri, maxSize: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        (context.contentResolver.openInputStream(uri) ?: return null).use { BitmapFactory.decodeStream(it, null, bounds) }
        val longer = max(bounds.outWidth, bounds.outHeight)
        if (longer <= 0) {
            return null
        }
        var sampleSize = 1
        while (longer / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2
        }
        val decoded = context.contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sampleSize })
        } ?: return null
        val scale = maxSize.toFloat() / max(decoded.width, decoded.height)
        if (scale >= 1f) {
            return decoded
        }
        val scaled = Bitmap.createScaledBitmap(decoded, (decoded.width * scale).toInt().coerceAtLeast(1),
                (decoded.height * scale).toInt().coerceAtLeast(1), true)
        if (scaled !== decoded) {
            decoded.recycle()
        }
        return scaled
    }

    @JvmStatic
    fun decodeResource(resources: Resources, id: Int): Bitmap? = BitmapFactory.decodeResource(resources, id)

    @JvmStatic
    fun saveAsJpeg(bitmap: Bitmap, file: File) {
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
    }

    @JvmStatic
    fun isPngFile(path: String?): Boolean {
        if (path == null || !File(path).isFile) {
            return false
        }
        val head = ByteArray(PNG_SIGNATURE.size)
        val read = FileInputStream(path).use { it.read(head) }
        return read == head.size && head.contentEquals(PNG_SIGNATURE)
    }

    /** Tells the media scanner about a new file so that galleries show it. */
    @JvmStatic
    fun notifyMediaScanner(context: Context, file: File) = FileUtils.scanFile(context, file)

    @JvmStatic
    fun copyFile(source: File, dest: File): Boolean = FileUtils.copy(source, dest)

    @JvmStatic
    fun deleteRecursively(file: File): Boolean = FileUtils.deleteRecursively(file)

    /** Bytes in [file] and everything under it. */
    @JvmStatic
    fun getDirectorySize(file: File): Long =
            if (file.isDirectory) file.listFiles()?.sumOf { getDirectorySize(it) } ?: 0L else file.length()

    /** Reads the stream as UTF-8 text and closes it. */
    @JvmStatic
    fun readAsString(input: InputStream): String = input.bufferedReader().use { it.readText() }

    /** Copies the asset [assetName] to [fsName] under the app's files folder. */
    @JvmStatic
    fun copyAssetToFile(context: Context, assetName: String, fsName: String) {
        val target = File(context.filesDir, fsName)
        target.parentFile?.mkdirs()
        context.assets.open(assetName).use { input ->
            FileOutputStream(target).use { FileUtils.copy(input, it) }
        }
    }

    /** The file in Fresco's disk cache that holds the image of [url], if it was loaded before. */
    @JvmStatic
    fun getCachedImageFile(url: String): File? {
        val key = DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(url), null)
        return (ImagePipelineFactory.getInstance().mainFileCache.getResource(key) as? FileBinaryResource)?.file
    }

    /** Where the video of [url] is kept once downloaded. */
    @JvmStatic
    fun getVideoCacheFile(url: String): File? {
        val folder = File(AppFolders.cacheDir, "videos")
        folder.mkdirs()
        return File(folder, Integer.toHexString(url.hashCode()) + ".mp4")
    }

    /** Downloads the images to the photo folder, watermarked with [watermark] when one is given. */
    @JvmStatic
    fun downloadImages(urls: List<String>, watermark: String?) {
        DownloadManager2.uploadPaths(urls, watermark)
    }

    /** Saves the image in its highest resolution to the photo folder, watermarked with its author. */
    @JvmStatic
    fun downloadHighResImage(image: FeedImage) {
        val pictures = image.pictureSet ?: return
        val url = pictures.highUrl ?: pictures.standardUrl ?: return
        downloadImages(listOf(url), image.author?.name)
    }

    /** Saves the video to the photo folder, watermarked with its author. */
    @JvmStatic
    fun downloadVideo(image: FeedImage) {
        val url = image.videoUrl ?: return
        val folder = AppFolders.photoDirPath
        if (folder.isNullOrEmpty()) {
            return
        }
        DownloadManager2.uploadFileWithTag(url, File(folder, "VID_" + Integer.toHexString(url.hashCode()) + ".mp4"), image.author?.name, false)
    }
}
