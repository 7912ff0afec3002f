/*
 * Lets a web page start and cancel native uploads of files it names by URI string, and reports
 * each outcome back by calling the page's onUploadSuccess or onUploadFailed functions. addTask and
 * addTaskWithSize build an upload Flowable; the second first compresses the image on the io
 * scheduler. startUpload then reduces that Flowable to its last status, switches to the main
 * thread and subscribes. The uploads map holds each running subscription from onSubscribe until
 * doFinally removes it, and findTask, cancelTask and cancelAll consult it under withLock. Adding a
 * task does nothing while enabled is false, and results reach the page only after attach has set
 * webView.
 */
package app.ui.web

import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.collections.AppFolders
import app.upload.OssUploader
import app.upload.OssUploader.UploadTask
import app.util.withLock
import io.reactivex.Flowable
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import com.by.butter.camera.util.Logger
import java.io.File

class NativeUploadBridge : JsBridge() {

    /**
     * Page scripts reach this object as window.butterNativeUploader, as the usage notes below
     * show.
     */
    override fun getInterfaceName(): String = "butterNativeUploader"
    /**
     * Set by attach; until then no result is sent to any page.
     */
    private var webView: WebView? = null
    /**
     * Running uploads keyed by the exact URI string the page passed, so cancelTask must receive
     * that same string; only touched inside withLock.
     */
    private val uploads = mutableMapOf<String, Disposable>()

    /** Set by the container for each page it loads: only pages of the app's own domains may upload. */
    @Volatile
    var enabled = false

    /**
     * Use JavaScript call: window.butterNativeUploader.addTask(file)
     *
     * @param fileUri The file to be upload, not null.
     */
    @JavascriptInterface
    fun addTask(fileUri: String): Boolean {
        Logger.debug("about to add task, file: $fileUri")
        // Returns false without starting anything when uploads are not enabled for the current
        // page.
        if (!enabled) return false
        // For duplicate task, do nothing
        if (findTask(fileUri) != null) {
            Logger.debug("has subscription, return $fileUri")
            return false
        }
        // Null when UploadTask.fromUri cannot build a task from the parsed URI; then nothing
        // starts and the page gets false.
        createUploadFlowable(fileUri)?.let {
            startUpload(fileUri, it)
            return true
        }
        return false
    }

    /**
     * Use JavaScript call: window.butterNativeUploader.addTaskWithSize(file, size)
     *
     * @param fileUri The file to be upload, not null.
     * @param size The size used to resize the file before upload.
     */
    @JavascriptInterface
    fun addTaskWithSize(fileUri: String, size: Int) {
        // Unlike addTask, this gives the page no result, so refusals and duplicates are silent.
        if (!enabled || findTask(fileUri) != null) return
        Logger.debug("about to add task with size of $size, file: $fileUri")
        val flowable = Flowable.just(fileUri)
            .subscribeOn(Schedulers.io())
            .map {
                val output = createResizedFile(fileUri)
                val output2 = output?.absolutePath ?: fileUri
                val input = Uri.parse(fileUri).path
                // If compressToFile returns null, the original URI is uploaded unchanged.
                ImageUtils.INSTANCE.compressToFile(input, output2, size)?.toString() ?: fileUri
            }
            .flatMap {
                // A null here throws inside the stream, so it ends in onError and the page
                // receives onUploadFailed.
                createUploadFlowable(it)!!
            }
        // Keyed by the original URI rather than the compressed file, so duplicate checks and
        // cancelTask use what the page sent.
        startUpload(fileUri, flowable)
    }

    @JavascriptInterface
    fun cancelAll() {
        Logger.debug("about to cancel all tasks")
        uploads.withLock {
            val iterator = this.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                // remove through the iterator so the loop can go on
                iterator.remove()
                // Disposing stops the upload and triggers the doFinally cleanup in startUpload for
                // that file.
                next.value.dispose()
            }
        }
    }

    @JavascriptInterface
    fun cancelTask(fileUri: String) {
        Logger.debug("about to cancel task $fileUri")
        uploads.withLock {
            remove(fileUri)?.dispose()
        }
    }

    override fun attach(webView: WebView) {
        super.attach(webView)
        this.webView = webView
    }

    /**
     * Reads under the same lock the writers use and carries the result out of the lambda.
     */
    private fun findTask(file: String): Disposable? {
        var task: Disposable? = null
        uploads.withLock {
            task = get(file)
        }
        return task
    }

    private fun createUploadFlowable(file: String?): Flowable<OssUploader.UploadStatus>? {
        return file?.let {
            val task = UploadTask.fromUri(Uri.parse(it))
            task?.let {
                OssUploader.uploadAsync(it)
            }
        }
    }

    private fun createResizedFile(file: String?): File? {
        return file?.let {
            val name = File(file).nameWithoutExtension
            Logger.debug("create resized output file using this name: $name")
            // This return leaves createResizedFile itself, not just the let block.
            return AppFolders.newTempFile(name)
        }
    }

    /**
     * Rejects a final status that is not completed, so a stream that stopped early becomes an
     * error.
     */
    private object CompletionChecker : Consumer<OssUploader.UploadStatus> {
        override fun accept(t: OssUploader.UploadStatus) {
            if (!t.isCompleted) throw RuntimeException("last but no completed")
        }
    }

    private fun startUpload(file: String, flowable: Flowable<OssUploader.UploadStatus>) {
        // Only the last status matters; a stream that completes without emitting fails here and so
        // reaches onError.
        flowable.lastOrError()
            .doOnSuccess(CompletionChecker)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                uploads.withLock {
                    remove(file)
                }
                // Deletes the file newTempFile yields for this name, if it exists.
                createResizedFile(file)?.takeIf { it.exists() }?.delete()
            }
            .subscribe(object : SingleObserver<OssUploader.UploadStatus> {
                override fun onSuccess(status: OssUploader.UploadStatus) {
                    Logger.debug("upload on next, result url: ${status.url}")
                    val result = status.url!!
                    Logger.debug("upload complete, result url: $result, original $file")
                    val script = "javascript:onUploadSuccess(%s,%s)".format(jsString(file), jsString(result))
                    webView?.loadUrl(script)
                }

                override fun onError(t: Throwable) {
                    t.printStackTrace()
                    Logger.e("upload on error: ${t.message}")
                    // Failures from the upload, the compression step, lastOrError and
                    // CompletionChecker all end here, and only the file URI is reported.
                    val script = "javascript:onUploadFailed(%s)".format(jsString(file))
                    webView?.loadUrl(script)
                }

                override fun onSubscribe(d: Disposable) {
                    uploads.withLock {
                        // Registers the subscription while subscribe is still running, so a later
                        // addTask with the same URI counts as a duplicate.
                        put(file, d)
                    }
                }
            })
    }

}

// Every character but letters and digits goes in as a \u escape, so quotes, line breaks and
// percent signs reach the page as the text that was sent. The event bus uses it too.
internal fun jsString(value: String): String {
    val builder = StringBuilder("\"")
    for (c in value) {
        if (c in 'a'..'z' || c in 'A'..'Z' || c in '0'..'9') {
            builder.append(c)
        } else {
            builder.append(String.format("\\u%04x", c.toInt()))
        }
    }
    return builder.append('"').toString()
}
