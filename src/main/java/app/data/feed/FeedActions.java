/*
 * Entry points for loading feed pages. Each load method builds a source key with FeedKeys and
 * passes it on to loadWithKeyFull or, for albums, posts its own callback. Inside the callback from
 * CacheRealmManager.postWithRealm, obtainPage takes a detached copy of the stored
 * FeedRequestContext and then resets it or clears its reload flag. loadFeedPage then hands that
 * copy to the FeedLoader chosen by the key's prefix. The FeedLoadCallback is only passed along
 * here, to that loader.
 */
package app.data.feed;

import android.content.Context;

import app.cache.CacheRealmManager;
import app.cache.RealmHandlerThread;

import io.realm.Realm;

public class FeedActions {

    public static void loadWithKey(boolean reset, boolean hasMore, String key, boolean refresh, FeedLoadCallback callback) {
        // keepUploaded is always true on this path, so copyFrom's reload cleanup keeps items whose
        // image came from uploading.
        loadWithKeyFull(reset, hasMore, key, refresh, callback, true);
    }

    public static void loadOtherProfile(boolean reset, String userId, boolean refresh, FeedLoadCallback callback) {
        // The key is other_profile@userId, so getLoader picks the loader registered under
        // other_profile.
        loadWithKey(
            reset,
            false,
            FeedKeys.buildOtherProfileKey(userId),
            refresh,
            callback
        );
    }

    public static void loadLikedFeed(boolean reset, boolean refresh, FeedLoadCallback callback) {
        loadWithKey(reset, false, FeedKeys.getLikedKey(), refresh, callback);
    }

    public static void loadByKey(String key, boolean reset, boolean refresh, boolean keepUploaded, FeedLoadCallback callback) {
        loadWithKeyFull(reset, false, key, refresh, callback, keepUploaded);
    }


    public static void loadFeedNoTags(boolean reset, boolean hasMore, boolean keepUploaded, FeedLoadCallback callback) {
        // A null tag array yields the bare profile key.
        loadFeedWithTags(reset, hasMore, (String[]) null, keepUploaded, callback);
    }

    public static void loadFeedWithTags(boolean reset, boolean hasMore, String[] userTags, boolean keepUploaded, FeedLoadCallback callback) {
        // buildProfileKey sorts the tag array in place, so the caller's array is reordered, and
        // the same tags in any order give the same key.
        loadWithKey(reset, hasMore, FeedKeys.buildProfileKey(userTags), keepUploaded, callback);
    }

    public static void loadFavorite(boolean reset, String userId, boolean keepUploaded, FeedLoadCallback callback) {
        loadWithKey(reset, false, FeedKeys.buildFavoriteKey(userId), keepUploaded, callback);
    }

    public static void loadPublicFeed(boolean reset, boolean keepUploaded, FeedLoadCallback callback) {
        loadWithKey(reset, false, FeedKeys.getPublicKey(), keepUploaded, callback);
    }

    /**
     * Page lookup and loading both run inside the callback and use the realm that postWithRealm
     * supplies.
     */
    public static void loadWithKeyFull(final boolean reset, final boolean hasMore, final String key, final boolean refresh, final FeedLoadCallback callback, final boolean keepUploaded) {
        CacheRealmManager.postWithRealm(new RealmHandlerThread.RealmCallback() {
            @Override
            public void onRealmReady(Context context, Realm realm) {
                // The page is a detached copy, so changes made to it here are not written back to
                // Realm.
                final FeedRequestContext page = getPage(realm, key, reset, hasMore, keepUploaded);
                loadFeedPage(realm, page, refresh, callback);
            }
        });
    }

    public static void requestPage(final Realm realm, final FeedRequestContext page, final boolean refresh, final FeedLoadCallback callback) {
        final FeedLoader loader = page.getLoader();
        if (loader != null) {
            loader.load(page, realm, refresh, callback);
        }
    }

    public static void loadFeedPage(final Realm realm, final FeedRequestContext page, final boolean refresh, final FeedLoadCallback callback) {
        // A key whose prefix has no registered loader gives null, and the request ends without the
        // callback being called.
        final FeedLoader loader = page.getLoader();
        if (loader != null) {
            loader.load(page, realm, refresh, callback);
        }
    }

    public static void loadAlbum(final boolean reset, final String user, final int album, final String password, final boolean refresh, final FeedLoadCallback callback) {
        // For example, user u1 and album 7 give the key album@u1@7.
        final String key = FeedKeys.buildAlbumKey(user, album);
        CacheRealmManager.postWithRealm(new RealmHandlerThread.RealmCallback() {
            @Override
            public void onRealmReady(Context context, Realm realm) {
                final FeedRequestContext page = getPageDetailed(realm, key, reset, false, null, password, true);
                loadFeedPage(realm, page, refresh, callback);
            }
        });
    }

    public static FeedRequestContext getPage(Realm realm, String sourceId, boolean reset, boolean hasMore, boolean keepUploaded) {
        // getPage and getPageBasic both reach obtainPage with a null cursor and userId, so a reset
        // on these paths clears both fields.
        return getPageBasic(realm, sourceId, reset, hasMore, keepUploaded);
    }

    public static FeedRequestContext getPageBasic(Realm realm, String sourceId, boolean reset, boolean hasMore, boolean keepUploaded) {
        return obtainPage(realm, sourceId, reset, hasMore, null, null, keepUploaded);
    }

    public static FeedRequestContext getPageDetailed(Realm realm, String sourceId, boolean reset, boolean hasMore, String cursor, String userId, boolean keepUploaded) {
        return obtainPage(realm, sourceId, reset, hasMore, cursor, userId, keepUploaded);
    }

    /**
     * resetWith throws on a managed object, so reset is applied to the detached copy that
     * copyFromRealm returns. Without reset, needReload is cleared so a later copyFrom keeps the
     * existing items.
     */
    public static FeedRequestContext obtainPage(Realm realm, String sourceId, boolean reset, boolean hasMore, String cursor, String userId, boolean keepUploaded) {
        // findOrCreate may first write a new row and its tracker in its own transaction, and only
        // then is the copy taken.
        final FeedRequestContext context = realm.copyFromRealm(FeedRequestContext.findOrCreate(realm, sourceId));
        if (reset) {
            context.resetWith(hasMore, cursor, userId, keepUploaded);
        } else {
            context.setNeedReload(false);
        }
        return context;
    }
}
