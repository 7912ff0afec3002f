package app.download.downloadable

import io.reactivex.Single

/**
 * Something the download service can fetch: a zip (or a single file) at [downloadUrl] that is
 * unpacked into [targetFolder] and then recorded by the item itself.
 */
interface Downloadable {
    val id: String?

    val downloadUrl: String?

    /** Folder (or, for single files, path) the download is unpacked to. */
    val targetFolder: String

    /** Kind of item ("font", "brush", "packet", ...), carried in the download events. */
    val downloadableType: String

    /**
     * Items that fetch themselves (or need nothing fetched) return their own Single; null means
     * the runner downloads [downloadUrl] and unzips it.
     */
    fun createCustomDownloadSingle(): Single<Downloadable>? = null

    /**
     * Unpacks the downloaded file. Null means the item has no own way, and the runner unzips it
     * into [targetFolder].
     */
    fun unzip(zipFilePath: String?, targetFolderPath: String): List<String>? = null

    fun postUnzip(files: List<String>)

    fun postDownload()

    fun delete(deleteFile: Boolean, onDeleted: (() -> Unit)? = null)
}
