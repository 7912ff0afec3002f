/*
 * Click action that enqueues a font download task for the given id; the id must be non-null, or
 * the call throws.
 */
package app.editor.contextual

import app.download.schema.DownloadServiceLauncher
import app.download.schema.DownloadTask
import app.download.schema.FontSchema

internal class FontDownloadAction(private val id: String?) : () -> Unit {
    override fun invoke() {
        val task = DownloadTask(id!!, FontSchema(id))
        DownloadServiceLauncher.enqueue(task)
    }
}
