/*
 * Runs one download task as an RxJava stream. Duplicate schemas are dropped, and each remaining
 * schema becomes a Downloadable. Unless the Downloadable downloads itself, it is saved to a temp
 * file with throttled progress events and then unzipped. Each Downloadable is finished on the main
 * thread. Progress, per-item success, per-item completion, whole-task completion and failure are
 * all posted on the event bus. The caller's cancel predicate stops both the schema stream and each
 * file transfer, and cleanTask runs after completion or after an error.
 */
package app.download.schema

import app.collections.AppFolders
import app.collections.ZipUtils
import app.download.downloadable.Downloadable
import app.download.progress.FileDownloader
import app.download.task.TaskDetails
import app.download.task.TaskKey
import app.download.task.TaskProgressRecord
import app.download.task.TaskSummary
import app.event.EventBusUtils
import app.util.throttleLastOrLast
import com.by.butter.camera.productdownload.event.FailedEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.by.butter.camera.util.Logger
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.zip.ZipException

class DownloadTaskRunner {

    private fun getIdAndType(downloadable: Downloadable): Pair<String?, String> =
        Pair(downloadable.id, downloadable.downloadableType)

    /**
     * Uses the downloadable's own unzip first and falls back to ZipUtils when that returns null.
     * The finally block deletes the temp file even when unzipping throws.
     */
    private fun unzipDownloadable(downloadable: Downloadable, file: File?) {
        try {
            val unzipped = downloadable.unzip(file?.absolutePath, downloadable.targetFolder)
                ?: ZipUtils.unzip(file?.absolutePath, downloadable.targetFolder)
            downloadable.postUnzip(unzipped)
        } finally {
            file?.delete()
        }
    }

    private fun postProgressEvent(task: DownloadTask, id: String?, index: Int, type: String, progress: Float) {
        EventBusUtils.post(TaskProgressRecord(task, id, index, type, progress))
    }

    private fun postTaskDownloading(task: DownloadTask, downloadable: Downloadable) {
        val (id, type) = getIdAndType(downloadable)
        // The index is the position of the first schema with a matching id, or -1 when none
        // matches.
        val index = task.downloadSchemas.map { it.id }.indexOf(id)
        EventBusUtils.post(TaskSummary(task, id, index, type))
    }

    private fun postTaskSuccess(task: DownloadTask, downloadable: Downloadable) {
        val (id, type) = getIdAndType(downloadable)
        val index = task.downloadSchemas.map { it.id }.indexOf(id)
        EventBusUtils.post(TaskDetails(task, id, index, type))
    }

    private fun postTaskComplete(task: DownloadTask) {
        EventBusUtils.post(TaskKey(task))
    }

    private fun postTaskFailure(task: DownloadTask, e: Throwable) {
        // A ZipException maps to code 1 and any other error to 0, so listeners can tell a broken
        // archive from other failures.
        val failedCode = if (e is ZipException) {
            1
        } else {
            0
        }
        EventBusUtils.post(FailedEvent(task, failedCode))
    }

    fun run(originTask: DownloadTask, cancel: () -> Boolean, cleanTask: () -> Unit): Observable<out Any> =
        run {
            // Works on a copy whose duplicates are removed by toSet in first-seen order. All
            // events carry this copy, not originTask.
            val task = DownloadTask(originTask.key, originTask.downloadSchemas.toSet().toMutableList())
            val observable = Observable.fromIterable(task.downloadSchemas)
                .subscribeOn(Schedulers.io())
                .takeUntil { cancel() }
                .flatMap {
                    // Each inner stream is subscribed on the io scheduler inside flatMap, so
                    // several downloads can run at once and finish in any order.
                    val single = it.createSingle()
                    single.toObservable()
                }
                .flatMap { downloadable ->
                    // Downloadables with their own download logic skip the default download and unzip
                    downloadable.createCustomDownloadSingle()?.toObservable()?.let { return@flatMap it }
                    val file = AppFolders.newTempFile()
                    val (id, type) = getIdAndType(downloadable)
                    val index = task.downloadSchemas.map { it.id }.indexOf(id)
                    val progressFlowable = FileDownloader.download(downloadable, file)
                        .takeUntil { cancel() }
                    // Progress events are limited to about one per 100 ms. lastElement then keeps
                    // only the final progress value.
                    progressFlowable.throttleLastOrLast(100L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .doOnNext { progress ->
                            Logger.debug(progress.toString())
                            postProgressEvent(task, id, index, type, progress.progress)
                        }
                        .lastElement()
                        .filter { progress ->
                            postTaskSuccess(task, downloadable)
                            Logger.debug("download done ${progress.done}")
                            progress.done
                        }
                        .map {
                            Logger.debug("start unzip")
                            unzipDownloadable(downloadable, file)
                            downloadable
                        }
                        .toObservable()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { downloadable ->
                    Logger.debug("postDownload")
                    downloadable.postDownload()
                    postTaskDownloading(task, downloadable)
                }
                .doOnComplete {
                    Logger.debug("task complete")
                    postTaskComplete(task)
                    cleanTask()
                }.doOnError {
                    Logger.debug("task error")
                    it.printStackTrace()
                    postTaskFailure(task, it)
                    cleanTask()
                }
                .onErrorResumeNext(Observable.empty())
            observable
        }
}
