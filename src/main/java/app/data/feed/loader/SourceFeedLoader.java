/*
 * Loads a user's favorites: the first key argument of the source id is passed as the id, and the
 * context's feed type is sent alongside it.
 */
package app.data.feed.loader;

import com.by.butter.camera.entity.feed.Feed;

import app.data.feed.FeedKeys;
import app.data.feed.FeedRequestContext;
import app.remote.api.UserApi;
import app.data.paging.PagedResponse;

import io.reactivex.Single;

public class SourceFeedLoader extends BaseFeedLoader {
    @Override
    public Single<PagedResponse<Feed>> fetchFeeds(FeedRequestContext snapshot) {
        final String sourceId = FeedKeys.getFirstArg(snapshot.getSourceId());
        return UserApi.INSTANCE.getUserFavorites(sourceId, snapshot.getFeedType());
    }
}
