/*
 * Passes page load events to a PageEventListener and serves local files for requests that carry a
 * local_file_path query parameter. Both shouldInterceptRequest overloads hand the URL to
 * resolveLocalFile and fall back to default loading when it returns null. A file outside the app's
 * data directory is streamed from disk, or first through ImageUtils.compressToStream for images
 * with a positive size parameter. The stream is wrapped in a response that any origin may read.
 */
package app.ui.web

import android.net.Uri
import android.net.http.SslError
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.annotation.RequiresApi
import app.security2.FeatureConfig2
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient
import com.by.butter.camera.util.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.URLConnection
import java.util.Collections

/**
 * WebView 处理本地文件
 */
@NBSInstrumented()
class LocalFileWebClient(private val callback: PageEventListener) : NBSWebViewClient() {

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        callback.onReceivedError(errorCode, description, failingUrl)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        callback.onPageLoaded(url)
        super.onPageFinished(view, url)
    }

    /**
     * With the debug feature on, certificate errors are passed over; otherwise default handling
     * applies.
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        if (FeatureConfig2.DebugConfig.isEnabled()) {
            handler.proceed()
        } else {
            super.onReceivedSslError(view, handler, error)
        }
    }

    @RequiresApi(VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val result = resolveLocalFile(view, request.url)
        return if (result != null) {
            result
        } else {
            super.shouldInterceptRequest(view, request)
        }
    }

    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        val result = resolveLocalFile(view, Uri.parse(url))
        return if (result != null) {
            result
        } else {
            super.shouldInterceptRequest(view, url)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return callback.shouldOverrideUrl(url)
    }

    /**
     * A path counts as private when its canonical form is the data directory or lies below it.
     * Canonical paths resolve "..", and the separator suffix keeps a sibling such as data2 from
     * matching data.
     */
    private fun isAppPrivate(view: WebView, path: String): Boolean {
        return try {
            val dataDir = File(view.context.applicationInfo.dataDir).canonicalPath
            val canonical = File(path).canonicalPath
            canonical == dataDir || canonical.startsWith(dataDir + File.separator)
        } catch (ex: IOException) {
            // A path that cannot be resolved counts as private, so it is not served.
            true
        }
    }

    private fun resolveLocalFile(view: WebView, localFile: Uri?): WebResourceResponse? {
        // Opaque URIs such as mailto: have no query to read.
        if (localFile == null || localFile.isOpaque) return null
        val filePath = localFile.getQueryParameter("local_file_path")
        if (filePath != null && !isAppPrivate(view, filePath)) {
            // A missing or non-numeric size becomes zero, which skips compression.
            val size = localFile.getQueryParameter("size")?.toIntOrNull() ?: 0
            val mimeType = URLConnection.guessContentTypeFromName(filePath)
            if (mimeType != null && mimeType.startsWith("image/") && size > 0) {
                // array[0] is read back after compressToStream, so the response type is whatever
                // the array holds then.
                val array = arrayOf(mimeType)
                val fileInputStream = ImageUtils.compressToStream(array, filePath, size)
                // If compression yields no stream, the original file is served with its guessed
                // type.
                return if (fileInputStream != null) newFileResponse(array[0], fileInputStream) else newFileResponse(mimeType, openFileStream(filePath))
            } else {
                return newFileResponse(mimeType, openFileStream(filePath))
            }
        }
        return null
    }

    private fun newFileResponse(type: String?, fileTuple: InputStream?): WebResourceResponse? {
        return if (fileTuple != null) {
            // The text encoding is fixed to ISO-8859-1, and the wildcard CORS header lets pages
            // from any origin read the file.
            WebResourceResponse(type, "ISO-8859-1", fileTuple).apply {
                if (VERSION.SDK_INT > VERSION_CODES.ECLAIR) {
                    responseHeaders = Collections.singletonMap("Access-Control-Allow-Origin", "*")
                }
            }
        } else {
            null
        }
    }

    private fun openFileStream(filePath: String): InputStream? {
        return try {
            FileInputStream(filePath)
        } catch (ex: FileNotFoundException) {
            Logger.error(ex)
            null
        }
    }

    interface PageEventListener {
        fun onReceivedError(errorCode: Int, description: String?, failingUrl: String?)
        fun shouldOverrideUrl(url: String?): Boolean
        fun onPageLoaded(url: String?)
    }
}
