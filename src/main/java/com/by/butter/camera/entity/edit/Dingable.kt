package com.by.butter.camera.entity.edit

import com.by.butter.camera.entity.PictureSet
import com.by.butter.camera.entity.edit.element.LiteElement

/**
 * What a template is made of: its picture, frame ratio, elements, adjustments, the materials it
 * needs (fonts, shapes, sounds), background, crop and flip.
 */
interface Dingable {
    val id: String
    val pictureSet: PictureSet?
    val scale: String?
    val elements: List<LiteElement>?
    val masking: Boolean
    val adjustments: List<FilterSchema>?
    val fonts: List<FontSchema>?
    val shapes: List<ShapeSchema>?
    val sounds: List<SoundSchema>?
    val background: String?
    val crop: Crop?
    val flip: String
    val imageRect: RotatableRect?
}
