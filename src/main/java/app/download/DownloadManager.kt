package app.download

import app.download.task.TaskDetails
import app.download.task.TaskKey
import app.download.task.TaskProgressRecord
import app.download.task.TaskSummary
import app.event.EventBusUtils
import com.by.butter.camera.productdownload.event.FailedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Follows the downloads of the given item [types] ("font", "brush", ...) through the events the
 * download service posts, and tells [callback] about them. Items are tracked by the key of their
 * task (the item's id) from [download] until their task completes or fails.
 */
class DownloadManager(private val callback: DownloadCallback, vararg types: String) {

    interface DownloadCallback {
        /** The item [id] was asked for. */
        fun onStart(id: String?) {}

        fun onDownloadProgress(key: String?, type: String?, id: String?, progress: Float) {}

        /** The item's file is fetched; it is being unpacked. */
        fun onDownloadFinished(key: String?, type: String?, id: String?) {}

        /** The item is unpacked and recorded as downloaded. */
        fun onDownloadSucceeded(id: String?, key: String?, type: String?) {}

        fun onDownloadFailed(id: String?) {}

        /** Every item of the task [key] is in. */
        fun onComplete(key: String?) {}
    }

    private val types = types.toSet()
    private val downloading = mutableSetOf<String>()
    private var started = false

    fun start() {
        if (!started) {
            started = true
            EventBusUtils.register(this)
        }
    }

    fun stop() {
        if (started) {
            started = false
            EventBusUtils.unregister(this)
        }
    }

    fun download(id: String) {
        downloading.add(id)
        callback.onStart(id)
    }

    fun isDownloading(id: String?): Boolean = id != null && downloading.contains(id)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(record: TaskProgressRecord) {
        if (record.detail in types) {
            callback.onDownloadProgress(record.key, record.detail, record.label, record.progress)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(details: TaskDetails) {
        if (details.detail in types) {
            callback.onDownloadFinished(details.key, details.detail, details.label)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(summary: TaskSummary) {
        if (summary.detail in types) {
            callback.onDownloadSucceeded(summary.label, summary.key, summary.detail)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(taskKey: TaskKey) {
        if (downloading.remove(taskKey.key)) {
            callback.onComplete(taskKey.key)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FailedEvent) {
        if (downloading.remove(event.taskId)) {
            callback.onDownloadFailed(event.taskId)
        }
    }
}
