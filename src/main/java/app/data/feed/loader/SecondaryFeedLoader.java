/*
 * Loads the current user's liked feeds, sending only the context's feed type to the likes
 * endpoint.
 */
package app.data.feed.loader;

import com.by.butter.camera.entity.feed.Feed;

import app.data.feed.FeedRequestContext;
import app.remote.api.UserApi;
import app.data.paging.PagedResponse;

import io.reactivex.Single;

public class SecondaryFeedLoader extends BaseFeedLoader {
    @Override
    public Single<PagedResponse<Feed>> fetchFeeds(FeedRequestContext snapshot) {
        return UserApi.INSTANCE.getMyLikes(snapshot.getFeedType());
    }
}
