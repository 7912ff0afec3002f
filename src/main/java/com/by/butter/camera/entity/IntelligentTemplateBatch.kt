package com.by.butter.camera.entity

import com.by.butter.camera.entity.edit.Template
import com.google.gson.annotations.SerializedName

/**
 * Templates the server recommends for a photo, as one batch; a batch without templates is of no
 * use.
 */
class IntelligentTemplateBatch {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("templates")
    var templates: List<Template>? = null

    val isValid: Boolean
        get() = !templates.isNullOrEmpty()
}
