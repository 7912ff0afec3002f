/*
 * Loads recommended images for a source id that carries two key arguments.
 */
package app.data.feed.loader;

import com.by.butter.camera.entity.feed.Feed;

import app.data.feed.FeedKeys;
import app.data.feed.FeedRequestContext;
import app.remote.api.ImageApi;
import app.data.paging.PagedResponse;

import io.reactivex.Single;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

/**
 * 图片推荐的信息流，sourceId中带有两个请求参数
 */
public final class PairKeyedFeedLoader extends BaseFeedLoader {
    @NotNull
    @Override
    public Single<PagedResponse<Feed>> fetchFeeds(@NotNull FeedRequestContext snapshot) {
        // The first argument goes before the feed type and the second after it in the API call.
        Pair<String, String> pair = FeedKeys.parseKeyArgs(snapshot.getSourceId());
        return ImageApi.INSTANCE.getRecommendedImage(pair.getFirst(), snapshot.getFeedType(), pair.getSecond());
    }
}
