/*
 * Shares to Weibo by opening WeiboShareActivity with an image uri and a text built from the
 * content and link. Every share method, whether given a url, a bitmap or a file, goes through
 * runAfterAuth. That method opens WeiboAuthActivity when no valid stored token exists, then runs
 * the launch on the UI thread. A bitmap is first written to a cached file and passed on as a file
 * uri, and a video is shared through its image url.
 */
package app.share.sharer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.annotation.WorkerThread
import app.router.route
import app.share.ShareImageCache
import app.share.model.ImageSharer
import app.share.model.ShareFallback
import app.share.model.ShareLauncher
import app.share.model.ShareTarget
import app.share2.WeiboTokenStore
import com.by.butter.camera.R
import com.by.butter.camera.activity.WeiboAuthActivity
import com.by.butter.camera.activity.WeiboShareActivity
import com.by.butter.camera.entity.ShareInfo
import java.io.File
import com.by.butter.camera.util.Logger

/**
 * Each share role is implemented here, and the three role getters all return this instance.
 */
internal class WeiboSharer : ShareTarget, ImageSharer, ShareFallback, ShareLauncher {
    override fun getIconRes(): Int = R.drawable.logo_sinaweibo

    override fun getLabelRes(): Int = R.string.weibo

    override fun getShareUrl(): String = "weibo"

    override fun getId(): Int = R.id.sharer_weibo

    override fun getPackageName(): String = "com.sina.weibo"

    override val sharePlatform: ImageSharer? get() = this

    override val shareContent: ShareLauncher? get() = this

    override val shareImage: ShareFallback? get() = this

    override fun shareVideo(activity: Activity, shareInfo: ShareInfo) {
        // A video is shared as its still image, through the imageUrl path of shareImage.
        shareImage(activity, shareInfo)
    }

    override fun shareContent(activity: Activity, shareInfo: ShareInfo) {
        runAfterAuth(activity, object : Runnable {
            override fun run() {
                launchShareActivity(
                    activity,
                    shareInfo.imageUrl,
                    shareInfo.title,
                    shareInfo.content,
                    shareInfo.link
                )
            }
        })
    }

    @WorkerThread
    override fun shareBitmap(activity: Activity, bitmap: Bitmap, shareInfo: ShareInfo) {
        // A recycled bitmap or a failed save ends the share through dismiss.
        if (bitmap.isRecycled) {
            dismiss()
            return
        }
        val tempFile = ShareImageCache.saveBitmap(activity, bitmap)
        if (tempFile == null) {
            dismiss()
            return
        }
        shareFile(activity, tempFile, shareInfo)
    }

    @WorkerThread
    override fun shareFile(activity: Activity, imageFile: File, shareInfo: ShareInfo) {
        runAfterAuth(activity, object : Runnable {
            override fun run() {
                // Uri.fromFile gives a file-scheme uri string, sent in the same extra as the plain
                // urls from shareImage.
                val uri = Uri.fromFile(imageFile).toString()
                launchShareActivity(
                    activity,
                    uri,
                    shareInfo.title,
                    shareInfo.content,
                    shareInfo.link
                )
            }
        })
    }

    override fun shareImage(activity: Activity, shareInfo: ShareInfo) {
        runAfterAuth(activity, object : Runnable {
            override fun run() {
                launchShareActivity(
                    activity,
                    shareInfo.imageUrl,
                    shareInfo.title,
                    shareInfo.content,
                    shareInfo.link
                )
            }
        })
    }

    private fun runAfterAuth(activity: Activity, action: Runnable) {
        val token = WeiboTokenStore.loadToken(activity)
        // A stored token counts only while its session is valid; an expired one is treated like a
        // missing one.
        val accessToken = token?.let {
            if (it.isSessionValid) {
                it.token
            } else {
                null
            }
        }
        // The auth screen is opened for a missing token, but the action below is posted in both
        // cases, so the share screen is launched either way.
        if (accessToken.isNullOrEmpty()) {
            activity.route(
                Intent(activity, WeiboAuthActivity::class.java)
            )
        }
        // runOnUiThread runs the action at once when already on the UI thread and otherwise posts
        // it, so launches from the WorkerThread methods happen on the UI thread.
        activity.runOnUiThread(UiRunnable(action))
    }

    private fun launchShareActivity(
        context: Context,
        imageUri: String?,
        title: String?,
        content: String?,
        link: String?
    ) {
        // Null content becomes an empty string, so the text below never contains "null".
        val shareContent = content ?: ""
        Logger.log(shareContent)
        val intent = Intent(context, WeiboShareActivity::class.java).apply {
            putExtra("image_uri", imageUri)
            // The link is appended with no separator: content abc and link xyz give abcxyz, a null
            // link leaves abc, and both null give an empty string.
            val combined = if (link != null) {
                "$shareContent$link"
            } else {
                shareContent
            }
            putExtra("share_content", combined)
        }
        context.route(intent)
    }

    /**
     * Only forwards run to the wrapped action.
     */
    private class UiRunnable(private val action: Runnable) : Runnable {
        override fun run() {
            action.run()
        }
    }
}
