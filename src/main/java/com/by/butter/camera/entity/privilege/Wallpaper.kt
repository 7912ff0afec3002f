/*
 * Saves a wallpaper image to the photo directory through a custom download single. The single
 * shows a toast, posts a notification and asks for a media scan. The other download hooks do
 * nothing.
 */
package com.by.butter.camera.entity.privilege

import app.download.downloadable.Downloadable
import app.request.FileDownloader
import app.collections.AppFolders
import app.config.NotificationHelper
import app.context.wrap.ToastUtil
import com.by.butter.camera.ButterApplication
import com.by.butter.camera.R
import com.by.butter.camera.util.FileUtils
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import java.io.File

class Wallpaper : Downloadable {
    @SerializedName("id")
    override var id: String? = null
    @SerializedName("downloadUrl")
    override var downloadUrl: String? = null

    /**
     * The single always emits this object, even when the download throws. Failure is reported to
     * the user only by the failure toast.
     */
    override fun createCustomDownloadSingle(): Single<Downloadable>? =
        Single.create<Downloadable> { emitter ->
            try {
                val target = File(targetFolder)
                if (!FileDownloader.download(downloadUrl, target)) {
                    throw IllegalStateException("failed to download")
                }
                ToastUtil.showTextRes(R.string.download_images_succeeded)
                // The URL's hash code serves as the notification id. A null URL gives 0.
                NotificationHelper.notifyImageDownloaded(downloadUrl.hashCode(), target.absolutePath)
                FileUtils.scanFile(ButterApplication.getInstance(), target)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.showTextRes(R.string.download_images_failed)
            }
            emitter.onSuccess(this)
        }

    override fun postUnzip(files: List<String>) {

    }

    /**
     * Despite its name, this is a single file path, for example id 42 gives wallpaper-42.jpg
     * inside the photo directory.
     */
    override val targetFolder: String
        get() = File(AppFolders.photoDirPath, "wallpaper-$id.jpg").absolutePath

    override fun postDownload() {
    }

    override fun delete(deleteFiles: Boolean, onDeleted: (() -> Unit)?) {
    }

    override val downloadableType: String
        get() = "brush"
}
