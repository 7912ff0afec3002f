/*
 * Reads and deletes a single comment; both calls use the same /v4/comments/{id} path, told apart
 * only by GET versus DELETE, and both carry sourceId as a query value. The delegate is created
 * once when INSTANCE is initialized and shared by all callers.
 */
package app.remote.api;

import com.by.butter.camera.entity.Comment;

import io.reactivex.Completable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Singleton forwarding comment calls to a service built from CommentService; neither argument is
 * checked for null.
 */
public final class CommentApi implements CommentService {
    public static final CommentApi INSTANCE = new CommentApi();
    public final CommentService api = ServiceFactory.INSTANCE.createService(CommentService.class);

    @Override
    @GET("/v4/comments/{id}")
    @NotNull
    public Single<Comment> getComment(@Nullable @Path("id") String id, @Query("sourceId") @Nullable String sourceId) {
        return api.getComment(id, sourceId);
    }

    @Override
    @DELETE("/v4/comments/{id}")
    @NotNull
    public Completable deleteComment(@Nullable @Path("id") String id, @Query("sourceId") @Nullable String sourceId) {
        // Returns a Completable, so the caller sees only success or failure, no body.
        return api.deleteComment(id, sourceId);
    }
}
