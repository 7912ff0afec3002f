package com.by.butter.camera.entity.edit

import java.io.Serializable

/**
 * How a template crops its picture; [type] tells the kinds apart (a [RotatableRect] is
 * "rotatedRect").
 */
interface Crop : Serializable {
    val type: String
}
