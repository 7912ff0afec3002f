/*
 * A Realm record of one feed's paging state, keyed by sourceId. It holds the cursors, the total,
 * the hasMore flag, the ordered FeedItem list and a FeedSource tracker that is told which
 * positions changed. findOrCreate returns the managed record, creating it and its tracker when
 * absent. FeedActions takes an unmanaged copy and calls resetWith on it for a fresh load; copyFrom
 * applies such a copy to a managed record and deletes old items when a reload was asked for.
 * needReload and keepUploaded are @Ignore fields, so they live only on the object in hand.
 */
package app.data.feed;

import androidx.annotation.NonNull;

import app.cache.CacheRealmManager;
import app.data.paging.PageContext;

import com.by.butter.camera.entity.feed.FeedImage;


import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FeedRequestContext extends RealmObject {

    public static final String SOURCE_ID_FIELD = "sourceId";
    public String userId;
    @PrimaryKey
    public String sourceId;

    public String feedType;
    public String refreshCursor;
    public String cursor;
    public int imageCount;
    public boolean hasMore;
    /**
     * Ordered page contents; appendImages, insertImage and removeImage report positions in this
     * list to the tracker.
     */
    public RealmList<FeedItem> feedImages;
    @Ignore
    public boolean needReload;
    @Ignore
    public boolean keepUploaded;
    public FeedSource tracker;

    /**
     * Realm needs a public no-argument constructor to build instances.
     */
    public FeedRequestContext() {
        initTransientState();
    }

    public FeedRequestContext(@NonNull String sourceId) {
        initTransientState();
        realmSet$sourceId(sourceId);
    }

    /**
     * A fresh object starts with zero images, hasMore false and an empty list, so the feed images
     * are not null before any load.
     */
    private void initTransientState() {
        realmSet$imageCount(0);
        realmSet$hasMore(false);
        realmSet$feedImages(new RealmList<>());
    }

    /**
     * These realmGet$ and realmSet$ accessors read and write the fields directly, and the public
     * getters further down go through them.
     */
    public int realmGet$imageCount() {
        return this.imageCount;
    }

    public FeedSource realmGet$tracker() {
        return this.tracker;
    }

    public void attachTracker(FeedSource tracker) {
        realmSet$tracker(tracker);
    }

    public String realmGet$userId() {
        return this.userId;
    }

    public String realmGet$feedType() {
        return this.feedType;
    }

    public String realmGet$refreshCursor() {
        return this.refreshCursor;
    }

    public String realmGet$cursor() {
        return this.cursor;
    }

    public void realmSet$tracker(FeedSource source) {
        this.tracker = source;
    }

    public void realmSet$sourceId(String id) {
        this.sourceId = id;
    }

    public void realmSet$hasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public String realmGet$sourceId() {
        return this.sourceId;
    }

    public void realmSet$feedImages(RealmList<FeedItem> feedImages) {
        this.feedImages = feedImages;
    }

    public void realmSet$imageCount(int count) {
        this.imageCount = count;
    }

    public void realmSet$feedType(String type) {
        this.feedType = type;
    }

    public void realmSet$refreshCursor(String cursor) {
        this.refreshCursor = cursor;
    }

    public void realmSet$cursor(String cursor) {
        this.cursor = cursor;
    }

    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    public RealmList<FeedItem> realmGet$feedImages() {
        return this.feedImages;
    }

    public boolean realmGet$hasMore() {
        return this.hasMore;
    }

    public static FeedRequestContext findBySourceId(final Realm realm, final String sourceId) {
        // sourceId is the primary key, so at most one row matches; this returns null when none
        // does.
        return realm.where(FeedRequestContext.class).equalTo(SOURCE_ID_FIELD, sourceId).findFirst();
    }

    @NonNull
    public static FeedRequestContext getOrCreateDefault(final String sourceId) {
        return findOrCreate(CacheRealmManager.getRealm(), sourceId);
    }

    @NonNull
    public static FeedRequestContext findOrCreate(Realm realm, String sourceId) {
        FeedRequestContext requestContext = findBySourceId(realm, sourceId);
        if (requestContext == null) {
            Timber.d("get:feedRequestContext is not found and create a new page info");
            // A transaction is opened only when the caller has none, because Realm rejects a
            // nested beginTransaction; that lets this run either inside a caller's transaction or
            // on its own.
            boolean inTransaction = realm.isInTransaction();
            if (!inTransaction) {
                realm.beginTransaction();
            }
            // copyToRealmOrUpdate returns the managed instance, and the unmanaged object built
            // here is not kept.
            requestContext = realm.copyToRealmOrUpdate(new FeedRequestContext(sourceId));
            if (!inTransaction) {
                realm.commitTransaction();
            }
        }
        // This also covers rows stored earlier without a tracker, not only new ones.
        if (requestContext.getTracker() == null) {
            boolean inTransaction = realm.isInTransaction();
            if (!inTransaction) {
                realm.beginTransaction();
            }
            requestContext.attachTracker(FeedSource.Companion.getOrCreate(realm, sourceId));
            if (!inTransaction) {
                realm.commitTransaction();
            }
        }
        return requestContext;
    }

    public void appendImages(RealmList<FeedItem> images) {
        // start is the size before adding. With 10 items and 5 appended, the range reported is 10
        // to 14; with an empty list, it is 10 to 9. The tracker must already be attached, which
        // findOrCreate ensures.
        final int start = this.realmGet$feedImages().size();
        this.realmGet$feedImages().addAll(images);
        if (needReload) {
            //reload: notify the whole list
            realmGet$tracker().markDone();
        } else {
            //notify the appended range
            realmGet$tracker().setRange(start, this.realmGet$feedImages().size() - 1);
        }
    }

    public void setFeedImages(RealmList<FeedItem> feedImages) {
        this.realmSet$feedImages(feedImages);
    }

    /**
     * Only valid on an unmanaged copy. Clears the feed type and refresh cursor, which applyUserInfo fills
     * with the next and previous cursors, and marks the page for reload so copyFrom drops old
     * items.
     */
    public void resetWith(
        boolean hasMore,
        String cursor,
        String userId,
        boolean keepUploaded
    ) {
        if (isManaged()) {
            throw new IllegalStateException("A managed Object can't be called");
        }

        //cleanup old pagination info
        realmSet$feedType(null);
        realmSet$refreshCursor(null);
        realmSet$hasMore(hasMore);
        realmSet$cursor(cursor);
        realmSet$userId(userId);
        this.needReload = true;//reset = need reload!
        this.keepUploaded = keepUploaded;
    }

    /**
     * Runs on a managed record inside a write transaction, since its setters and deleteFromRealm
     * write to Realm; images is the copy that carries the new paging state.
     */
    public void copyFrom(Realm realm, FeedRequestContext images) {
        if (!isManaged()) {
            throw new IllegalStateException("A unmanaged Object can't be called");
        }
        //copy common properties
        realmSet$feedType(images.realmGet$feedType());
        realmSet$refreshCursor(images.realmGet$refreshCursor());
        realmSet$imageCount(images.realmGet$imageCount());
        realmSet$hasMore(images.realmGet$hasMore());
        realmSet$cursor(images.realmGet$cursor());
        realmSet$userId(images.realmGet$userId());
        // Copying needReload lets a later appendImages on this record report the whole list.
        this.needReload = images.needReload;

        //clear FeedImages when a reload is needed
        if (images.needReload) {
            //collect the items to remove
            final List<FeedItem> allItems = new ArrayList<>();

            // Items to delete are gathered first and deleted after the loop, so the RealmList is
            // not changed while it is being iterated.
            for (final FeedItem item : this.realmGet$feedImages()) {
                // Items of feed type upload are always kept, whatever keepUploaded says.
                if ("upload".equals(item.getFeedType())) {
                    //alway skip upload images
                    Timber.d("uploading, skip it");
                } else {
                    final FeedImage feedImage = item.findImage(realm);
                    // An item whose image is not found is always removed.
                    if (feedImage == null) {
                        //no image found
                        allItems.add(item);
                    } else {
                        // The item is removed when its image did not come from uploading, or when
                        // keepUploaded is not set. Items of type "upload" and items with no image are
                        // handled above.
                        if (!feedImage.isFromUploading() || !images.keepUploaded) {
                            allItems.add(item);
                        } else {
                            Timber.d("from uploading but not remove uploaded");
                        }
                    }

                }
            }

            //remove image
            for (FeedItem item : allItems) {
                // The isValid check skips an item that was already deleted, for example one that
                // appears twice in the list.
                if (item.isValid()) {
                    item.deleteFromRealm();
                }
            }
        }
    }

    public FeedLoader getLoader() {
        // The loader is chosen by the sourceId prefix and is null when that prefix is not
        // registered.
        return FeedKeys.getLoader(this.realmGet$sourceId());
    }

    public void removeImage(FeedItem toReload) {
        // Only the tracker is told the position; the list itself is not changed here. An item that
        // is not in the list gives index -1.
        int index = this.realmGet$feedImages().indexOf(toReload);
        this.realmGet$tracker().setSingle(index);
    }

    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    public void addImage(FeedItem item) {
        // Unlike insertImage, this does not notify the tracker.
        this.realmGet$feedImages().add(item);
    }

    public void insertImage(int position, FeedItem item) {
        this.realmGet$feedImages().add(position, item);
        // Inserting at 3, for example, reports the range 3 to 3.
        this.realmGet$tracker().setRange(position, position);
    }


    public void applyUserInfo(PageContext pageInfo) {
        // A null page context leaves the state unchanged. Otherwise the previous cursor goes into
        // refreshCursor, the next cursor into feedType, and the total into imageCount.
        if (pageInfo == null) {
            return;
        }
        realmSet$refreshCursor(pageInfo.getPrevious());
        realmSet$feedType(pageInfo.getNext());
        realmSet$imageCount(pageInfo.getTotal());
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public FeedSource getTracker() {
        return realmGet$tracker();
    }

    public RealmList<FeedItem> getFeedImages() {
        return realmGet$feedImages();
    }

    public String getCursor() {
        return realmGet$cursor();
    }

    public String getFeedType() {
        return realmGet$feedType();
    }

    public String getRefreshCursor() {
        return realmGet$refreshCursor();
    }

    public String getSourceId() {
        return realmGet$sourceId();
    }

    public int getImageCount() {
        return realmGet$imageCount();
    }

    public boolean isHasMore() {
        return realmGet$hasMore();
    }

    public boolean isNeedReload() {
        return needReload;
    }
}
