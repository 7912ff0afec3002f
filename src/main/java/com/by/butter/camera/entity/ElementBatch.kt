package com.by.butter.camera.entity

import com.by.butter.camera.entity.edit.element.LiteElement

/**
 * Several elements edited together; the contextual editor shows the panels of the kind most of
 * them are ([dominantCategory]).
 */
class ElementBatch(val elements: List<LiteElement>) : Editable {

    enum class DominantCategory {
        LABEL,
        SHAPE,
        OTHER
    }

    val dominantCategory: DominantCategory
        get() {
            val labels = elements.count { it.isLabel }
            val shapes = elements.count { it.isShape }
            return when {
                labels == 0 && shapes == 0 -> DominantCategory.OTHER
                labels >= shapes -> DominantCategory.LABEL
                else -> DominantCategory.SHAPE
            }
        }
}
