package app.data.feed;

import app.feed.realm.a0;

/**
 * FeedKeys.getLoader picks the loader by key prefix, so one instance serves every key with that
 * prefix.
 */
public interface FeedLoader {
    void load(FeedRequestContext page, a0 realm, boolean refresh, FeedLoadCallback callback);
}
