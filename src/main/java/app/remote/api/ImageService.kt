/*
 * Declares Retrofit HTTP calls on one image addressed as /v4/images/{id}: fetching, deleting and
 * changing its visibility, reading extra info, listing, adding and removing its likes, favorites
 * and comments, and listing recommendations based on it. Every method takes the id as a path value
 * and an optional sourceId query, which Retrofit leaves off the URL when it is null. List calls
 * pass an optional paging string through unchanged and wrap their results in PagedResponse.
 */
package app.remote.api

import app.data.paging.PagedResponse
import com.by.butter.camera.entity.Comment
import com.by.butter.camera.entity.CommentReq
import com.by.butter.camera.entity.ImageExtraInfo
import com.by.butter.camera.entity.VisibilityReq
import com.by.butter.camera.entity.feed.Feed
import com.by.butter.camera.entity.feed.FeedImage
import com.by.butter.camera.entity.user.UserSchema
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ImageService {


    @GET(ImageApiConstants.IMAGE_PATH_TEMPLATE)
    fun getImage(
        @Path("id") id: String?,
        @Query(ImageApiConstants.QUERY_SOURCE_ID) sourceId: String? = null
    ): Single<FeedImage>

    @DELETE(ImageApiConstants.IMAGE_PATH_TEMPLATE)
    fun deleteImage(
        @Path("id") id: String?,
        @Query(ImageApiConstants.QUERY_SOURCE_ID) sourceId: String? = null
    ): Completable

    /**
     * This uses the same path as getImage and deleteImage; only the PATCH verb and the
     * VisibilityReq body set this update apart.
     */
    @PATCH(ImageApiConstants.IMAGE_PATH_TEMPLATE)
    fun changeVisibility(
        @Path("id") id: String?,
        @Body req: VisibilityReq,
        @Query(ImageApiConstants.QUERY_SOURCE_ID) sourceId: String? = null
    ): Completable

    @GET("${ImageApiConstants.IMAGE_PATH_TEMPLATE}/extra/tmp")
    fun getImageExtra(
        @Path("id") id: String?,
        @Query(ImageApiConstants.QUERY_SOURCE_ID) sourceId: String? = null
    ): Single<ImageExtraInfo>

    @GET("${ImageApiConstants.IMAGE_PATH_TEMPLATE}/likes")
    fun getLikes(
        @Path("id") id: String?,
        @Query("paging") paging: String? = null,
        @Query(ImageApiConstants.QUERY_SOURCE_ID) sourceId: String? = null
    ): Single<PagedResponse<UserSchema>>

    /**
     * Adding and removing a like share the /likes path with getLikes and differ only by verb: PUT
     * adds, DELETE removes and GET lists the users.
     */
    @PUT("${ImageApiConstants.IMAGE_PATH_TEMPLATE}/likes")
    fun addLike(
        @Path("id") id: String?,
        @Query(ImageApiConstants.QUERY_SOURCE_ID) sourceId: String? = null
    ): Completable


    @DELETE("${ImageApiConstants.IMAGE_PATH_TEMPLATE}/likes")
    fun deleteLike(
        @Path("id") id: String?,
        @Query(ImageApiConstants.QUERY_SOURCE_ID) sourceId: String? = null
    ): Completable


    @GET("${ImageApiConstants.IMAGE_PATH_TEMPLATE}/favorites")
    fun getFavorites(
        @Path("id") id: String?,
        @Query("paging") paging: String? = null,
        @Query(ImageApiConstants.QUERY_SOURCE_ID) sourceId: String? = null
    ): Single<PagedResponse<UserSchema>>

    /**
     * Favorites follow the same verb pattern as likes, on the /favorites path.
     */
    @PUT("${ImageApiConstants.IMAGE_PATH_TEMPLATE}/favorites")
    fun addFavorite(
        @Path("id") id: String?,
        @Query(ImageApiConstants.QUERY_SOURCE_ID) sourceId: String? = null

    ): Completable


    @DELETE("${ImageApiConstants.IMAGE_PATH_TEMPLATE}/favorites")
    fun deleteFavorite(
        @Path("id") id: String?,
        @Query(ImageApiConstants.QUERY_SOURCE_ID) sourceId: String? = null
    ): Completable

    @GET("${ImageApiConstants.IMAGE_PATH_TEMPLATE}/comments")
    fun getComments(
        @Path("id") id: String?,
        @Query("paging") paging: String? = null,
        @Query(ImageApiConstants.QUERY_SOURCE_ID) sourceId: String? = null
    ): Single<PagedResponse<Comment>>


    /**
     * Only comment creation returns a body, the created Comment. The other writes here return Completable
     * with no payload.
     */
    @POST("${ImageApiConstants.IMAGE_PATH_TEMPLATE}/comments")
    fun addComment(
        @Path("id") id: String?,
        @Body req: CommentReq,
        @Query(ImageApiConstants.QUERY_SOURCE_ID) sourceId: String? = null
    ): Single<Comment>

    @GET("${ImageApiConstants.IMAGE_PATH_TEMPLATE}/recommend/images")
    fun getRecommendedImage(
        @Path("id") id: String?,
        @Query("paging") paging: String? = null,
        @Query(ImageApiConstants.QUERY_SOURCE_ID) sourceId: String? = null
    ): Single<PagedResponse<Feed>>


    /**
     * Annotation arguments must be compile-time constants, so these are const val and the paths
     * above are built by string templates over them. The leading slash makes Retrofit resolve each
     * path from the host root, dropping any path segment of the base URL.
     */
    companion object ImageApiConstants {
        // This must stay equal to the literal "id" in every @Path annotation here, because
        // Retrofit fills the {id} placeholder by name.
        const val PATH_PARAM_ID = "id"
        const val IMAGES_PATH = "/v4/images"
        const val IMAGE_PATH_TEMPLATE = "$IMAGES_PATH/{$PATH_PARAM_ID}"
        const val QUERY_SOURCE_ID = "sourceId"
    }
}
