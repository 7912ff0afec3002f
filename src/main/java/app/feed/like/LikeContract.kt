package app.feed.like

import app.camera.Lifecycle
import app.data.feed.FeedRequestContext

/**
 * Contract of a list of liked images: the loader pages the feed of one source, the view shows it.
 */
interface LikeContract {
    interface LikeLoader : Lifecycle {
        /**
         * Loads the first page again when [refresh] is true, the next page otherwise.
         */
        fun loadLikes(refresh: Boolean)
    }

    interface LikeView {
        fun showLikeCount(src: String, count: Int)

        /**
         * True once the last page has been loaded.
         */
        fun setLiked(liked: Boolean)

        /**
         * The loading footer of a next page.
         */
        fun setLoading(active: Boolean)

        /**
         * The refresh spinner of a first page.
         */
        fun setEnabled(active: Boolean)

        fun isAttached(): Boolean

        fun bindContext(context: FeedRequestContext)
    }
}
