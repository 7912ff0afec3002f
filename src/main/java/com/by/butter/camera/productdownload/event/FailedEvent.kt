/*
 * Carries the key of a failed download task and a type flag, either default (0) or retry (1), read
 * from the task at construction.
 */
package com.by.butter.camera.productdownload.event

import app.download.schema.DownloadTask

class FailedEvent(task: DownloadTask, @Type val type: Int = TYPE_DEFAULT) {
    val taskId: String = task.key

    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_RETRY = 1

        @Retention(AnnotationRetention.RUNTIME)
        @Target(allowedTargets = [AnnotationTarget.PROPERTY])
        annotation class Type
    }
}
