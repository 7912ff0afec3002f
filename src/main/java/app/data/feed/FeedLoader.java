/*
 * Strategy that loads a feed page using a Realm and reports through FeedLoadCallback.
 */
package app.data.feed;

import io.realm.Realm;

public interface FeedLoader {
    void load(FeedRequestContext page, Realm realm, boolean refresh, FeedLoadCallback callback);
}
