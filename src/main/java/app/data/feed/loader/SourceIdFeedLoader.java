/*
 * Loads a user's artworks, passing the first key argument of the source id as the user id together
 * with the context's feed type.
 */
package app.data.feed.loader;

import com.by.butter.camera.entity.feed.Feed;

import app.data.feed.FeedKeys;
import app.data.feed.FeedRequestContext;
import app.remote.api.UserApi;
import app.data.paging.PagedResponse;

import io.reactivex.Single;

public class SourceIdFeedLoader extends BaseFeedLoader {
    @Override
    public Single<PagedResponse<Feed>> fetchFeeds(FeedRequestContext snapshot) {
        String uid = FeedKeys.getFirstArg(snapshot.getSourceId());
        return UserApi.INSTANCE.getUserArtworks(uid, snapshot.getFeedType());
    }
}
