/*
 * Declares Retrofit GET calls under /v4/search for search recommendations and a paged template
 * search.
 */
package app.remote.api

import app.data.paging.PagedResponse
import app.search.SearchRecommendation
import com.by.butter.camera.entity.edit.Template
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchService {
    @GET(SearchApiConstants.BASE_PATH + "/recommend")
    fun getRecommendations(): Single<SearchRecommendation>

    /**
     * Both query values default to null, and Retrofit leaves null queries off the URL, so a bare
     * call sends neither q nor paging.
     */
    @GET(SearchApiConstants.BASE_PATH + "/dingable-templates")
    fun searchTemplates(
        @Query("q") q: String? = null,
        @Query("paging") paging: String? = null
    ): Single<PagedResponse<Template>>

    companion object SearchApiConstants {
        const val BASE_PATH = "/v4/search"
    }
}
