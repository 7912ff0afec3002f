package app.download.event

/**
 * State of the downloads that a template (a "ding") is waiting for: type 0 while they run, 1 when
 * one failed ([message] says why, or null for the default text), 2 when all are in.
 */
data class DownloadEvent(val templateId: String?, val type: Int, val message: String? = null) {
    companion object {
        const val TYPE_PROGRESS = 0
        const val TYPE_FAILED = 1
        const val TYPE_COMPLETED = 2
    }
}
