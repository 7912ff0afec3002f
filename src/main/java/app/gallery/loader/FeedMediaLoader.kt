/*
 * Pages through the user's own artworks from the remote API, filtered by type, and keeps every
 * page it has fetched in one list. keyword is the page cursor: null asks for the first page, and
 * after each success it is set to the response's next cursor. The source becomes enabled only once
 * no further page exists.
 */
package app.gallery.loader

import android.content.Context
import android.net.Uri
import app.remote.api.UserApi
import app.data.paging.PagedResponse
import com.by.butter.camera.entity.FeedTypeFilter
import com.by.butter.camera.entity.feed.Feed
import com.by.butter.camera.entity.feed.FeedImage
import com.by.butter.camera.gallery.media.MediaWrapper
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class FeedMediaLoader(
        context: Context,
        private val filters: Array<String>? = null
) : MediaLoader(context) {

    private val mapper = FeedMedia()

    /**
     * Accumulates pages across loads and is cleared when a first-page response arrives.
     */
    private var items: MutableList<MediaWrapper> = arrayListOf()

    var keyword: String? = null
    var requestKeyword: String? = null

    var needsReload = true

    private var enabled = false

    override fun isEnabled(): Boolean = enabled

    override fun setEnabled(enable: Boolean) {
        enabled = enable
    }

    private var disposable: Disposable? = null
    override fun cancel() {
        disposable?.dispose()
    }

    override fun load(callback: Callback) {
        // With reloading off and items cached, the cached list is returned and no request is made.
        if (!needsReload && items.size > 0) {
            callback.onLoaded(items)
            return
        }
        cancel()
        // Records the cursor this request is sent with.
        requestKeyword = keyword
        val filterText = Uri.encode(FeedTypeFilter(filters).toString())
        // Runs on the io scheduler and delivers on the main thread; doOnDispose and doFinally
        // clear disposable, so cancel after completion does nothing.
        UserApi.INSTANCE.getMyArtworks(filterText, keyword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { disposable = null; Timber.d("on dispose") }
            .doFinally { disposable = null }
            .subscribe(object : SingleObserver<PagedResponse<Feed>> {

                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    callback.onError()
                }

                override fun onSuccess(pageable: PagedResponse<Feed>) {
                    // Entries that are not FeedImage, or that the mapper turns into null, are
                    // dropped; a null data list skips the callback entirely.
                    pageable.data?.mapNotNull { it as? FeedImage }
                        ?.mapNotNull { mapper.createMedia(it) }
                        ?.let {
                            if (keyword == null) {
                                items.clear()
                            }
                            items.addAll(it)
                            keyword = pageable.context?.next
                            setEnabled(keyword == null)
                            callback.onLoaded(items)
                        }
                }
            })
    }

}
