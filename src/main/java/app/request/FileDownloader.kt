/*
 * Downloads a URL into a local file over OkHttp, either on an AsyncTask with listener callbacks or
 * synchronously on the calling thread. Both entry points build a DownloadTask. Its constructor
 * prepares the call and clears the target file, and its lifecycle methods register the call in
 * RequestCache, stream the body to disk, then unregister it and report a status. cancelTask and
 * isTaskRunning act through the same RequestCache entry keyed by URL, so they only see a task
 * between onPreExecute and onPostExecute. On any non-OK status the partly written file is deleted.
 */
package app.request

import android.os.AsyncTask
import app.collections.AppFolders
import app.net.httpdns.DplusHttpDns
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import app.network.HttpClientFactory
import okhttp3.Request
import okhttp3.Cache
import okhttp3.Call
import okhttp3.ResponseBody
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * @Description 文件下载器
 */
object FileDownloader {

    const val MAX_CACHE_SIZE = 64 * 1024 * 1024L // 64M
    const val DEFAULT_TIMEOUT_SECONDS = 30L

    /**
     * Built once on first use and shared by every DownloadTask. Each call gets 30-second connect,
     * read and write timeouts, an on-disk response cache in AppFolders.cacheDir capped at 64 MiB,
     * and DplusHttpDns for name lookup.
     */
    private val builder by lazy {
        HttpClientFactory.newBuilder().apply {
            connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            writeTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            cache(Cache(AppFolders.cacheDir, MAX_CACHE_SIZE))
            dns(DplusHttpDns.getInstance())
        }
    }


    @JvmStatic
    fun download(url: String?, timeout: Long, file: File?, listener: StateListener?) {
        // A missing URL or file is reported to the listener with only the third flag set, the same
        // flag onPostExecute uses for STATUS_SIZE_MISMATCH; no task is created.
        when {
            url.isNullOrEmpty() -> listener?.onResult(false, false, true)
            file == null -> listener?.onResult(false, false, true)
            else -> DownloadTask(url, timeout, file, listener).execute()
        }
    }

    @JvmStatic
    fun download(uri: String?, file: File?): Boolean {
        // Runs the whole task lifecycle inline on the caller's thread with no listener and timeout
        // -1, which falls back to 30 seconds, so this blocks until the transfer ends.
        return if (uri.isNullOrEmpty() || file == null) {
            false
        } else {
            DownloadTask(uri, -1, file, null).let {
                it.onPreExecute()
                val status = it.doInBackground()
                it.onPostExecute(status)
                status == DownloadTask.STATUS_OK
            }
        }
    }

    /**
     * Cancelling the stored Call makes the running doInBackground end with STATUS_CANCELLED, and
     * removing the entry makes isTaskRunning return false right away.
     */
    fun cancelTask(url: String?) {
        if (url.isNullOrEmpty()) return
        RequestCache.getInstance().let {
            it[url]?.cancel()
            it.remove(url)
        }
    }

    fun isTaskRunning(url: String?): Boolean {
        return RequestCache.getInstance()[url] != null
    }

    @NBSInstrumented
    class DownloadTask constructor(
            private val url: String, timeout: Long,
            private val target: File, private val listener: StateListener?
    ) : AsyncTask<Void?, Long?, Int?>() {
        private val call: Call
        /**
         * Converts seconds to milliseconds; zero or negative input falls back to the default, so 0
         * gives 30000 and 5 gives 5000.
         */
        private val timeoutMillis: Long = 1000 * if (timeout > 0) timeout else DEFAULT_TIMEOUT_SECONDS
        private var startTime: Long = 0
        private var lastProgressTime: Long = 0

        public override fun doInBackground(vararg params: Void?): Int {
            var result: Int = STATUS_OK
            try {
                call.execute().let { response ->
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        val size = body.contentLength() // total size of the source.
                        writeResponseBody(body) // write to the target file
                        // The outcome is decided only after the body is fully written. A
                        // contentLength of -1 means the length is unknown, so no size check is
                        // done; otherwise a file of 900 bytes against a declared 1000 gives
                        // STATUS_SIZE_MISMATCH.
                        result = when {
                            call.isCanceled() -> STATUS_CANCELLED
                            size != -1L && size != target.length() -> STATUS_SIZE_MISMATCH
                            else -> STATUS_OK
                        }
                        body.close()
                    } else {
                        // A non-2xx response or a missing body ends in the generic catch below, so
                        // it is reported as STATUS_SIZE_MISMATCH unless the call was cancelled.
                        throw IOException("response is not successful")
                    }
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
                // Only writeResponseBody throws this, when the elapsed time since onPreExecute
                // passes timeoutMillis.
                result = STATUS_TIMEOUT
            } catch (e: Exception) {
                e.printStackTrace()
                result = if (call.isCanceled()) STATUS_CANCELLED else STATUS_SIZE_MISMATCH
            }
            // 失败时删除文件
            if (result != STATUS_OK) {
                Timber.d("download failed, deleted:" + target.delete())
            }
            Timber.d("file download result:$result")
            return result
        }

        public override fun onPreExecute() {
            // startTime must be set before doInBackground runs, because the timeout check in
            // writeResponseBody measures from it.
            startTime = System.currentTimeMillis()
            lastProgressTime = startTime
            RequestCache.getInstance().put(url, call)
            listener?.onReset()
        }

        public override fun onProgressUpdate(vararg values: Long?) {
            if (listener != null && values.size >= 2) {
                val downloaded = values[0]
                val total = values[1]
                if (downloaded != null && total != null) {
                    val percent = (downloaded * 100.0f / total).toInt()
                    val now = System.currentTimeMillis()
                    // Whole seconds since lastProgressTime, raised to at least 1 so the division
                    // cannot be by zero; 600000 bytes after 2.7 s gives 2 s and a speed of 300000
                    // bytes per second. The percent is 600000 of 2400000, which gives 25.
                    var seconds = (now - lastProgressTime) / 1000
                    if (seconds == 0L) {
                        seconds++
                    }
                    val speed = downloaded / seconds
                    listener.onProgress(percent, speed)
                }
            }
        }

        public override fun onPostExecute(status: Int?) {
            // Unregisters the call before notifying, so a listener calling isTaskRunning from its
            // callback already sees false.
            RequestCache.getInstance().remove(url)
            when (status) {
                STATUS_OK -> listener?.onStateChanged()
                else -> listener?.onResult(status == STATUS_TIMEOUT, status == STATUS_CANCELLED, status == STATUS_SIZE_MISMATCH)
            }
        }


        private fun writeResponseBody(body: ResponseBody): String {
            // create target directory
            tryCreateDirectories(target.parentFile)
            // read and write stream to target file
            body.byteStream().use { inputStream ->
                FileOutputStream(target).use { outputStream ->
                    val buffer = ByteArray(2 * 1024) // byte buffer
                    var read: Int
                    val fileSize = body.contentLength() // total size of the source.
                    var downloaded: Long = 0 // downloaded bytes
                    read = inputStream.read(buffer)
                    while (read != -1) {
                        val now = System.currentTimeMillis()
                        // The deadline is checked only between reads, so a single blocked read is
                        // bounded by the client's 30-second read timeout and not by this check.
                        if (now - startTime >= timeoutMillis) {
                            throw CancellationException("time out")
                        }
                        downloaded += read.toLong()
                        outputStream.write(buffer, 0, read)
                        publishProgress(downloaded, fileSize)
                        read = inputStream.read(buffer)
                    }
                    outputStream.flush()
                }
            }
            return target.absolutePath
        }

        private fun tryCreateDirectories(file: File): Boolean {
            return try {
                createDirectories(file)
                true
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }
        }

        @Throws(IOException::class)
        private fun createDirectories(file: File) {
            if (file.exists()) {
                if (!file.isDirectory) {
                    throw IOException("File $file exists and is not a directory. Unable to create directory.")
                }
            } else {
                // mkdirs can return false if the directory appeared in the meantime, so
                // isDirectory is checked again before failing.
                if (!file.mkdirs() && !file.isDirectory) {
                    throw IOException("Unable to create directory $file")
                }
            }
        }

        companion object {
            const val STATUS_OK = 0
            const val STATUS_CANCELLED = 1
            const val STATUS_TIMEOUT = 2
            const val STATUS_SIZE_MISMATCH = 3
        }

        init {
            // Runs when the task is constructed, before execute(), so creating a task deletes any
            // existing file at the target path even if it never runs.
            call = NBSOkHttp3Instrumentation.builderInit(builder).newCall(
                    Request.Builder()
                            .url(url)
                            .build()
            )
            tryCreateDirectories(target.parentFile)
            if (target.exists()) {
                target.delete()
            }
        }
    }
}
