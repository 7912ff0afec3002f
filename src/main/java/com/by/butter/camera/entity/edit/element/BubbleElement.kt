package com.by.butter.camera.entity.edit.element

import app.manager.PrivilegeRepository
import com.by.butter.camera.entity.edit.bubble.Bubble
import com.by.butter.camera.entity.edit.bubble.Region
import com.by.butter.camera.gson.Exclude
import com.google.gson.annotations.SerializedName

/**
 * A bubble ("explosion text"): the style of the bubble privilege [bubbleId] with one text per
 * region of it ([contents]).
 */
class BubbleElement : LiteElement() {

    /** Gives the text a region shows before anything is written into it. */
    interface PlaceholderCallback {
        fun getBubblePlaceholder(region: Region): String?
    }

    @SerializedName("type")
    override val type = TYPE_BUBBLE

    @Exclude
    override val rawSize = 1

    @SerializedName("bubbleId")
    var bubbleId: String? = null
        set(value) {
            if (field != value) {
                loadedBubble = null
                bubbleLoaded = false
            }
            field = value
            drawingCacheDirty = true
        }

    @Exclude
    @Transient
    var bubblePlaceholderCallback: PlaceholderCallback? = null

    @Exclude
    @Transient
    private var loadedBubble: Bubble? = null

    @Exclude
    @Transient
    private var bubbleLoaded = false

    /** The style of the stored bubble privilege; null while it is unknown. */
    val bubble: Bubble?
        get() {
            if (!bubbleLoaded) {
                loadedBubble = PrivilegeRepository.findBubble(bubbleId)?.bubble
                bubbleLoaded = loadedBubble != null
            }
            return loadedBubble
        }

    @SerializedName("contents")
    private var _contents: MutableList<Content>? = null

    /**
     * One text per region; regions with none get their default content, or the placeholder.
     */
    val contents: List<Content>?
        get() {
            val regions = bubble?.regions ?: return _contents
            val list = _contents ?: mutableListOf<Content>().also { _contents = it }
            regions.filter { region -> list.none { it.index == region.index } }.forEach { region ->
                list.add(Content(region.index, region.defaultContent ?: bubblePlaceholderCallback?.getBubblePlaceholder(region)))
            }
            return list
        }

    /** The region being edited, set by a touch on the bubble. */
    @Exclude
    var editingIndex: Int? = null

    @Exclude
    var editingFontPath: String? = null

    fun clearEditing() {
        editingIndex = null
        editingFontPath = null
    }

    override val flipable: Boolean
        get() = false

    override fun clone(): BubbleElement = (super.clone() as BubbleElement).also { copy ->
        copy._contents = _contents?.map { Content(it.index, it.content) }?.toMutableList()
    }
}
