/*
 * Turns download requests into Android service starts. Each operation builds an intent for
 * DownloadServiceImpl through the application instance and marks the action with its own extra
 * key. The service can then tell a new task, a cancel, a ding cancel and a missing-elements report
 * apart by which extra is present. The object holds no state of its own.
 */
package app.download.schema

import android.content.Intent
import com.by.butter.camera.ButterApplication
import com.by.butter.camera.entity.edit.ButterFilterSchema
import com.by.butter.camera.entity.edit.SoundSchema
import com.by.butter.camera.entity.edit.element.LiteElement
import com.by.butter.camera.productdownload.service.DownloadServiceImpl

object DownloadServiceLauncher : DownloadController {
    /**
     * The task travels as an intent extra, so DownloadTask must be Parcelable or Serializable for
     * putExtra to accept it.
     */
    override fun enqueue(task: DownloadTask) {
        ButterApplication.getInstance().startService(
            Intent(ButterApplication.getInstance(), DownloadServiceImpl::class.java)
                .putExtra("task", task)
        )
    }

    override fun cancelDing(imageId: String) {
        ButterApplication.getInstance().startService(
            Intent(ButterApplication.getInstance(), DownloadServiceImpl::class.java)
                .putExtra("cancel_ding", imageId)
        )
    }

    override fun cancel(key: String) {
        ButterApplication.getInstance().startService(
            Intent(ButterApplication.getInstance(), DownloadServiceImpl::class.java)
                .putExtra("cancel", key)
        )
    }

    /**
     * Returns true only when something is missing and a report was sent to the service; false
     * means nothing is missing and no service start happens.
     */
    fun startTemplateDownload(
        templateId: String,
        liteElements: List<LiteElement>?,
        sounds: List<SoundSchema>?,
        filterSchemas: List<ButterFilterSchema>?,
        shape: String?
    ): Boolean {
        val missingElements =
            createMissingElements(templateId, liteElements, sounds, filterSchemas, listOfNotNull(shape))

        if (missingElements.hasMissing()) {
            reportMissingElements(templateId, missingElements)

            return true
        }

        return false
    }

    /**
     * The image id and the missing elements go into one intent, so the service receives them
     * together under "ding" and "missing_elements".
     */
    override fun reportMissingElements(
        imageId: String,
        missingElements: DownloadController.MissingElements
    ) {
        ButterApplication.getInstance().startService(
            Intent(ButterApplication.getInstance(), DownloadServiceImpl::class.java)
                .putExtra("ding", imageId)
                .putExtra("missing_elements", missingElements)
        )
    }
}
