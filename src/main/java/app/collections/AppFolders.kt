/*
 * Resolves where the app keeps its files, under the application's internal files and cache
 * directories, and creates each folder the first time its path getter is read. Cache work runs on
 * the RxJava io scheduler. Clearing deletes the cache directory, syncs shape packets and deletes
 * the Realm cache, then measures again. The size counts the cache directory, partially downloaded
 * fonts and the Realm file. Photos go to a Pictures subfolder when external storage is mounted,
 * otherwise to internal storage.
 */
package app.collections

import android.content.Context
import android.os.Environment
import app.cache.CacheRealmManager
import app.manager.PrivilegeRepository
import com.by.butter.camera.ButterApplication
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

@Suppress("MemberVisibilityCanBePrivate")
object AppFolders {

    private val context: ButterApplication
        get() = ButterApplication.getInstance()

    private val filesDir: File
        get() = context.filesDir

    @JvmStatic
    val cacheDir: File
        get() = context.cacheDir

    /**
     * These File values are built once, when the object is first used, so
     * ButterApplication.getInstance() must already return the application by then.
     */
    private val imageCache = File(cacheDir, "images")

    private val fontFolder = File(filesDir, "fonts")
    private val brushFolder = File(filesDir, "brushes")
    private val shapeFolder = File(filesDir, "shapes")
    private val bubbleFolder = File(filesDir, "bubbles")
    private val filterFolder = File(filesDir, "lut")
    private val soundFolder = File(filesDir, "sounds")
    private val strokeFolder = File(filesDir, "strokes")
    private val strokeCacheFolder = File(cacheDir, "strokes")

    @JvmStatic
    fun clearCacheAsync(): Single<Long> {
        return Single
                .fromCallable {
                    ButterApplication.getInstance().let { application ->
                        clearCaches(application)
                    }
                    // The size is measured after clearing, so the Single emits whatever is left,
                    // such as partial font downloads kept in the files directory.
                    computeCacheSize()
                }
                .subscribeOn(Schedulers.io())

    }

    @JvmStatic
    fun getCacheSizeAsync(): Single<Long> {
        return Single
                .fromCallable {
                    computeCacheSize()
                }
                .subscribeOn(Schedulers.io())
    }

    private fun computeCacheSize(): Long {
        ButterApplication.getInstance().apply {
            // The local holds a byte count, not a File.
            val cacheDir = ImageUtils.getDirectorySize(cacheDir)

            // Partially downloaded fonts count as cache as well.
            val partialFontSize = fontFolder.listFiles()?.sumBy {
                // Only entries of the font folder whose names start with "partial-" count; when
                // listFiles() returns null, as for a missing folder, the sum is 0.
                if (it.name.startsWith("partial-")) {
                    ImageUtils.getDirectorySize(it).toInt()
                } else {
                    0
                }
            } ?: 0

            return cacheDir + partialFontSize + CacheRealmManager.getFileSize()
        }
    }

    private fun clearCaches(context: Context) {
        ImageUtils.deleteRecursively(context.cacheDir)
        // The cache directory is emptied before the shape packets are synced and the Realm cache
        // is deleted.
        PrivilegeRepository.syncShapePackets()

        Timber.d("font cache deleted")

        CacheRealmManager.deleteRealm()
    }

    /**
     * 创建文件夹。
     * @param folder   待创建的文件夹
     */
    private fun ensureDirectory(folder: File) {
        // The condition holds whenever the path is not an existing directory, and mkdirs() also
        // creates any missing parents.
        if (!folder.isDirectory || !folder.exists()) {
            folder.mkdirs()
        }
    }

    @JvmStatic
    val filterFolderPath: String
        get() {
            ensureDirectory(filterFolder)
            return filterFolder.absolutePath
        }

    @JvmStatic
    val fontFolderPath: String
        get() {
            ensureDirectory(fontFolder)
            return fontFolder.absolutePath
        }

    @JvmStatic
    val imageCachePath: String
        get() {
            ensureDirectory(imageCache)
            return imageCache.absolutePath
        }

    @JvmStatic
    val photoDirPath: String?
        get() {
            // Three outcomes: "" when storage is mounted but the Pictures directory is null, null
            // when the folder can't be created, and otherwise the absolute path.
            val photoDir: File = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                val dir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                )
                if (dir != null) {
                    File(dir, "ButterCamera")
                } else {
                    return ""
                }
            } else {
                File(filesDir.absolutePath, "ButterCamera")
            }
            if (!photoDir.exists()) {
                if (!photoDir.mkdirs()) {
                    Timber.d("Error failed to create directory")
                    return null
                }
            }
            return photoDir.absolutePath
        }

    @JvmStatic
    fun createPhotoFile(): File? {
        val dirPath = photoDirPath
        // Both null and "" from photoDirPath count as failure here.
        if (dirPath.isNullOrEmpty()) {
            Timber.e("Error failed to create directory")
            return null
        }
        // The getter runs again here, so the folder is checked a second time. The name is "IMG_" +
        // 8-digit date + "_" + 6-digit time + ".jpg", so two calls within the same second give the
        // same path.
        return File(this.photoDirPath + File.separator + "IMG_"
                + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                + ".jpg")
    }

    @JvmStatic
    val shapeFolderPath: String
        get() {
            ensureDirectory(shapeFolder)
            return shapeFolder.absolutePath
        }

    @JvmStatic
    val soundFolderPath: String
        get() {
            ensureDirectory(soundFolder)
            return soundFolder.absolutePath
        }

    @JvmStatic
    val strokeCacheFolderPath: String
        get() {
            ensureDirectory(strokeCacheFolder)
            return strokeCacheFolder.absolutePath
        }

    @JvmStatic
    val strokeFolderPath: String
        get() {
            ensureDirectory(strokeFolder)
            return strokeFolder.absolutePath
        }

    @JvmStatic
    fun getFontFilePath(fileName: String): String {
        // Reading fontFolderPath creates the font folder, but fileName is appended as given.
        return fontFolderPath + File.separator + fileName
    }

    @JvmStatic
    fun getShapeFilePath(fileName: String): String {
        return shapeFolderPath + File.separator + fileName
    }

    /**
     * A new empty file of its own, also for files made at the same moment (the parallel downloads of one task).
     */
    @JvmStatic
    fun newTempFile(): File = File.createTempFile("temp_", null, cacheDir)

    /**
     * Unlike the overload above, this creates nothing on disk, and the same name always maps to
     * the same File in cacheDir.
     */
    @JvmStatic
    fun newTempFile(name: String): File = File(cacheDir, "temp_" + name)

    val brushFolderPath: String
        @JvmStatic get() {
            ensureDirectory(brushFolder)
            return brushFolder.absolutePath
        }

    val bubbleFolderPath: String
        @JvmStatic get() {
            ensureDirectory(bubbleFolder)
            return bubbleFolder.absolutePath
        }
}
