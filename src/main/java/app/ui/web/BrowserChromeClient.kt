/*
 * Passes WebView chrome events to a ChromeCallback and runs file picking through it. When a page
 * asks for a file, its ValueCallback is stored and an activity is started through the callback
 * with FILE_CHOOSER_REQUEST_CODE. The host must forward that result to onActivityResult, which
 * delivers it and clears both stored callbacks. The CustomViewCallback of a shown custom view is
 * held until onHideCustomView releases it.
 */
package app.ui.web

import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.config.AppIntents
import com.by.butter.camera.monitor.MonitorAgent

/**
 * ＷebChromeClient封装类
 */
class BrowserChromeClient(private val context: Context, private val callback: ChromeCallback) :
        WebChromeClient() {

    companion object BrowserChromeCompanion {
        private const val FILE_CHOOSER_REQUEST_CODE = 10000
    }

    /**
     * Single-Uri callback from openFileChooser. Each chooser entry point clears the other field,
     * so only one of this and filePathCallback is pending.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var customViewCallback: CustomViewCallback? = null

    /**
     * Other request codes are ignored, so the host can pass every activity result here.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            FILE_CHOOSER_REQUEST_CODE -> {

                fun returnResultForUnder4_4_2() {
                    if (resultCode == RESULT_OK && data?.data != null) {
                        uploadMessage?.onReceiveValue(data.data)
                    }
                }

                fun returnResultForOver5_0() {
                    filePathCallback?.onReceiveValue((if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP)
                        WebChromeClient.FileChooserParams . parseResult (
                                resultCode, data)
                    else
                        null)
                    )
                }

                // Both delivery paths run, but at most one has a stored callback. The multi-Uri
                // callback gets parseResult's output, which is null when the picker is cancelled,
                // and always null on older SDKs.
                returnResultForUnder4_4_2()
                returnResultForOver5_0()

                // Clearing both callbacks turns a repeated result into a no-op.
                uploadMessage = null
                filePathCallback = null
            }
        }
    }

    override fun onShowCustomView(view: View, customViewCallback: CustomViewCallback) {
        this.customViewCallback = customViewCallback
        callback.showCustomView(view)
    }

    /**
     * The requested orientation is dropped and the view is handled like the two-argument form.
     */
    @SuppressWarnings("deprecation")
    override fun onShowCustomView(view: View, requestedOrientation: Int, customViewCallback: CustomViewCallback) {
        //覆盖android.webkit.WebChromeClient#onShowCustomView(android.view.View, int, android.webkit.WebChromeClient.CustomViewCallback)
        this.onShowCustomView(view, customViewCallback)
    }

    /**
     * The host is told first, then the WebView's stored callback is released, and only once.
     */
    override fun onHideCustomView() {
        callback.onCustomViewHidden()
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        callback.onProgressChanged(newProgress)
        MonitorAgent.initJsMonitor(view,newProgress);
    }

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
        fun applyDeviceResult(): Boolean {
            uploadMessage = null
            this.filePathCallback = filePathCallback
            var captureImage = false
            var captureVideo = false
            var captureNothing = false
            // A type starting with video or image sets its flag; any other type, including an
            // empty one, sets captureNothing.
            fileChooserParams.acceptTypes?.forEach {
                when {
                    it.lowercase().startsWith("video") -> captureVideo = true
                    it.lowercase().startsWith("image") -> captureImage = true
                    else -> captureNothing = true
                }
            }
            // If no media type is listed, both images and videos are offered.
            if (!captureImage && !captureVideo) {
                captureImage = true
                captureVideo = true
            }
            val intent = if (fileChooserParams.mode == FileChooserParams.MODE_OPEN && !captureNothing) {
                AppIntents.galleryPickIntent(context, false, captureImage, captureVideo)
            } else {
                fileChooserParams.createIntent()
            }
            try {
                callback.startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE)
            } catch (e: ActivityNotFoundException) {
                // Returning false tells the WebView that the request was not handled.
                return false
            }
            return true
        }

        return when {
            VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP -> applyDeviceResult()
            else -> false
        }
    }

    /**
     * Legacy single-file path. A null, video or image accept type opens the image-only gallery
     * picker; any other type gets no picker and no result.
     */
    override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?, capture: String?) {
        if (acceptType == null || acceptType.startsWith("video") || acceptType.startsWith("image")) {
            this.uploadMessage = uploadMsg
            this.filePathCallback = null
            val intent = AppIntents.galleryPickIntent(context, false, true, false)
            callback.startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE)
        }
    }

    /**
     * Implemented by the host screen, which must also pass the results of startActivityForResult
     * to onActivityResult.
     */
    interface ChromeCallback {
        fun onProgressChanged(newProgress: Int)
        fun showCustomView(view: View)
        fun onCustomViewHidden()
        fun startActivityForResult(intent: Intent?, requestCode: Int)
    }
}
