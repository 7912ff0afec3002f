/*
 * Loads timeline pages through the base loader. Inside its write transaction, it clears the
 * uploading mark on returned images and removes stale local uploads.
 */
package app.data.feed.loader;

import com.by.butter.camera.entity.feed.Feed;
import com.by.butter.camera.entity.feed.FeedImage;

import com.by.butter.camera.util.DateUtil;
import app.data.feed.FeedRequestContext;
import app.remote.api.UserApi;
import app.data.paging.PagedResponse;

import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmResults;

import timber.log.Timber;

import java.util.Date;
import java.util.List;

/**
 * 时间轴的信息流，加载后与本地上传中的图片合并
 */
public class UploadedImageSyncLoader extends BaseFeedLoader {

    @Override
    public Single<PagedResponse<Feed>> fetchFeeds(FeedRequestContext snapshot) {
        return UserApi.INSTANCE.getTimeline(snapshot.getFeedType());
    }

    @Override
    public void onFeedsLoaded(Realm realm, List<Feed> updatedFeeds) {
        Date latestDateFromAPI = null;
        for (Feed feed : updatedFeeds) {
            if (!(feed instanceof FeedImage)) {
                continue;
            }

            FeedImage feedImage = ((FeedImage) feed);

            if (feedImage.isFromUploading()) {
                String message = new StringBuilder("The image ").append(feedImage.getManagedId())
                        .append(" is from uploading and it has been merged")
                        .toString();
                Timber.d(message);
            }
            // Clearing the mark before the query below keeps images the server returned out of the
            // deletion set, because the query runs in the same transaction and sees this change.
            feedImage.setFromUploading(false);

            //记录第一张图片的创建时间
            if (latestDateFromAPI == null) {
                latestDateFromAPI = DateUtil.toDate(feedImage.getCreatedTime());
                Timber.d("The latest image from api response is %s", latestDateFromAPI);
            }
        }

        //删除创建时间早于该时间、仍标记为上传中的本地图片
        RealmResults<FeedImage> fromUploadingFeedImages = realm.where(FeedImage.class)
                .equalTo("fromUploading", true)
                .findAll();
        // With no FeedImage in the response, nothing is deleted. Example: with the cutoff at time
        // 100, an uploading image created at 90 is deleted, while one created at 100 or 120 stays,
        // because after is strict.
        if (latestDateFromAPI != null) {
            for (FeedImage feedImage : fromUploadingFeedImages) {
                Date createTime = DateUtil.toDate(feedImage.getCreatedTime());
                if (latestDateFromAPI.after(createTime)) {
                    String managedId = feedImage.getManagedId();
                    feedImage.deleteWithSchema(realm);
                    Timber.d("Delete a image "
                            + managedId + " from uploading");
                }
            }
        }
    }
}
