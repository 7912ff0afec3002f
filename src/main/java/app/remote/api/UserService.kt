/*
 * Declares the user-related REST endpoints for Retrofit, with each method mapping to one HTTP call
 * whose answer arrives as an RxJava Single, or as a Completable where only success matters. Routes
 * are built from the constants in the companion, so most of them hang off /v4/users, either the
 * signed-in user's /v4/users/me or another user's /v4/users/{id}. List endpoints take an opaque
 * paging string and return a PagedResponse, and writes send an entity as the request body.
 */
package app.remote.api

import app.data.paging.PagedResponse
import com.by.butter.camera.entity.DislikeRequest
import com.by.butter.camera.entity.FavoriteReq
import com.by.butter.camera.entity.FollowingReq
import com.by.butter.camera.entity.MediaUploadToken
import com.by.butter.camera.entity.UserBehavior
import com.by.butter.camera.entity.config.Config
import com.by.butter.camera.entity.feed.Feed
import com.by.butter.camera.entity.user.User
import com.by.butter.camera.entity.user.UserChangesPatch
import com.by.butter.camera.entity.user.UserIcon
import com.by.butter.camera.entity.user.UserSchema
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserService {

    /**
     * Kept as const values because annotation arguments must be compile-time constants; templates
     * that join other consts stay constant too.
     */
    companion object UserApiConstants {
        // path
        const val idParam = "id"
        const val usersPath = "/v4/users"

        const val userByIdPath = "$usersPath/{$idParam}"
        const val mePath = "$usersPath/me"
        /**
         * Example: mePath is /v4/users/me, so configsPath becomes /v4/users/me/configs.
         */
        const val configsPath = "$mePath/configs"
        const val favoritesPath = "$mePath/favorites"
        const val followersPath = "$mePath/followers"
        const val followingPath = "$mePath/following"

        // query
        const val sourceIdParam = "sourceId"
    }

    // region get
    @GET(UserApiConstants.mePath)
    fun getMe(): Single<User>

    /**
     * Example: getUser("42") issues GET /v4/users/42.
     */
    @GET(UserApiConstants.userByIdPath)
    fun getUser(@Path(UserApiConstants.idParam) id: String?): Single<User>

    /**
     * Paging defaults to null, and Retrofit leaves out a null query parameter, so the first page
     * is requested with no paging parameter at all.
     */
    @GET("$mePath/likes")
    fun getMyLikes(
        @Query("paging") paging: String? = null
    ): Single<PagedResponse<Feed>>

    @GET("$mePath/timeline")
    fun getTimeline(
        @Query("paging") paging: String? = null
    ): Single<PagedResponse<Feed>>

    /**
     * Example: getUserArtworks("7", "p2") issues GET /v4/users/7/artworks?paging=p2.
     */
    @GET("$userByIdPath/artworks")
    fun getUserArtworks(
        @Path(UserApiConstants.idParam) id: String? = null,
        @Query("paging") paging: String? = null
    ): Single<PagedResponse<Feed>>

    @GET("$userByIdPath/likes")
    fun getUserLikes(
        @Path(UserApiConstants.idParam) id: String? = null,
        @Query("paging") paging: String? = null
    ): Single<PagedResponse<Feed>>

    /**
     * encoded = true sends filter as given without Retrofit encoding it, so a caller must pass
     * text that is already URL-encoded.
     */
    @GET("$mePath/artworks")
    fun getMyArtworks(
        @Query("filter", encoded = true) filter: String? = null,
        @Query("paging") paging: String? = null
    ): Single<PagedResponse<Feed>>

    /**
     * Takes two path parameters: the user whose followers are searched and the uid of the
     * follower.
     */
    @GET("$userByIdPath/follower/{uid}")
    fun getFollowerUser(
        @Path(UserApiConstants.idParam) id: String?,
        @Path("uid") uid: String?
    ): Single<User>

    @GET("$userByIdPath/following/{uid}")
    fun getFollowingUser(
        @Path(UserApiConstants.idParam) id: String?,
        @Path("uid") uid: String?
    ): Single<User>

    @GET("$mePath/recommendation")
    fun getRecommendation(
        @Query("paging") paging: String? = null
    ): Single<PagedResponse<Feed>>

    @GET("$mePath/followers")
    fun getMyFollowers(
        @Query("paging") paging: String? = null
    ): Single<PagedResponse<UserSchema>>

    /**
     * A follower looked up under me decodes to UserSchema, while getFollowingById at the same
     * depth decodes to User.
     */
    @GET("$mePath/followers/{id}")
    fun getFollowerById(
        @Path(UserApiConstants.idParam) id: String?
    ): Single<UserSchema>

    @GET("$mePath/following")
    fun getMyFollowing(
        @Query("paging") paging: String? = null
    ): Single<PagedResponse<UserSchema>>

    @GET("$mePath/following/{id}")
    fun getFollowingById(
        @Path(UserApiConstants.idParam) id: String?
    ): Single<User>

    @GET("$userByIdPath/following")
    fun getUserFollowing(
        @Path(UserApiConstants.idParam) id: String? = null,
        @Query("paging") paging: String? = null
    ): Single<PagedResponse<UserSchema>>

    @GET("$userByIdPath/followers")
    fun getUserFollowers(
        @Path(UserApiConstants.idParam) id: String? = null,
        @Query("paging") paging: String? = null
    ): Single<PagedResponse<UserSchema>>

    @GET(UserApiConstants.favoritesPath)
    fun getMyFavorites(
        @Query("paging") paging: String? = null
    ): Single<PagedResponse<Feed>>

    @GET("$userByIdPath/favorites")
    fun getUserFavorites(
        @Path(UserApiConstants.idParam) id: String? = null,
        @Query("paging") paging: String? = null
    ): Single<PagedResponse<Feed>>

    /**
     * Example: getUserFavorite("7", "9") issues GET /v4/users/7/favorites/9.
     */
    @GET("$userByIdPath/favorites/{imageId}")
    fun getUserFavorite(
        @Path(UserApiConstants.idParam) id: String?,
        @Path("imageId") imageId: String?
    ): Single<Feed>

    @GET(UserApiConstants.configsPath)
    fun getConfigs(): Single<List<Config>>

    /**
     * Same resource as updateConfig: /v4/users/me/configs/{name}.
     */
    @GET("${UserApiConstants.configsPath}/{name}")
    fun getConfig(
        @Path("name") name: String
    ): Single<Config>

    /**
     * The Weibo friends of a Weibo account, as Weibo's open API answers ("users"); the absolute URL
     * sends this one request to Weibo instead of the app's server.
     */
    @GET("https://api.weibo.com/2/friendships/friends.json")
    fun getWeiboFriends(
        @Query("uid") uid: String,
        @Query("access_token") accessToken: String,
        @Query("count") count: String
    ): Single<ResponseBody>

    @GET("$mePath/icons")
    fun getIcons(): Single<List<UserIcon>>

    @GET("$mePath/at-suggestion")
    fun getAtSuggestion(
        @Query("paging") paging: String? = null
    ): Single<PagedResponse<User>>

    /**
     * The literal "id" matches idParam, so this is GET /v4/users/me/favorites/{id}.
     */
    @GET("$favoritesPath/{id}")
    fun getFavorite(
        @Path("id") id: String?
    ): Single<Feed>

    // endregion

    // region delete
    @DELETE("$followingPath/{${UserApiConstants.idParam}}")
    fun unfollow(
        @Path(UserApiConstants.idParam) id: String?
    ): Completable

    /**
     * Inverse of addFavorite; the Completable completes on a successful response and ignores any
     * body.
     */
    @DELETE("$favoritesPath/{${UserApiConstants.idParam}}")
    fun removeFavorite(
        @Path(UserApiConstants.idParam) id: String?
    ): Completable
    // endregion

    // region put, post, patch
    @PUT(UserApiConstants.followingPath)
    fun follow(
        @Body request: FollowingReq
    ): Completable

    /**
     * PUTs a FavoriteReq to the favorites collection, while removal addresses a single item by id.
     */
    @PUT(UserApiConstants.favoritesPath)
    fun addFavorite(
        @Body request: FavoriteReq
    ): Completable

    /**
     * A POST without a body; the answer is a MediaUploadToken rather than the stored image.
     */
    @POST("$mePath/avatar")
    fun uploadAvatar(): Single<MediaUploadToken>

    /**
     * PATCH /v4/users/me with the changed fields; the updated User is returned.
     */
    @PATCH(UserApiConstants.mePath)
    fun updateUser(
        @Body patch: UserChangesPatch
    ): Single<User>

    @POST("$mePath/background-image")
    fun uploadBackgroundImage(): Single<MediaUploadToken>

    /**
     * sourceId is added as ?sourceId= only when it is not null.
     */
    @POST("$mePath/recommendation/dislikes")
    fun dislike(
        @Body request: DislikeRequest?,
        @Query(UserApiConstants.sourceIdParam) sourceId: String? = null
    ): Completable

    @PATCH("$mePath/configs/{name}")
    fun updateConfig(
        @Path("name") name: String,
        @Body config: Config
    ): Completable

    /**
     * type fills the last segment, e.g. postBehavior("view", b) issues POST
     * /v4/users/me/behaviors/view.
     */
    @POST("$mePath/behaviors/{type}")
    fun postBehavior(
        @Path("type") type: String?,
        @Body body: UserBehavior?
    ): Completable

    /**
     * target fills the segment after behaviors/share, and the payload is sent as a free-form
     * JsonObject.
     */
    @POST("$mePath/behaviors/share/{target}")
    fun postShare(
        @Path("target") target: String?,
        @Body payload: JsonObject?
    ): Completable
    // endregion

}
