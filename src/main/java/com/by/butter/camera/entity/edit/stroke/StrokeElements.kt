/*
 * Maps a stroke element's URL to a file in the stroke cache folder.
 */
package com.by.butter.camera.entity.edit.stroke

import app.collections.AppFolders
import app.security.HashUtil
import java.io.File

object StrokeElements {


    fun getTargetFolder(): String = AppFolders.strokeCacheFolderPath

    /**
     * @return file where [url] is downloaded
     */
    fun getDownloadedFile(url: String): File {
        // The file name is HashUtil's md5 of the url, so the same URL always resolves to the same
        // path.
        return File(getTargetFolder(), HashUtil.instance.md5(url))
    }
}
