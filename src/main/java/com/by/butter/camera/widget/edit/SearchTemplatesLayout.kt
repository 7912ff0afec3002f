/*
 * A template list whose pages come from SearchService for the current query.
 */
package com.by.butter.camera.widget.edit

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.by.butter.camera.api.model.ResultPage
import com.by.butter.camera.api.service.SearchService
import com.by.butter.camera.entity.edit.Template

import io.reactivex.ak

class SearchTemplatesLayout(
        context: Context,
        attrs: AttributeSet?
) : TemplatesListLayout(context, attrs) {

    var query: String? = null

    /**
     * Marks loading as finished, clears the loaded templates, cancels any load in progress and
     * hides the whole layout.
     */
    fun showFooter() {
        loadingView.setFinished(true)
        clearTemplates()
        cancelLoading()
        visibility = View.GONE
    }

    /**
     * The query may be null; it is passed to SearchService unchanged, together with the page.
     */
    override fun requestTemplates(page: String?): ak<ResultPage<Template>> {
        return SearchService.searchTemplates(query, page)
    }
}
