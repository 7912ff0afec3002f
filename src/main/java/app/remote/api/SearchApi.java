/*
 * Two search reads: fixed recommendations with no parameters, and a paged template search where q
 * holds the query text and paging the page value, both nullable and unchecked. The delegate is
 * built once when INSTANCE is created.
 */
package app.remote.api;

import app.data.paging.PagedResponse;
import app.search.SearchRecommendation;

import com.by.butter.camera.entity.edit.Template;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Singleton forwarding search calls to a service built from SearchService.
 */
public final class SearchApi implements SearchService {
    public static final SearchApi INSTANCE = new SearchApi();
    public final SearchService api = ServiceFactory.INSTANCE.createService(SearchService.class);

    @Override
    @GET("/v4/search/recommend")
    @NotNull
    public Single<SearchRecommendation> getRecommendations() {
        return api.getRecommendations();
    }

    @Override
    @GET("/v4/search/dingable-templates")
    @NotNull
    public Single<PagedResponse<Template>> searchTemplates(@Query("q") @Nullable String query, @Query("paging") @Nullable String paging) {
        // A null query is still forwarded; the result is a PagedResponse of Template.
        return api.searchTemplates(query, paging);
    }
}
