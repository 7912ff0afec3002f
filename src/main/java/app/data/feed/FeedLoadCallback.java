/*
 * Reports whether a feed page load succeeded, with the page, which may be null.
 */
package app.data.feed;

import androidx.annotation.Nullable;

public interface FeedLoadCallback {
    void onLoaded(boolean success, @Nullable FeedRequestContext page);
}
