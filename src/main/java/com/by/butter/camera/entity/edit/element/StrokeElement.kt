/*
 * Describes a stroke element whose content is a file, either a local one or one downloaded from
 * url. file prefers the download location, and strokes report that they can't be flipped.
 */
package com.by.butter.camera.entity.edit.element

import android.net.Uri
import com.by.butter.camera.entity.edit.stroke.StrokeElements
import com.by.butter.camera.gson.Exclude
import com.google.gson.annotations.SerializedName
import java.io.File

class StrokeElement : LiteElement() {

    @SerializedName("file")
    var localFile: File? = null

    val localFileUri: String?
        get() = localFile?.let { Uri.fromFile(it).toString() }

    @SerializedName("url")
    var url: String? = null

    val downloadedFile: File?
        get() = url?.let { StrokeElements.getDownloadedFile(it) }

    val downloaded get() = downloadedFile?.exists() == true

    @SerializedName("type")
    override val type = TYPE_STROKE

    @Exclude
    override val rawSize = 1

    /**
     * If getDownloadedFile gives a path for url, that path wins even when downloaded is false;
     * localFile is only the fallback.
     */
    val file: File?
        get() = downloadedFile ?: localFile

    override val flipable: Boolean
        get() = false

    @Exclude
    var strokeIds: List<String>? = null
}
