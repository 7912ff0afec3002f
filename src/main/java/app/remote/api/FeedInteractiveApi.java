package app.remote.api;

import com.by.butter.camera.entity.feed.FeedInteractiveCard;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Singleton forwarding to a FeedCardApi service; the whole request URL comes from the caller.
 */
public final class FeedInteractiveApi implements FeedCardApi {
    public static final FeedInteractiveApi INSTANCE = new FeedInteractiveApi();
    public final FeedCardApi api = ServiceFactory.INSTANCE.createService(FeedCardApi.class);

    @Override
    @GET
    @NotNull
    public Single<FeedInteractiveCard> getInteractiveCard(@Url @Nullable String url) {
        return api.getInteractiveCard(url);
    }
}
