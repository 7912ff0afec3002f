package com.by.butter.camera.entity

import com.by.butter.camera.entity.edit.Template
import com.google.gson.annotations.SerializedName

/**
 * The templates the server recommends for a previewed picture, under the id of the batch.
 */
class IntelligentTemplateBatch {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("templates")
    var templates: List<Template>? = null

    /** A batch is usable only when it carries its template list. */
    val isValid: Boolean
        get() = templates != null
}
