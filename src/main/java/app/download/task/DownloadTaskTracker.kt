package app.download.task

import androidx.annotation.StringRes
import app.event.EventBusUtils
import com.by.butter.camera.productdownload.event.FailedEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Follows the download task with [key] through the events the download service posts and tells
 * [listener] about each step: the total is the task's item count, the index the item's place in
 * it, then the item's id and its kind.
 */
class DownloadTaskTracker(private val key: String, private val listener: Listener) {

    interface Listener {
        fun updateHint(total: Int, index: Int, type: String?, hint: String?)
        fun updateProgress(total: Int, index: Int, type: String?, hint: String?, percentage: Float)
        fun onStepDone(total: Int, index: Int, type: String?, hint: String?)
        fun onSuccess()
        fun onFailure(@StringRes message: Int?)
    }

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

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(record: TaskProgressRecord) {
        if (record.key == key) {
            listener.updateProgress(record.schemaCount, record.code, record.label, record.detail, record.progress)
        }
    }

    /** An item is fetched and is being unpacked. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(details: TaskDetails) {
        if (details.key == key) {
            listener.updateHint(details.schemaCount, details.code, details.label, details.detail)
        }
    }

    /** An item is unpacked and recorded. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(summary: TaskSummary) {
        if (summary.key == key) {
            listener.onStepDone(summary.schemaCount, summary.code, summary.label, summary.detail)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(taskKey: TaskKey) {
        if (taskKey.key == key) {
            stop()
            listener.onSuccess()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FailedEvent) {
        if (event.taskId == key) {
            stop()
            listener.onFailure(null)
        }
    }
}
