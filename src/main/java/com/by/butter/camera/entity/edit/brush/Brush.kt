package com.by.butter.camera.entity.edit.brush

import java.io.Serializable

/**
 * A fill for backgrounds, text, shapes and strokes, parsed from the brush strings of templates
 * and brush groups.
 */
abstract class Brush(val type: BrushType) : Serializable
