/*
 * A template list whose pages are fetched from TemplateService for one template id.
 */
package com.by.butter.camera.widget.edit

import android.content.Context
import android.util.AttributeSet

import com.by.butter.camera.api.model.ResultPage
import com.by.butter.camera.api.service.TemplateService
import com.by.butter.camera.entity.edit.Template
import com.by.butter.camera.util.template.TemplateIds

import io.reactivex.ak

class DefaultTemplatesLayout(
        context: Context,
        attrs: AttributeSet?
) : TemplatesListLayout(context, attrs) {

    /**
     * Starts as TemplateIds.defaultId(); each later page request reads the current value.
     */
    var id: String? = TemplateIds.defaultId()

    override fun requestTemplates(page: String?): ak<ResultPage<Template>> {
        return TemplateService.getTemplates(id, page)
    }
}
