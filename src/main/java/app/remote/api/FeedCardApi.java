/*
 * Fetches an interactive feed card from a URL the caller supplies. The @GET has no path because
 * the @Url argument supplies the whole target.
 */
package app.remote.api;

import com.by.butter.camera.entity.feed.FeedInteractiveCard;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface FeedCardApi {

    @GET
    @NotNull
    Single<FeedInteractiveCard> getInteractiveCard(@Url @Nullable String url);
}
