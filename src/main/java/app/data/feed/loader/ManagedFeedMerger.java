/*
 * Loads recommendation pages and merges their items into the managed context so that span-0 and
 * span-2 items follow an even run of other-span items. updateFeedsAndSchemas first measures the
 * parity of the trailing run of other-span items. Then, feed by feed, it trims one item when a
 * span-0 or span-2 item would follow an odd run, and updates the parity after each append. Unlike
 * the base merge, it does not call onFeedsLoaded.
 */
package app.data.feed.loader;

import com.by.butter.camera.entity.feed.Feed;

import app.data.feed.FeedItem;
import app.data.feed.FeedRequestContext;
import app.manager.PrivilegeRepository;
import app.remote.api.UserApi;
import app.data.paging.PagedResponse;

import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ManagedFeedMerger extends BaseFeedLoader {

    @NotNull
    @Override
    public Single<PagedResponse<Feed>>
    fetchFeeds(@NotNull FeedRequestContext snapshot) {
        return UserApi.INSTANCE.getRecommendation(snapshot.getFeedType());
    }

    @Override
    public void updateFeedsAndSchemas(
                    @NotNull Realm realm,
                    @NotNull FeedRequestContext managedCtx,
                    @NotNull List<Feed> feeds) {
        //从末尾找到最后一个span为0或2的schema，其后的项数为奇数时isSpanned为true
        final List<FeedItem> finalList = managedCtx.getFeedImages();
        final int finalListSize = finalList.size();
        ListIterator<FeedItem> iterator = finalList.listIterator(finalListSize);
        int lastStageIndex = -1;//未找到时为-1
        while (iterator.hasPrevious()) {
            FeedItem schema = iterator.previous();
            if (schema.getFeedSpan() == 0
                || schema.getFeedSpan() == 2) {
                // After previous(), nextIndex() is the index of the matched item. For spans [2, 1,
                // 1, 1] this gives 0, so spanned is 3 and isSpanned is true; with no match it
                // stays -1 and the whole list counts.
                lastStageIndex = iterator.nextIndex();
                break;
            }
        }
        final int spanned = finalListSize - (lastStageIndex + 1);
        boolean isSpanned = spanned%2 == 1;

        PrivilegeRepository.ensureRealmOpen();
        RealmList<FeedItem> appendedImages = new RealmList<>();
        for (Feed feed : feeds) {
            String sourceId = managedCtx.getSourceId();
            FeedItem newFeedSchema = feed.createSchema(sourceId);
            FeedItem queryResult = managedCtx.getFeedImages()
                    .where()
                    .equalTo("managedId", Integer.valueOf(newFeedSchema.getManagedId()))
                    .findFirst();
            if (queryResult != null || appendedImages.contains(newFeedSchema)) {
                continue;
            }

            if ((feed.getSpan() == 2
                 || feed.getSpan() == 0)
                && isSpanned) {
                //移除一个多余的项：优先从本次添加的项中移除，否则删除已有的项
                FeedItem extraneous = CollectionsKt.lastOrNull(appendedImages);
                if (extraneous != null) {
                    appendedImages.remove(extraneous);
                } else {
                    FeedItem anotherExtraneous = CollectionsKt.lastOrNull(managedCtx.getFeedImages());
                    if (anotherExtraneous != null && anotherExtraneous.isValid()) {
                        anotherExtraneous.deleteFromRealm();
                    }
                }
                isSpanned = false;
            }

            Feed updatedFeed = feed.update(realm);
            if (updatedFeed != null) {
                appendedImages.add(newFeedSchema);
                // An other-span item flips the parity, and a span-0 or span-2 item resets it to
                // even. A feed whose update returns null adds no schema and leaves the parity
                // unchanged.
                if (feed.getSpan() != 0
                    && feed.getSpan() != 2
                    && !isSpanned) {
                    isSpanned = true;
                } else {
                    isSpanned = false;
                }
            }
        }
        managedCtx.appendImages(appendedImages);
    }
}
