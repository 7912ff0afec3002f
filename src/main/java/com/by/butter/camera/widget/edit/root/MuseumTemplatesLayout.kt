/*
 * Supplies a TemplatesListLayout with its data source, empty-state resources and keyword reporting
 * for the museum list. Templates come from EditorTemplateApi.getFavoriteTemplates, and keyword
 * changes are reported as the favorite template source.
 */
package com.by.butter.camera.widget.edit.root

import android.content.Context
import android.util.AttributeSet
import app.analytics.events.EditEvents
import app.data.paging.PagedResponse
import app.remote.api.EditorTemplateApi
import com.by.butter.camera.R
import com.by.butter.camera.entity.edit.Template
import io.reactivex.Single

class MuseumTemplatesLayout(context: Context, attrs: AttributeSet?) : TemplatesListLayout(context, attrs) {
    override fun requestTemplates(keyword: String?): Single<PagedResponse<Template>> {
        // The keyword, which may be null, is forwarded untouched, and the API's Single is returned
        // directly.
        return EditorTemplateApi.INSTANCE.getFavoriteTemplates(keyword)
    }

    override val emptyTipsStringResId = R.string.template_collections_search_no_museum

    override val emptyTipsDrawableResId = R.drawable.empty_state_no_collection

    override fun onKeywordChanged(keyword: String?) {
        EditEvents.reportTemplateSourceFavorite(keyword)
    }
}
