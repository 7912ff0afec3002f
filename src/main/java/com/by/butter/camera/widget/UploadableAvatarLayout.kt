/*
 * A 64dp centre-cropped image in a frame. A tap routes a gallery pick through the host fragment
 * under REQUEST_CODE_PICK_AVATAR. handleActivityResult previews the returned uri, starts an upload
 * and reports the completed URL on the main thread. Taps do nothing until setHost is called, and
 * only one upload is kept alive.
 */
package com.by.butter.camera.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.config.AppIntents
import app.router.FragmentRouteKt
import app.upload.OssUploader
import com.by.butter.camera.util.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The avatar of the settings screens. A tap opens the app's gallery to pick one photo (through the
 * host fragment, which hands its activity results to [handleActivityResult]); the picked photo
 * shows at once and is uploaded, and the callback gets the uploaded image's URL.
 */
class UploadableAvatarLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface Callback {
        fun onResult(url: String?)
    }

    companion object {
        /**
         * handleActivityResult ignores results that carry any other request code.
         */
        const val REQUEST_CODE_PICK_AVATAR = 0x4156
        private const val AVATAR_SIZE_DP = 64
    }

    private val image = ImageView(context).also {
        it.scaleType = ImageView.ScaleType.CENTER_CROP
        // toInt truncates: at density 1.33, 85.12 becomes 85px.
        val size = (AVATAR_SIZE_DP * resources.displayMetrics.density).toInt()
        addView(it, LayoutParams(size, size))
    }

    private var hostFragment: Fragment? = null
    private var resultCallback: Callback? = null
    private var upload: Disposable? = null

    init {
        setOnClickListener {
            hostFragment?.let {
                FragmentRouteKt.routeForResult(it, AppIntents.galleryPickIntent(context, false, true, false), REQUEST_CODE_PICK_AVATAR)
            }
        }
    }

    fun setHost(fragment: Fragment) {
        hostFragment = fragment
    }

    fun setCallback(callback: Callback) {
        resultCallback = callback
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        if (requestCode != REQUEST_CODE_PICK_AVATAR || resultCode != Activity.RESULT_OK || uri == null) {
            return
        }
        image.setImageURI(uri)
        // If no task can be made from the uri, the preview stays but no upload runs and the
        // callback is not called.
        val task = OssUploader.UploadTask.fromUri(uri) ?: return
        // Disposing the previous upload means only the latest pick reaches the callback.
        upload?.dispose()
        // Only the first completed item is taken; if the stream ends without one, firstOrError
        // fails and the error is only logged.
        upload = OssUploader.uploadAsync(task)
            .filter { it.isCompleted }
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resultCallback?.onResult(it.url) }, { Logger.error(it) })
    }

    override fun onDetachedFromWindow() {
        // Disposing here stops a pending result from reaching the callback after the view leaves
        // the window.
        upload?.dispose()
        super.onDetachedFromWindow()
    }
}
