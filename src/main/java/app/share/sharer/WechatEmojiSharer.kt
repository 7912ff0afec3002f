/*
 * Shares to WeChat as stickers. A still picture is scaled and sent as PNG sticker bytes, and a
 * video is turned into a GIF file that is sent as a sticker with a thumbnail. For a video,
 * shareVideo either converts a cached file at once or starts or waits for a download.
 * onVideoDownloaded then picks up the result through the event bus and runs the same conversion.
 * activityRef, pendingVideoUrl and pendingImageUrl carry one pending video share from shareVideo
 * to that handler, and the progress dialog covers the wait until the GIF is sent or the share
 * fails.
 */
package app.share.sharer

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.annotation.WorkerThread
import app.artwork.info.dialog.DialogFactory
import app.collections.AppFolders
import app.collections.ImageUtils
import app.context.wrap.ToastUtil
import app.request.FileDownloader
import app.event.EventBusUtils
import app.share.ShareImageCache
import app.share.model.ShareFallback
import app.share.model.ShareLauncher
import com.by.butter.camera.upload.DownloadManager2
import app.video.capture.BitmapExporter
import com.by.butter.camera.R
import com.by.butter.camera.entity.ShareInfo
import com.by.butter.camera.event.VideoDownloadedEvent
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import com.by.butter.camera.util.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

internal class WechatEmojiSharer : WeChatSessionSharer() {
    companion object {
        /**
         * One main-looper handler shared by all instances; toggleProgressDialog posts every dialog
         * change through it, because a dialog must be created and dismissed on the UI thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
        /**
         * Length in pixels of the longer side of the scaled copy that shareBitmap sends as sticker
         * bytes.
         */
        private const val THUMB_SIZE = 230
        /**
         * Passed as the timeout argument of the video download started in shareVideo.
         */
        private const val DOWNLOAD_TIMEOUT = 30
    }

    override fun getIconRes(): Int = R.drawable.logo_expression

    override fun getLabelRes(): Int = R.string.wechat_emoji

    override fun getShareUrl(): String = "wechatEmoji"

    /**
     * The sharer serves as its own image handler and exposes no content launcher.
     */
    override val shareImage: ShareFallback get() = this

    override val shareContent: ShareLauncher? = null

    override fun getId(): Int = R.id.sharer_wechat_emoji

    override fun getPriority(): Int = 0

    override fun getPackageName(): String = "com.tencent.mm"

    /**
     * Assigned only inside the main-thread runnables posted by toggleProgressDialog.
     */
    private var progressDialog: Dialog? = null
    /**
     * Held weakly so a pending download does not keep a finished activity alive; onVideoDownloaded
     * stops if the activity has been collected.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Kept while a download runs, so onVideoDownloaded can match its event and build the
     * thumbnail.
     */
    private var pendingImageUrl: String? = null
    private var pendingVideoUrl: String? = null

    private fun registerBus() {
        // The check keeps repeated shares from registering twice.
        if (!EventBusUtils.isRegistered(this)) {
            EventBusUtils.register(this)
        }
    }

    private fun unregisterBus() {
        if (EventBusUtils.isRegistered(this)) {
            EventBusUtils.unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onVideoDownloaded(event: VideoDownloadedEvent) {
        Logger.log("VideoDownloadedEvent:url ${event.url}, file: ${event.file}, status: ${event.status}")
        // Events for other downloads are ignored and the subscription is kept. A failure carries
        // no url, so it is taken as this download's.
        if (event.url != null && event.url != pendingVideoUrl) return
        // The subscription covers a single download, so it is dropped as soon as its event arrives. This
        // happens even when the activity is gone, so a later event cannot reach a stale share.
        unregisterBus()
        // From here on, a successful download with a non-empty image url is converted; any other
        // outcome only hides the dialog, with a timeout toast for status 2.
        val activity = activityRef?.get() ?: return

        // status 2: download timed out
        if (event.status == VideoDownloadedEvent.STATUS_SUCCEEDED && !pendingImageUrl.isNullOrEmpty()) {
            generateAndShareGif(activity, event.file, pendingImageUrl!!)
        } else {
            toggleProgressDialog(false)
            if (event.status == 2) {
                ToastUtil.showText(activity.getString(R.string.download_timeout))
            }
        }
    }

    override fun shareVideo(activity: Activity, shareInfo: ShareInfo) {
        val videoUrl = shareInfo.videoUrl
        val imageUrl = shareInfo.imageUrl
        Logger.log("share video:$videoUrl")
        if (videoUrl.isNullOrEmpty()) {
            dismiss()
            return
        }
        // Every branch below must later hide this dialog, either inside generateAndShareGif or
        // through onVideoDownloaded.
        toggleProgressDialog(true)
        val videoFile = ImageUtils.getVideoCacheFile(videoUrl)
        activityRef = WeakReference(activity)
        pendingVideoUrl = videoUrl
        // Registered before a download starts, so its completion event cannot be missed.
        registerBus()
        // A download already running for this url is not restarted; the share waits for its event.
        if (FileDownloader.isTaskRunning(videoUrl)) {
            pendingImageUrl = imageUrl
            Logger.log("video is downloading")
        } else if (videoFile?.exists() == true) {
            Logger.log("file existed")
            // No event will come for a cached file, so the subscription made just above is dropped
            // again.
            unregisterBus()
            generateAndShareGif(activity, videoFile.absolutePath, imageUrl)
        } else {
            pendingImageUrl = imageUrl
            Logger.log("start download video")
            DownloadManager2.uploadFile(videoUrl, DOWNLOAD_TIMEOUT, videoFile, null, false)
        }
    }

    @WorkerThread
    override fun shareImage(activity: Activity, shareInfo: ShareInfo) {
        val imageUrl = shareInfo.imageUrl
        if (imageUrl.isNullOrEmpty()) {
            dismiss()
            return
        }
        val imageFile = ImageUtils.getCachedImageFile(imageUrl)
        // A cached file is sent as a sticker at once; otherwise loading is left to the parent's
        // shareImage.
        if (imageFile?.exists() == true) {
            shareFile(activity, imageFile, shareInfo)
        } else {
            super.shareImage(activity, shareInfo)
        }
    }

    /**
     * A stored picture goes out as a sticker too: decoded for shareBitmap, not sent as a picture by BaseSharer.
     */
    @WorkerThread
    override fun shareFile(activity: Activity, imageFile: File, shareInfo: ShareInfo) {
        shareBitmap(activity, BitmapFactory.decodeFile(imageFile.absolutePath) ?: return dismiss(), shareInfo)
    }

    @WorkerThread
    override fun shareBitmap(activity: Activity, bitmap: Bitmap, shareInfo: ShareInfo) {
        // A recycled bitmap cannot be read, so the share stops with a failure toast.
        if (bitmap.isRecycled) {
            ToastUtil.showTextRes(R.string.share_failed)
            return
        }
        val rawWidth = bitmap.width
        val rawHeight = bitmap.height
        val ratio = rawWidth * 1.0f / rawHeight
        val newWidth: Int
        val newHeight: Int
        // The longer side becomes THUMB_SIZE. For example, 460x230 has ratio 2.0 and scales to
        // 230x115, 230x460 has ratio 0.5 and scales to 115x230, and a square becomes 230x230.
        if (rawWidth >= rawHeight) {
            newWidth = THUMB_SIZE
            newHeight = (THUMB_SIZE / ratio).toInt()
        } else {
            newWidth = (THUMB_SIZE * ratio).toInt()
            newHeight = THUMB_SIZE
        }
        val thumb1 = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
        val baos = ByteArrayOutputStream()
        // PNG is lossless and ignores the quality value.
        thumb1.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val bytes = baos.toByteArray()
        try {
            // Closing a ByteArrayOutputStream has no effect; the bytes were already copied out.
            baos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val api = getApi(activity)
        val emojiObject = WXEmojiObject(bytes)
        val message = WXMediaMessage()
        message.mediaObject = emojiObject
        message.title = shareInfo.title
        message.description = ""
        // The scaled copy is also the source of the message thumbnail.
        message.setThumbImage(createThumb(thumb1))
        sendMessage(api, message, "emoji")
    }

    @WorkerThread
    private fun generateAndShareGif(activity: Activity, videoOutput: String, imageUrl: String?) {
        try {
            val videoFile = File(videoOutput)
            // The timestamp in the name gives each export its own file in the photo folder.
            val gifFile = File(AppFolders.photoDirPath, "gif_" + System.currentTimeMillis() + ".gif")
            val gif = BitmapExporter.save(activity, videoFile, gifFile)
            // A failed export becomes IllegalStateException, so it reaches the catch below with
            // its toast and dialog cleanup.
            if (!gif) {
                throw IllegalStateException("Can't generate gif.")
            }
            // Without an image url the bundled share_thumb drawable is used; otherwise the url's
            // image is loaded scaled with 150.
            val imageBitmap = if (TextUtils.isEmpty(imageUrl)) {
                val decoded = ImageUtils.decodeResource(activity.resources, R.drawable.share_thumb)
                createThumb(decoded)
            } else {
                ShareImageCache.loadScaledBitmap(activity, imageUrl!!, 150)
            }
            toggleProgressDialog(false)
            val api = getApi(activity)
            // Unlike shareBitmap, the sticker refers to the GIF by file path instead of carrying
            // its bytes.
            val emojiObject = WXEmojiObject(gifFile.absolutePath)
            val message = WXMediaMessage()
            message.mediaObject = emojiObject
            message.title = ""
            message.description = ""
            // A null thumbnail is left out instead of being set.
            if (imageBitmap != null) {
                message.setThumbImage(imageBitmap)
            }
            sendMessage(api, message, gifFile.absolutePath)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            // The toast goes through the weak reference, so nothing is shown once the activity is
            // gone.
            activityRef?.get()?.let { ap ->
                ToastUtil.showText(ap.getString(R.string.picture_detail_activity_sharing_failed))
            }
            toggleProgressDialog(false)
        }
    }

    private fun toggleProgressDialog(show: Boolean) {
        mainHandler.post(Runnable {
            val dialog = progressDialog
            // Hiding clears the field even when no dialog is showing, so the next show builds a
            // new one.
            if (!show) {
                if (dialog?.isShowing == true) dialog.dismiss()
                progressDialog = null
                return@Runnable
            }
            // A dialog already on screen is kept instead of being stacked.
            if (dialog?.isShowing == true) return@Runnable
            // Without an activity there is no window to attach to, so the show request is dropped.
            val ap = activityRef?.get() ?: return@Runnable
            progressDialog = DialogFactory.createProgressDialog(
                ap,
                ap.getString(R.string.generate_emoji),
                false
            )
            progressDialog?.show()
        })
    }
}
