package com.by.butter.camera.entity.edit.brush

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.gradient.model.ScaleType
import java.io.File

/**
 * A picture fill: the file [fileName] of the downloaded brush group [brushGroupId], laid out by
 * [filterFillMode] (null fills the whole area). The files sit in a folder per group, under the
 * folder of the kind of privilege the brush came with (brushes, bubbles, strokes).
 */
class BitmapBrush(
    val brushGroupId: String?,
    val fileName: String,
    val filterFillMode: ScaleType? = null
) : Brush(BrushType.BITMAP) {

    fun getBitmapFile(folder: File): File =
        brushGroupId?.let { File(File(folder, it), fileName) } ?: File(folder, fileName)

    fun getBitmapUri(folder: File): Uri = Uri.fromFile(getBitmapFile(folder))

    /** Null while the group is not downloaded or the file can't be decoded. */
    fun getBitmap(folder: File): Bitmap? =
        getBitmapFile(folder).takeIf { it.isFile }?.let { BitmapFactory.decodeFile(it.absolutePath) }

    override fun toString(): String = "BitmapBrush(brushGroupId=$brushGroupId, fileName=$fileName, filterFillMode=$filterFillMode)"
}
