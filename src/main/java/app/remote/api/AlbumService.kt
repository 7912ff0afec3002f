/*
 * Fetches an album and pages of its feeds. The feed call takes a full @Url, so Retrofit uses that
 * address instead of a path. A null paging value defaults the parameter away, because Retrofit
 * omits null query parameters.
 */
package app.remote.api

import app.data.paging.PagedResponse
import com.by.butter.camera.entity.Album
import com.by.butter.camera.entity.feed.Feed
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface AlbumService {
    @GET("v4/albums/{id}")
    fun getAlbum(
            @Path("id") id: String,
            @Query("paging") paging: String? = null
    ): Single<Album>

    @GET
    fun getAlbumFeeds(
            @Url url: String,
            @Query("paging") paging: String? = null
    ): Single<PagedResponse<Feed>>
}
