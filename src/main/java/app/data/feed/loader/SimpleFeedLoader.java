/*
 * Loads public image pages from the misc API, using only the context's feed type and ignoring its
 * source id.
 */
package app.data.feed.loader;

import com.by.butter.camera.entity.feed.Feed;

import app.data.feed.FeedRequestContext;
import app.remote.api.MiscApi;
import app.data.paging.PagedResponse;

import io.reactivex.Single;

public class SimpleFeedLoader extends BaseFeedLoader {
    @Override
    public Single<PagedResponse<Feed>> fetchFeeds(FeedRequestContext snapshot) {
        return MiscApi.INSTANCE.getPublicImages(snapshot.getFeedType());
    }
}
