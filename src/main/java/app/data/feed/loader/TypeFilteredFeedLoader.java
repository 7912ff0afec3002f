/*
 * Loads the current user's artworks, filtered by a type filter built from the source id's key
 * arguments.
 */
package app.data.feed.loader;

import android.net.Uri;

import com.by.butter.camera.entity.FeedTypeFilter;
import com.by.butter.camera.entity.feed.Feed;

import app.data.feed.FeedKeys;
import app.data.feed.FeedRequestContext;
import app.remote.api.UserApi;
import app.data.paging.PagedResponse;

import io.reactivex.Single;

public class TypeFilteredFeedLoader extends BaseFeedLoader {
    @Override
    public Single<PagedResponse<Feed>>
    fetchFeeds(FeedRequestContext snapshot) {
        String[] allArguments = FeedKeys.getKeyArgs(snapshot.getSourceId());
        // A source id without key arguments yields null here. The empty array still builds a
        // filter, and the hasMore flag joins it before the filter's text form is URL-encoded.
        if (allArguments == null) {
            allArguments = new String[0];
        }
        String uriFragment = Uri.encode(new FeedTypeFilter(
                        allArguments,
                        snapshot.isHasMore()).toString());
        return UserApi.INSTANCE.getMyArtworks(uriFragment, snapshot.getFeedType());
    }
}
