package app.data.feed.loader;

import com.by.butter.camera.entity.feed.Feed;

import app.data.feed.FeedRequestContext;
import app.remote.api.AlbumApi;
import app.data.paging.PagedResponse;

import io.reactivex.Single;

public class QueryFeedLoader extends BaseFeedLoader {

    @Override
    public Single<PagedResponse<Feed>> fetchFeeds(FeedRequestContext snapshot) {
       // Loads an album's feed page, keyed by the context's album id and feed type.
       return AlbumApi.INSTANCE.getAlbumFeeds(snapshot.getAlbumId(), snapshot.getFeedType());
    }
}
