package app.data.feed.loader;

import com.by.butter.camera.entity.feed.Feed;

import app.data.feed.FeedRequestContext;
import app.remote.api.AlbumApi;
import app.data.paging.PagedResponse;

import io.reactivex.Single;

public class QueryFeedLoader extends BaseFeedLoader {

    @Override
    public Single<PagedResponse<Feed>> fetchFeeds(FeedRequestContext snapshot) {
       // Loads an album tab's feed page from the tab's API path, which FeedActions.loadAlbum keeps
       // as the context's user id, and the feed type.
       return AlbumApi.INSTANCE.getAlbumFeeds(snapshot.getUserId(), snapshot.getFeedType());
    }
}
