package com.by.butter.camera.upload

import com.by.butter.camera.entity.feed.UploadInfo

/**
 * What the upload service does with the stored uploads, keyed by their managedId.
 */
interface UploadService {
    /** Stores the upload once per managedId and starts it. */
    fun enqueue(info: UploadInfo, callingId: String?)

    /** Starts a stored upload again; false when none is stored under the id. */
    fun tryStart(managedId: String?, callingId: String?): Boolean

    /** Stops the upload's running files and, with removeData, deletes its record. */
    fun removeUpload(managedId: String?, removeData: Boolean)

    /** Marks every stored upload as failed. */
    fun cancelAll()
}
