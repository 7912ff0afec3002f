package app.share.model

import app.context.wrap.ToastUtil
import com.by.butter.camera.R

/**
 * A platform the share sheet offers. Each of the three ways to share is null where the platform
 * can't do it: an image ([sharePlatform]), a link with text ([shareContent]), the image or video of
 * a picture ([shareImage]).
 */
interface ShareTarget : ShareItem {

    /** The platform's key in the share infos and in the share tracking. */
    fun getShareUrl(): String

    /** The app that must be installed for the platform to be offered. */
    fun getPackageName(): String

    fun getPriority(): Int = 0

    val sharePlatform: ImageSharer?

    val shareContent: ShareLauncher?

    val shareImage: ShareFallback?

    /** Ends a share that can't go on. */
    fun dismiss() = showShareFailure()

    fun showShareFailure() {
        ToastUtil.showTextRes(R.string.share_failed)
    }
}
