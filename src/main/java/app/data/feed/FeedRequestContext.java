package app.data.feed;

import androidx.annotation.NonNull;

import app.cache.CacheRealmManager;
import app.data.paging.PageContext;

import com.by.butter.camera.entity.feed.FeedImage;

import f.c.a.a.RealmUtils;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import app.feed.realm.a0;
import app.feed.realm.g0;
import app.feed.realm.k0;
import app.feed.realm.l4;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FeedRequestContext extends k0 implements l4 {

    public static final String SOURCE_ID_FIELD = "sourceId";
    public String userId;
    @PrimaryKey
    public String sourceId;

    public String feedType;
    public String refreshCursor;
    public String cursor;
    public int imageCount;
    public boolean hasMore;
    public g0<FeedItem> feedImages;
    @Ignore
    public boolean needReload;
    @Ignore
    public boolean keepUploaded;
    public FeedSource tracker;

    public FeedRequestContext() {
        initTransientState();
    }

    public FeedRequestContext(@NonNull String sourceId) {
        initTransientState();
        a(sourceId);
    }

    /**
     * A fresh object starts with zero images, hasMore false and an empty list, so v() is not null
     * before any load.
     */
    private void initTransientState() {
        e(0);
        a(false);
        c(new g0<>());
    }

    @Override
    public int A() {
        return this.imageCount;
    }

    @Override
    public FeedSource E() {
        return this.tracker;
    }

    public void attachTracker(FeedSource tracker) {
        a(tracker);
    }

    @Override
    public String H() {
        return this.userId;
    }

    @Override
    public String M() {
        return this.feedType;
    }

    @Override
    public String O() {
        return this.refreshCursor;
    }

    @Override
    public String P() {
        return this.cursor;
    }

    @Override
    public void a(FeedSource source) {
        this.tracker = source;
    }

    @Override
    public void a(String id) {
        this.sourceId = id;
    }

    @Override
    public void a(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public String b() {
        return this.sourceId;
    }

    @Override
    public void c(g0<FeedItem> feedImages) {
        this.feedImages = feedImages;
    }

    @Override
    public void e(int count) {
        this.imageCount = count;
    }

    @Override
    public void m(String type) {
        this.feedType = type;
    }

    @Override
    public void o(String cursor) {
        this.refreshCursor = cursor;
    }

    @Override
    public void p(String cursor) {
        this.cursor = cursor;
    }

    @Override
    public void t(String userId) {
        this.userId = userId;
    }

    @Override
    public g0<FeedItem> v() {
        return this.feedImages;
    }

    @Override
    public boolean w() {
        return this.hasMore;
    }

    public static FeedRequestContext findBySourceId(final a0 realm, final String sourceId) {
        return (FeedRequestContext) RealmUtils.a(realm, FeedRequestContext.class, SOURCE_ID_FIELD, sourceId);
    }

    @NonNull
    public static FeedRequestContext getOrCreateDefault(final String sourceId) {
        return findOrCreate(CacheRealmManager.getRealm(), sourceId);
    }

    @NonNull
    public static FeedRequestContext findOrCreate(a0 realm, String sourceId) {
        FeedRequestContext requestContext = findBySourceId(realm, sourceId);
        // findOrCreate treats a null lookup result as not found.
        if (requestContext == null) {
            Timber.d("get:feedRequestContext is not found and create a new page info");
            boolean inTransaction = realm.O();
            if (!inTransaction) {
                realm.c();
            }
            requestContext = realm.c(new FeedRequestContext(sourceId));
            if (!inTransaction) {
                realm.E();
            }
        }
        if (requestContext.getTracker() == null) {
            boolean inTransaction = realm.O();
            if (!inTransaction) {
                realm.c();
            }
            requestContext.attachTracker(FeedSource.FACTORY.create(realm, sourceId));
            if (!inTransaction) {
                realm.E();
            }
        }
        return requestContext;
    }

    public void appendImages(g0<FeedItem> images) {
        // start is read before addAll: with 10 items and 5 appended, the range 10..14 is reported.
        final int start = this.v().size();
        this.v().addAll(images);
        if (needReload) {
            //reload: notify the whole list
            E().markDone();
        } else {
            //notify the appended range
            E().setRange(start, this.v().size() - 1);
        }
    }

    public void setFeedImages(g0<FeedItem> feedImages) {
        this.c(feedImages);
    }

    /**
     * Only valid on an unmanaged copy. Clears the values set by m and o, which applyUserInfo fills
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
        m(null);
        o(null);
        a(hasMore);
        p(cursor);
        t(userId);
        this.needReload = true;//reset = need reload!
        this.keepUploaded = keepUploaded;
    }

    /**
     * Only valid on a managed row. It takes its values from an unmanaged working copy, usually one
     * prepared by resetWith.
     */
    public void copyFrom(a0 realm, FeedRequestContext images) {
        if (!isManaged()) {
            throw new IllegalStateException("A unmanaged Object can't be called");
        }
        //copy common properties
        m(images.M());
        o(images.O());
        e(images.A());
        a(images.w());
        p(images.P());
        t(images.H());
        // needReload is @Ignore, so it has to be copied by hand.
        this.needReload = images.needReload;

        //clear FeedImages when a reload is needed
        if (images.needReload) {
            //collect the items to remove
            final List<FeedItem> allItems = new ArrayList<>();

            // Items are collected first and deleted in a second pass, so the list is not changed
            // while it is being iterated.
            for (final FeedItem item : this.v()) {
                if ("upload".equals(item.getFeedType())) {
                    //alway skip upload images
                    Timber.d("uploading, skip it");
                } else {
                    final FeedImage feedImage = item.findImage(realm);
                    if (feedImage == null) {
                        //no image found
                        allItems.add(item);
                    } else {
                        // The item is removed when its image did not come from uploading, or when
                        // keepUploaded is set. Items of type "upload" and items with no image are
                        // handled above.
                        if (!feedImage.isFromUploading() || images.keepUploaded) {
                            allItems.add(item);
                        } else {
                            Timber.d("from uploading but not remove uploaded");
                        }
                    }

                }
            }

            //remove image
            for (FeedItem item : allItems) {
                // An item that was already deleted, or that is listed twice, fails isValid and is
                // skipped.
                if (item.isValid()) {
                    item.deleteFromRealm();
                }
            }
        }
    }

    /**
     * Returns null when the sourceId prefix before the first "@" has no registered loader.
     */
    public FeedLoader getLoader() {
        return FeedKeys.getLoader(this.b());
    }

    /**
     * The list is left unchanged; only the item's position goes to the tracker, and indexOf yields
     * -1 when the item is absent.
     */
    public void removeImage(FeedItem toReload) {
        int index = this.v().indexOf(toReload);
        this.E().setSingle(index);
    }

    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    public void addImage(FeedItem item) {
        this.v().add(item);
    }

    public void insertImage(int position, FeedItem item) {
        this.v().add(position, item);
        this.E().setRange(position, position);
    }


    /**
     * A null pageInfo leaves every field unchanged.
     */
    public void applyUserInfo(PageContext pageInfo) {
        if (pageInfo == null) {
            return;
        }
        o(pageInfo.getPrevious());
        m(pageInfo.getNext());
        e(pageInfo.getTotal());
    }

    public String getUserId() {
        return H();
    }

    public FeedSource getTracker() {
        return E();
    }

    public g0<FeedItem> getFeedImages() {
        return v();
    }

    public String getCursor() {
        return P();
    }

    public String getFeedType() {
        return M();
    }

    public String getRefreshCursor() {
        return O();
    }

    public String getSourceId() {
        return b();
    }

    public int getImageCount() {
        return A();
    }

    public boolean isHasMore() {
        return w();
    }

    public boolean isNeedReload() {
        return needReload;
    }
}
