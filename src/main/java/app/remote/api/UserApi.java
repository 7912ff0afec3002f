/*
 * Provides a singleton that forwards each user, follow, favorite, config and behavior call
 * straight to a UserService object from ServiceFactory. It returns that object's Single or
 * Completable untouched. Only the extra dislike overload does work of its own: it assembles a
 * DislikeRequest and then goes through the forwarding dislike. No state is kept besides the one
 * service field.
 */
package app.remote.api;

import com.by.butter.camera.entity.DislikeRequest;
import com.by.butter.camera.entity.FavoriteReq;
import com.by.butter.camera.entity.FollowingReq;
import com.by.butter.camera.entity.MediaUploadToken;
import com.by.butter.camera.entity.UserBehavior;
import com.by.butter.camera.entity.config.Config;
import com.by.butter.camera.entity.feed.Feed;
import com.by.butter.camera.entity.user.User;
import com.by.butter.camera.entity.user.UserChangesPatch;
import com.by.butter.camera.entity.user.UserIcon;
import com.by.butter.camera.entity.user.UserSchema;

import app.data.paging.PagedResponse;

import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Wraps a Retrofit proxy of UserService and adds a convenience dislike overload; only the interface's
 * annotations define the requests sent.
 */
public final class UserApi implements UserService {

    public static final UserApi INSTANCE = new UserApi();
    /**
     * Set by the field initializer when an instance is constructed. Every override below hands its
     * arguments to it unchanged.
     */
    public final UserService service = ServiceFactory.INSTANCE.createService(UserService.class);

    @POST("/v4/users/me/recommendation/dislikes")
    @NotNull
    @Override
    public Completable dislike(@Body @Nullable DislikeRequest request, @Query("sourceId") @Nullable String sources) {
        // The request becomes the body, and sources becomes the sourceId query, which is omitted
        // when null.
        return service.dislike(request, sources);
    }

    /**
     * Builds the dislike body from separate ids and routes it through the override above. For
     * example, dislike("a1", "image", null, "ctx") sets targetId a1, targetType image and
     * contentId null, and sends sourceId=ctx.
     */
    @NotNull
    public final Completable dislike(@Nullable String targetId,
        @NotNull String feedType,
        @Nullable String contentId,
        @NotNull String contextId) {
        DislikeRequest dislikeRequest = new DislikeRequest();
        dislikeRequest.setContentId(contentId);
        dislikeRequest.setTargetId(targetId);
        // feedType is stored as the request's target type.
        dislikeRequest.setTargetType(feedType);
        // Calls the overriding dislike on this object rather than service directly, so both
        // overloads share one path.
        return dislike(dislikeRequest, contextId);
    }

    @GET("/v4/users/me/icons")
    @NotNull
    @Override
    public Single<List<UserIcon>> getIcons() {
        return service.getIcons();
    }

    @GET("/v4/users/me/artworks")
    @NotNull
    @Override
    public Single<PagedResponse<Feed>> getMyArtworks(@Query(value = "filter", encoded = true) @Nullable String filter,
        @Query("paging") @Nullable String params) {
        // filter is marked encoded, so it goes into the URL exactly as given: a caller wanting a
        // space must already pass %20. The paging value is percent-encoded normally.
        return service.getMyArtworks(filter, params);
    }

    @GET("/v4/users/me/timeline")
    @NotNull
    @Override
    public Single<PagedResponse<Feed>> getTimeline(@Query("paging") @Nullable String paging) {
        // Paging strings here and in the other paged calls are passed straight through, and a null
        // one drops the paging parameter.
        return service.getTimeline(paging);
    }

    @GET("/v4/users/{id}")
    @NotNull
    @Override
    public Single<User> getUser(@Path("id") @Nullable String id) {
        // Retrofit needs a non-null value for the {id} segment and percent-encodes it before
        // substituting it.
        return service.getUser(id);
    }

    @GET("/v4/users/{id}/likes")
    @NotNull
    @Override
    public Single<PagedResponse<Feed>> getUserLikes(@Path("id") @Nullable String id, @Query("paging") @Nullable String paging) {
        return service.getUserLikes(id, paging);
    }

    @GET("/v4/users/{id}/artworks")
    @NotNull
    @Override
    public Single<PagedResponse<Feed>> getUserArtworks(@Path("id") @Nullable String id, @Query("paging") @Nullable String paging) {
        return service.getUserArtworks(id, paging);
    }

    @PUT("/v4/users/me/favorites")
    @NotNull
    @Override
    public Completable addFavorite(@Body @NotNull FavoriteReq req) {
        // The favorite request goes in the PUT body, while removal below uses DELETE with only the
        // id in the path.
        return service.addFavorite(req);
    }

    @DELETE("/v4/users/me/favorites/{id}")
    @NotNull
    @Override
    public Completable removeFavorite(@Path("id") @Nullable String id) {
        return service.removeFavorite(id);
    }

    @GET("/v4/users/me/favorites")
    @NotNull
    @Override
    public Single<PagedResponse<Feed>> getMyFavorites(@Query("paging") @Nullable String paging) {
        return service.getMyFavorites(paging);
    }

    @GET("/v4/users/{id}/favorites")
    @NotNull
    @Override
    public Single<PagedResponse<Feed>> getUserFavorites(@Path("id") @Nullable String userId, @Query("paging") @Nullable String paging) {
        return service.getUserFavorites(userId, paging);
    }

    @GET("/v4/users/{id}/favorites/{imageId}")
    @NotNull
    @Override
    public Single<Feed> getUserFavorite(@Path("id") @Nullable String userId, @Path("imageId") @Nullable String imageId) {
        // Both path segments are filled: userId into {id} and imageId into {imageId}.
        return service.getUserFavorite(userId, imageId);
    }

    @GET("/v4/users/me/favorites/{id}")
    @NotNull
    @Override
    public Single<Feed> getFavorite(@Path("id") @Nullable String id) {
        return service.getFavorite(id);
    }

    @GET("/v4/users/me/configs")
    @NotNull
    @Override
    public Single<List<Config>> getConfigs() {
        return service.getConfigs();
    }

    @GET("/v4/users/me/configs/{name}")
    @NotNull
    @Override
    public Single<Config> getConfig(@Path("name") @NotNull String name) {
        // name selects a single config under /configs, whereas getConfigs above returns the full
        // list.
        return service.getConfig(name);
    }

    @GET("https://api.weibo.com/2/friendships/friends.json")
    @NotNull
    @Override
    public Single<ResponseBody> getWeiboFriends(@Query("uid") @NotNull String uid, @Query("access_token") @NotNull String accessToken, @Query("count") @NotNull String count) {
        // The @GET value is an absolute URL, so this call goes to that host and not to the base
        // URL. The raw ResponseBody is returned undecoded, and count is sent as text.
        return service.getWeiboFriends(uid, accessToken, count);
    }

    @PATCH("/v4/users/me/configs/{name}")
    @NotNull
    @Override
    public Completable updateConfig(@Path("name") @NotNull String name, @Body @NotNull Config patcher) {
        // Sends the config as a PATCH body to the same path that getConfig reads.
        return service.updateConfig(name, patcher);
    }

    @GET("/v4/users/{id}/following")
    @NotNull
    @Override
    public Single<PagedResponse<UserSchema>> getUserFollowing(@Path("id") @Nullable String id, @Query("paging") @Nullable String paging) {
        return service.getUserFollowing(id, paging);
    }

    @GET("/v4/users/me/following")
    @NotNull
    @Override
    public Single<PagedResponse<UserSchema>> getMyFollowing(@Query("paging") @Nullable String paging) {
        return service.getMyFollowing(paging);
    }

    @PUT("/v4/users/me/following")
    @NotNull
    @Override
    public Completable follow(@Body @NotNull FollowingReq req) {
        // Following uses PUT with a request body, while unfollow removes by id with DELETE.
        return service.follow(req);
    }

    @DELETE("/v4/users/me/following/{id}")
    @NotNull
    @Override
    public Completable unfollow(@Path("id") @Nullable String id) {
        return service.unfollow(id);
    }

    @GET("/v4/users/{id}/following/{uid}")
    @NotNull
    @Override
    public Single<User> getFollowingUser(@Path("id") @Nullable String id, @Path("uid") @Nullable String uid) {
        // id names the user whose following path is read, and uid the followed user looked up
        // under it.
        return service.getFollowingUser(id, uid);
    }

    @GET("/v4/users/me/following/{id}")
    @NotNull
    @Override
    public Single<User> getFollowingById(@Path("id") @Nullable String id) {
        return service.getFollowingById(id);
    }

    @GET("/v4/users/me/followers/{id}")
    @NotNull
    @Override
    public Single<UserSchema> getFollowerById(@Path("id") @Nullable String id) {
        // Returns a UserSchema rather than the full User that getFollowingById yields.
        return service.getFollowerById(id);
    }

    @GET("/v4/users/me/followers")
    @NotNull
    @Override
    public Single<PagedResponse<UserSchema>> getMyFollowers(@Query("paging") @Nullable String paging) {
        return service.getMyFollowers(paging);
    }

    @GET("/v4/users/{id}/followers")
    @NotNull
    @Override
    public Single<PagedResponse<UserSchema>> getUserFollowers(@Path("id") @Nullable String id, @Query("paging") @Nullable String paging) {
        return service.getUserFollowers(id, paging);
    }

    @GET("/v4/users/{id}/follower/{uid}")
    @NotNull
    @Override
    public Single<User> getFollowerUser(@Path("id") @Nullable String id, @Path("uid") @Nullable String uid) {
        return service.getFollowerUser(id, uid);
    }

    @GET("/v4/users/me/likes")
    @NotNull
    @Override
    public Single<PagedResponse<Feed>> getMyLikes(@Query("paging") @Nullable String paging) {
        return service.getMyLikes(paging);
    }

    @GET("/v4/users/me/at-suggestion")
    @NotNull
    @Override
    public Single<PagedResponse<User>> getAtSuggestion(@Query("paging") @Nullable String paging) {
        // Suggestions come back paged as User objects, using the same paging string as the feed
        // lists.
        return service.getAtSuggestion(paging);
    }

    @PATCH("/v4/users/me")
    @NotNull
    @Override
    public Single<User> updateUser(@Body @NotNull UserChangesPatch req) {
        // Sends the partial changes as the PATCH body and yields a User decoded from the response.
        return service.updateUser(req);
    }

    @POST("/v4/users/me/avatar")
    @NotNull
    @Override
    public Single<MediaUploadToken> uploadAvatar() {
        // Posts with no arguments and yields a MediaUploadToken. uploadBackgroundImage does the
        // same for the background-image path.
        return service.uploadAvatar();
    }

    @POST("/v4/users/me/background-image")
    @NotNull
    @Override
    public Single<MediaUploadToken> uploadBackgroundImage() {
        return service.uploadBackgroundImage();
    }

    @POST("/v4/users/me/behaviors/share/{target}")
    @NotNull
    @Override
    public Completable postShare(@Path("target") @Nullable String target, @Body @Nullable JsonObject behaviorPayload) {
        // target fills the share path segment, and the JSON object is sent as the body exactly as
        // the caller built it.
        return service.postShare(target, behaviorPayload);
    }

    @GET("/v4/users/me/recommendation")
    @NotNull
    @Override
    public Single<PagedResponse<Feed>> getRecommendation(@Query("paging") @Nullable String paging) {
        return service.getRecommendation(paging);
    }

    @POST("/v4/users/me/behaviors/{type}")
    @NotNull
    @Override
    public Completable postBehavior(@Path("type") @Nullable String type, @Body @Nullable UserBehavior behavior) {
        // type picks the behavior path segment. Share behaviors have their own route in postShare
        // above.
        return service.postBehavior(type, behavior);
    }

    @GET("/v4/users/me")
    @NotNull
    @Override
    public Single<User> getMe() {
        return service.getMe();
    }
}
