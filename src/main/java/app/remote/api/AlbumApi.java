/*
 * Two album reads: getAlbum builds its path from an id under v4/albums, while getAlbumFeeds takes
 * a full address through @Url, so the caller supplies the whole request address. Both add an
 * optional paging value as a query parameter.
 */
package app.remote.api;

import app.data.paging.PagedResponse;

import com.by.butter.camera.entity.Album;
import com.by.butter.camera.entity.feed.Feed;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Singleton forwarding album calls to a service built from AlbumService.
 */
public final class AlbumApi implements AlbumService {
    public static final AlbumApi INSTANCE = new AlbumApi();
    public final AlbumService api = ServiceFactory.INSTANCE.createService(AlbumService.class);

    @Override
    @GET("v4/albums/{id}")
    @NotNull
    public Single<Album> getAlbum(@NotNull @Path("id") String id, @Query("paging") @Nullable String paging) {
        // Only id is checked; a null paging value is forwarded unchanged.
        Intrinsics.checkParameterIsNotNull(id, "id");
        return api.getAlbum(id, paging);
    }

    @Override
    @GET
    @NotNull
    public Single<PagedResponse<Feed>> getAlbumFeeds(@NotNull @Url String url, @Query("paging") @Nullable String paging) {
        // The url replaces the route, so it is checked, while paging may stay null.
        Intrinsics.checkParameterIsNotNull(url, "url");
        return api.getAlbumFeeds(url, paging);
    }
}
