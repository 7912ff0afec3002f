package app.download.schema

import app.manager.PrivilegeRepository
import com.by.butter.camera.entity.edit.ButterFilterSchema
import com.by.butter.camera.entity.edit.SoundSchema
import com.by.butter.camera.entity.edit.element.LiteElement
import java.io.Serializable

/**
 * The requests the download service takes: run a task, stop one, and wait for (or give up on) the
 * elements that a template misses.
 */
interface DownloadController {
    fun enqueue(task: DownloadTask)

    fun cancel(key: String)

    fun cancelDing(imageId: String)

    fun reportMissingElements(imageId: String, missingElements: MissingElements)

    /**
     * What a template uses and the device does not have yet, by kind.
     */
    class MissingElements(
        val fontIds: Set<String>,
        val filterIds: Set<String>,
        val shapeNames: Set<String>,
        val soundIds: Set<String>,
        val brushIds: Set<String>
    ) : Serializable {
        fun hasMissing(): Boolean =
            fontIds.isNotEmpty() || filterIds.isNotEmpty() || shapeNames.isNotEmpty() ||
                soundIds.isNotEmpty() || brushIds.isNotEmpty()
    }
}

/**
 * Checks each kind of element a template names against what is downloaded.
 */
fun createMissingElements(
    templateId: String,
    liteElements: List<LiteElement>?,
    sounds: List<SoundSchema>?,
    filterSchemas: List<ButterFilterSchema>?,
    brushIds: List<String>
): DownloadController.MissingElements =
    DownloadController.MissingElements(
        HashSet(PrivilegeRepository.getMissingFontIds(templateId, liteElements)),
        HashSet(PrivilegeRepository.getMissingFilterIds(filterSchemas)),
        HashSet(PrivilegeRepository.getMissingShapeNames(liteElements)),
        HashSet(PrivilegeRepository.getMissingSoundIds(sounds)),
        HashSet(PrivilegeRepository.getMissingBrushIds(brushIds))
    )
