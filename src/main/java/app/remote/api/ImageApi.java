/*
 * Covers one image addressed by id: reading it and its extra info, changing visibility, deleting
 * it, toggling likes and favorites, and listing comments, likes, favorites and recommended images.
 * Toggles come in pairs on one path, PUT to add and DELETE to remove. Every method forwards
 * sourceId as a query value, and list methods also take a paging value and return a PagedResponse,
 * whose getData falls back to an empty list. Only the two request bodies, VisibilityReq and
 * CommentReq, are checked for null.
 */
package app.remote.api;

import app.data.paging.PagedResponse;

import com.by.butter.camera.entity.Comment;
import com.by.butter.camera.entity.CommentReq;
import com.by.butter.camera.entity.ImageExtraInfo;
import com.by.butter.camera.entity.VisibilityReq;
import com.by.butter.camera.entity.feed.Feed;
import com.by.butter.camera.entity.feed.FeedImage;
import com.by.butter.camera.entity.user.UserSchema;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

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
 * Singleton that forwards each call to a service built by ServiceFactory from ImageService; every
 * method adds nothing beyond the argument checks.
 */
public final class ImageApi implements ImageService {
    /**
     * Built at class initialization, which also creates the delegate once; all callers share it.
     */
    public static final ImageApi INSTANCE = new ImageApi();
    public final ImageService api = ServiceFactory.INSTANCE.createService(ImageService.class);

    @Override
    @PATCH("/v4/images/{id}")
    @NotNull
    public Completable changeVisibility(@Nullable @Path("id") String id, @NotNull @Body VisibilityReq req, @Query("sourceId") @Nullable String sourceId) {
        // The body is checked because it is marked @NotNull; a null id or sourceId still passes.
        Intrinsics.checkParameterIsNotNull(req, "req");
        return api.changeVisibility(id, req, sourceId);
    }

    @Override
    @DELETE("/v4/images/{id}/favorites")
    @NotNull
    public Completable deleteFavorite(@Nullable @Path("id") String id, @Query("sourceId") @Nullable String sourceId) {
        // Undoes addFavorite, which uses the same path with PUT.
        return api.deleteFavorite(id, sourceId);
    }

    @Override
    @POST("/v4/images/{id}/comments")
    @NotNull
    public Single<Comment> addComment(@Nullable @Path("id") String id, @NotNull @Body CommentReq req, @Query("sourceId") @Nullable String sourceId) {
        Intrinsics.checkParameterIsNotNull(req, "req");
        // CommentReq is the POST body; the Single carries back a Comment.
        return api.addComment(id, req, sourceId);
    }

    @Override
    @GET("/v4/images/{id}/recommend/images")
    @NotNull
    public Single<PagedResponse<Feed>> getRecommendedImage(@Nullable @Path("id") String id, @Query("paging") @Nullable String paging, @Query("sourceId") @Nullable String sourceId) {
        // A null paging value is forwarded as is, like id and sourceId.
        return api.getRecommendedImage(id, paging, sourceId);
    }

    @Override
    @GET("/v4/images/{id}/extra/tmp")
    @NotNull
    public Single<ImageExtraInfo> getImageExtra(@Nullable @Path("id") String id, @Query("sourceId") @Nullable String sourceId) {
        // Reads /extra/tmp, a different path than getImage below.
        return api.getImageExtra(id, sourceId);
    }

    @Override
    @GET("/v4/images/{id}/likes")
    @NotNull
    public Single<PagedResponse<UserSchema>> getLikes(@Nullable @Path("id") String id, @Query("paging") @Nullable String paging, @Query("sourceId") @Nullable String sourceId) {
        // Likes and favorites list users as PagedResponse of UserSchema, while comments and
        // recommendations list other item types.
        return api.getLikes(id, paging, sourceId);
    }

    @Override
    @DELETE("/v4/images/{id}")
    @NotNull
    public Completable deleteImage(@Nullable @Path("id") String id, @Query("sourceId") @Nullable String sourceId) {
        // Shares its path with getImage; only the HTTP method differs.
        return api.deleteImage(id, sourceId);
    }

    @Override
    @GET("/v4/images/{id}/comments")
    @NotNull
    public Single<PagedResponse<Comment>> getComments(@Nullable @Path("id") String id, @Query("paging") @Nullable String paging, @Query("sourceId") @Nullable String sourceId) {
        return api.getComments(id, paging, sourceId);
    }

    @Override
    @PUT("/v4/images/{id}/likes")
    @NotNull
    public Completable addLike(@Nullable @Path("id") String id, @Query("sourceId") @Nullable String sourceId) {
        // PUT adds the like, and deleteLike removes it on the same path.
        return api.addLike(id, sourceId);
    }

    @Override
    @GET("/v4/images/{id}/favorites")
    @NotNull
    public Single<PagedResponse<UserSchema>> getFavorites(@Nullable @Path("id") String id, @Query("paging") @Nullable String paging, @Query("sourceId") @Nullable String sourceId) {
        return api.getFavorites(id, paging, sourceId);
    }

    @Override
    @DELETE("/v4/images/{id}/likes")
    @NotNull
    public Completable deleteLike(@Nullable @Path("id") String id, @Query("sourceId") @Nullable String sourceId) {
        return api.deleteLike(id, sourceId);
    }

    @Override
    @PUT("/v4/images/{id}/favorites")
    @NotNull
    public Completable addFavorite(@Nullable @Path("id") String id, @Query("sourceId") @Nullable String sourceId) {
        return api.addFavorite(id, sourceId);
    }

    @Override
    @GET("/v4/images/{id}")
    @NotNull
    public Single<FeedImage> getImage(@Nullable @Path("id") String id, @Query("sourceId") @Nullable String sourceId) {
        // Returns the image as FeedImage, whereas recommendations come back as Feed items.
        return api.getImage(id, sourceId);
    }
}
