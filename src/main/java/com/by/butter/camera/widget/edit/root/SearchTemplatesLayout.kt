/*
 * Runs the templates list as a search. It supplies search-specific empty-state text and image, and
 * fetches each page through SearchApi using the current query plus the paging argument.
 * resetSearch stops loading, empties the list and hides the view.
 */
package com.by.butter.camera.widget.edit.root

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.remote.api.SearchApi
import app.data.paging.PagedResponse
import com.by.butter.camera.R
import com.by.butter.camera.entity.edit.Template
import io.reactivex.Single

class SearchTemplatesLayout(context: Context, attrs: AttributeSet?) : TemplatesListLayout(context, attrs) {

    /**
     * This is read on every page request, so it should be set before loading starts; it may be
     * null.
     */
    var query: String? = null

    override val emptyTipsStringResId: Int
        get() = R.string.template_collections_search_no_search
    override val emptyTipsDrawableResId: Int
        get() = R.drawable.empty_state_no_result

    override fun requestTemplates(s: String?): Single<PagedResponse<Template>> {
        // The query and the paging argument are passed to the API unchanged.
        return SearchApi.INSTANCE.searchTemplates(query, s)
    }

    fun resetSearch() {
        // Loading is hidden, the list cleared and any pending load cancelled before the whole
        // layout is removed from the layout with GONE.
        loadingView.hide()
        clearTemplates()
        cancelLoading()
        visibility = View.GONE
    }
}
