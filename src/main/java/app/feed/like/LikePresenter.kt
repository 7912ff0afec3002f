package app.feed.like

import app.data.feed.FeedActions
import app.data.feed.FeedKeys
import app.data.feed.FeedLoadCallback
import app.data.feed.FeedRequestContext

/**
 * Pages the feed of the user's liked images ([FeedKeys.LIKED]) into [view]; [src] names the list
 * for the view's title.
 */
class LikePresenter(private val view: LikeContract.LikeView, private val src: String) : LikeContract.LikeLoader {

    /**
     * Set while a page is requested, so scrolling does not start a second request.
     */
    private var loading = false

    override fun start() {
        view.bindContext(FeedRequestContext.getOrCreateDefault(FeedKeys.getLikedKey()))
        loadLikes(true)
    }

    override fun stop() {
    }

    override fun loadLikes(refresh: Boolean) {
        if (loading) {
            return
        }
        loading = true
        if (refresh) {
            view.setEnabled(true)
        } else {
            view.setLoading(true)
        }
        FeedActions.loadLikedFeed(refresh, refresh, object : FeedLoadCallback {
            override fun onLoaded(success: Boolean, page: FeedRequestContext?) {
                loading = false
                // A page that arrives after the view is gone is dropped.
                if (!view.isAttached()) {
                    return
                }
                view.setEnabled(false)
                view.setLoading(false)
                // The loader reports true while more pages follow; liked marks the end of the list.
                view.setLiked(!success)
                page?.let { view.showLikeCount(src, it.imageCount) }
            }
        })
    }
}
