/*
 * Streams an HTTP download into a file and reports progress as a fraction of the announced content
 * length, either as an RxJava Flowable or as a blocking call. Both paths build an OkHttp request
 * on the shared HttpClientFactory client, execute it synchronously, and hand the body to
 * writeResponse, which copies it in chunks of up to 2 KB and calls back after each chunk.
 * Afterwards each path checks cancellation first, then compares the file length with the content
 * length, treating -1 (unknown) as a match.
 */
package app.download.progress

import app.download.downloadable.Downloadable
import app.network.HttpClientFactory
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.Cancellable
import okhttp3.Call
import okhttp3.Request
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileDownloader {

    /**
     * Runs the whole download on the thread that subscribes; each subscription starts a fresh
     * request and rewrites target from the start.
     */
    class DownloadOnSubscribe(
        private val downloadable: Downloadable,
        private val target: File
    ): FlowableOnSubscribe<Progress> {
        override fun subscribe(emitter: FlowableEmitter<Progress>) {
            // A missing URL ends the stream with an error before any request is made.
            val url = downloadable.downloadUrl ?: return emitter.onError(IllegalArgumentException("url should not be null"))
            val request = Request.Builder()
                .url(url)
                .build()

            val call = HttpClientFactory.client.newCall(request)
            // Registered before execute, so disposing the subscription during the request or the
            // copy cancels the OkHttp call; an exception that results is handled by the catch
            // below.
            emitter.setCancellable(CallCanceller(call))
            val body = call.execute()?.body()
            when (body) {
                null -> emitter.onError(RuntimeException("no body"))
                else -> try {
                    body.use {
                        // Read once before copying; -1 means the server sent no length, and then
                        // the final size check cannot fail.
                        val fileSize = it.contentLength()
                        FileDownloader.writeResponse(it, target) { percent ->
                            emitter.onNext(Progress(downloadable, percent, false))
                        }
                        when {
                            // A call cancelled by disposal completes without the final progress
                            // item, and emits nothing if the emitter is already cancelled.
                            call.isCanceled ->
                                if (!emitter.isCancelled) {
                                    emitter.onComplete()
                                }
                            // Example: a body announced as 10000 bytes that left a 10000-byte file
                            // emits Progress(1f, true) and completes; an 8000-byte file falls to
                            // the error branch.
                            fileSize == -1L || fileSize == target.length() -> {
                                emitter.onNext(Progress(downloadable, 1f, true))
                                emitter.onComplete()
                            }
                            else -> {
                                // size mismatch: the stream ends with an error
                                emitter.onError(IllegalStateException("response size is wrong"))
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    when {
                        // When the call was cancelled, the exception becomes a 0 progress item and
                        // completion instead of an error; if downstream has already cancelled,
                        // nothing is emitted.
                        call.isCanceled ->
                            if (!emitter.isCancelled) {
                                emitter.onNext(Progress(downloadable, 0f, false))
                                emitter.onComplete()
                            }
                        !emitter.isCancelled ->
                            emitter.onError(e)
                    }
                }
            }
        }

        /**
         * Checks isCanceled first so that a call that is already cancelled is not cancelled again.
         */
        class CallCanceller(private val call: Call): Cancellable {
            override fun cancel() {
                if (!call.isCanceled) {
                    call.cancel()
                }
            }
        }
    }

    fun download(downloadable: Downloadable, target: File): Flowable<Progress> {
        // LATEST keeps only the newest Progress when the consumer is slower than the copy loop;
        // each item carries the whole fraction so far, so dropping older items loses no total.
        return Flowable.create(DownloadOnSubscribe(downloadable, target), BackpressureStrategy.LATEST)
    }

    /**
     * Any exception, including a size mismatch or a network failure, is printed and returned as
     * false, so a false result alone does not tell a failure from a cancellation.
     */
    fun tryDownload(url: String, target: File, callback: (Float) -> Boolean): Boolean {
        try {
            return downloadTo(url, target, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Blocking download: the callback receives each progress fraction and returns true to ask for
     * cancellation; the result is true for a complete file and false after a cancellation, and a
     * short file throws.
     */
    fun downloadTo(url: String, target: File, callback: (Float) -> Boolean): Boolean {
        val request = Request.Builder()
            .url(url)
            .build()

        val call = HttpClientFactory.client.newCall(request)
        val response = call.execute()
        val body = response.body()
            ?: throw IllegalStateException("response is null")
        return body.use {
            val fileSize = response.body()?.contentLength()
            when {
                // The callback is asked once with 0 before anything is written; a true answer
                // returns false and leaves target untouched.
                callback(0f) -> false // canceled by the callback
                else -> {
                    writeResponse(body, target, { percent ->
                        if (callback(percent)) {
                            // A true answer cancels the call rather than breaking the loop, and
                            // the copy goes on until the stream ends or a read throws.
                            call.cancel()
                        }
                    })
                    when {
                        call.isCanceled -> false // file download canceled
                        // -1 means an unknown length and is accepted; otherwise the file must be
                        // exactly the announced size.
                        fileSize == -1L || fileSize == target.length() -> true // download ok
                        else -> throw IllegalStateException("response size is wrong") // missing data
                    }
                }
            }
        }
    }

    private fun ensureDirectory(file: File): Boolean {
        try {
            createDirectory(file)
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
        return true
    }

    @Throws(IOException::class)
    private fun createDirectory(file: File) {
        when {
            file.exists() ->
                // an existing path must be a directory
                if (!file.isDirectory) {
                    throw IOException("File $file exists and is not a directory. Unable to create directory.")
                }
            // mkdirs also returns false when the directory already exists, for example when it
            // appeared after the exists check, so isDirectory is checked again before reporting a
            // failure.
            !file.mkdirs() && !file.isDirectory ->
                // file does not exist and directory creation failed
                throw IOException("Unable to create directory $file")
        }
    }

    private fun writeResponse(body: ResponseBody, target: File, onProgress: (Float) -> Unit) {
        val inputStream = body.byteStream()
        val buffer = ByteArray(2 * 1024)

        inputStream?.use {
            // The parent directory is prepared before FileOutputStream opens and truncates the
            // target.
            ensureDirectory(target.parentFile)
            val outputStream = FileOutputStream(target)
            outputStream.use {
                val fileSize = body.contentLength()

                var written = 0L
                var len = inputStream.read(buffer)
                // read returns -1 at the end of the stream, and each read may return fewer bytes
                // than the buffer holds.
                while (len != -1) {
                    written += len
                    outputStream.write(buffer, 0, len)
                    when {
                        // A zero content length would divide by zero, so progress stays 0;
                        // otherwise, with a length of 10000, a first full read gives written 2048
                        // and reports 0.2048.
                        fileSize == 0L -> onProgress(0f)
                        else -> onProgress(written.toFloat() / fileSize)
                    }
                    len = inputStream.read(buffer)
                }
            }
        }
    }
}
