package com.by.butter.camera.entity.edit.brush

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.cache.PersistenceRealmManager
import app.gradient.model.ScaleType
import com.by.butter.camera.entity.privilege.BrushGroup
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

    /**
     * Read from the stored brush group: an owned group is free to use, a group on trial (stored
     * under its "trial-" id once downloaded) is a trial, and anything else may only be looked at.
     */
    override val usageLevel: Int
        get() {
            val groupId = brushGroupId ?: return USAGE_LEVEL_UNLIMITED
            return PersistenceRealmManager.getRealm().use { realm ->
                val group = realm.where(BrushGroup::class.java).equalTo(BrushGroup.FIELD_ID, groupId).findFirst()
                when {
                    group?.isAccessible == true -> USAGE_LEVEL_UNLIMITED
                    group?.isTrial == true -> USAGE_LEVEL_TRIAL
                    realm.where(BrushGroup::class.java)
                        .equalTo(BrushGroup.FIELD_ID, BrushGroup.PREFIX_TRIAL + groupId).findFirst() != null -> USAGE_LEVEL_TRIAL
                    else -> USAGE_LEVEL_VIEW
                }
            }
        }

    /** The brush string, `@{brushGroupId/fileName}` with `:{fillMode}` when there is one ([BrushParser]). */
    override fun toString(): String {
        val path = brushGroupId?.let { "$it/$fileName" } ?: fileName
        val mode = filterFillMode?.name?.lowercase()?.split("_")
            ?.mapIndexed { i, word -> if (i == 0) word else word.replaceFirstChar { it.uppercase() } }
            ?.joinToString("")
        return "@{$path}" + (mode?.let { ":{$it}" } ?: "")
    }
}
