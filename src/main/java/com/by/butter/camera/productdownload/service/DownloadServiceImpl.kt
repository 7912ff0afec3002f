/*
 * Runs download tasks and missing-element notifications inside an Android started service. Each
 * unit of work is an Observable pushed into one subject, which plays them one after another.
 * Incoming intents turn into enqueue, cancel, reportMissingElements or cancelDing calls. Two key
 * sets drop repeat requests until a stream's finish callback forgets the key. Cancelling only adds
 * a key to a locked set, and the lambda handed to the runner or notifier reads that set. onCreate
 * must run before enqueue or reportMissingElements, because the subject is lateinit until then.
 */
package com.by.butter.camera.productdownload.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.download.schema.DownloadController
import app.camera.common.lib.product.download.DownloadNotifier
import app.download.schema.DownloadTask
import app.download.schema.DownloadTaskRunner
import app.util.withLock
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class DownloadServiceImpl : Service(), DownloadController {

    private lateinit var mainSubject: Subject<Observable<out Any>>
    private lateinit var mainDisposable: Disposable

    private val taskIds = HashSet<String>()
    /**
     * Keys asked to cancel. The check lambda built in enqueue reads this set, so every access here
     * goes through withLock.
     */
    private var dingIds = HashSet<String>()
    private val missingIds = HashSet<String>()
    /**
     * Image ids whose missing-element notice was cancelled, read by the lambda passed to the
     * notifier and also touched only under withLock.
     */
    private var cancelledIds = HashSet<String>()

    private val notifier = DownloadNotifier(this)
    private val taskProcessor = DownloadTaskRunner()

    private fun forgetTask(taskId: String) {
        taskIds.remove(taskId)
        dingIds.withLock { remove(taskId) }
    }

    private fun forgetMissingElement(elementId: String) {
        missingIds.remove(elementId)
        cancelledIds.withLock { remove(elementId) }
    }

    override fun onCreate() {
        super.onCreate()

        mainSubject = PublishSubject.create()
        // toSerialized lets onNext come from several threads. concatMap subscribes to one pushed
        // stream at a time, so a second task starts only after the first completes.
        mainDisposable = mainSubject
            .toSerialized()
            .concatMap(PassThroughMapper)
            .subscribe()
    }

    override fun onDestroy() {
        mainDisposable.dispose()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            handleIntent(intent)
        }
        return Service.START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    private fun handleIntent(intent: Intent) {
        val task = intent.getSerializableExtra("task")
        // A task extra wins; any cancel or missing-element extras in the same intent are then
        // ignored.
        if (task is DownloadTask) {
            enqueue(task)
            return
        }

        // The "cancel" extra marks a task key through cancel.
        val ding = intent.getStringExtra("cancel")
        if (!ding.isNullOrEmpty()) {
            cancel(ding)
        }

        // The missing-element report needs both the image id and the payload; if either is absent,
        // nothing is reported.
        val imageId = intent.getStringExtra("ding")
        val missingElements = intent.getSerializableExtra("missing_elements") as? DownloadController.MissingElements
        if (!imageId.isNullOrEmpty() && missingElements != null) {
            reportMissingElements(imageId, missingElements)
        }

        val cancelledImageId = intent.getStringExtra("cancel_ding")
        if (!cancelledImageId.isNullOrEmpty()) {
            cancelDing(cancelledImageId)
        }
    }

    override fun cancelDing(imageId: String) {
        cancelledIds.withLock { add(imageId) }
    }

    override fun enqueue(task: DownloadTask) {
        // A key already queued or running is skipped until forgetTask removes it, so enqueueing
        // the same key twice yields one download.
        if (taskIds.contains(task.key)) {
            return
        }
        taskIds.add(task.key)
        mainSubject.onNext(
            taskProcessor.run(
                task,
                { dingIds.withLock { contains(task.key) } },
                { forgetTask(task.key) }
            )
        )
    }

    override fun cancel(key: String) {
        // Only records the key; nothing stops here unless the runner consults the lambda given in
        // enqueue.
        dingIds.withLock { add(key) }
    }

    override fun reportMissingElements(imageId: String, missingElements: DownloadController.MissingElements) {
        // The same de-duplication as enqueue, keyed by image id and cleared by
        // forgetMissingElement.
        if (missingIds.contains(imageId)) {
            return
        }
        missingIds.add(imageId)
        mainSubject.onNext(
            notifier.notifyMissingElements(
                imageId,
                missingElements,
                { cancelledIds.withLock { contains(imageId) } },
                { forgetMissingElement(imageId) }
            )
        )
    }
}
