/*
 * Shows the liked images as a three-column grid and is the LikeView that a LikePresenter drives.
 * bindContext needs the views bound in onCreateView, because it uses list and srLayout. It builds
 * the adapter, grid layout, spacing and load-more listener, then links the feed data. After that,
 * pull-to-refresh and scrolling to the end ask the presenter to load. The view callbacks toggle
 * the refresh spinner, the loading footer, load-more and the activity title.
 */
package com.by.butter.camera.image.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.activity.BaseActivity
import app.feed.adapter.FeedAdapter
import app.feed.adapter.FeedSpanSizeLookup
import app.data.feed.FeedRequestContext
import app.feed.like.LikeContract
import app.butter.fragment.BasePresenterFragment
import app.scroll.LoadMoreListener
import app.feed.decoration.GridSpacingDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R

class ImagesListFragment : BasePresenterFragment<LikeContract.LikeLoader>(), LikeContract.LikeView {

    @BindView(R.id.images_list)
    lateinit var list: RecyclerView
    @BindView(R.id.sr_layout)
    lateinit var srLayout: SwipeRefreshLayout

    private var adapter: FeedAdapter? = null
    private var scrollListener: LoadMoreListener? = null

    override fun getPageName(): String {
        return ImagesListFragment.tag
    }

    override fun showLikeCount(src: String, count: Int) {
        // Only "likes" is a key in sourceTitles, so any other src makes the !! throw.
        val resource = sourceTitles[src]!!
        (activity as? BaseActivity)?.title = getString(resource, count)
    }

    override fun setLiked(liked: Boolean) {
        // While liked is true, scrolling no longer asks for more pages.
        scrollListener?.setEnabled(!liked)
    }

    override fun setLoading(active: Boolean) {
        if (active) {
            // Show loading indicator
            adapter?.showLoadingFooter()
        } else {
            // Hide loading indicator
            scrollListener?.resetLoading()
            adapter?.hideLoadingFooter()
        }
    }

    override fun setEnabled(active: Boolean) {
        srLayout.isRefreshing = active
    }

    override fun isAttached(): Boolean {
        return isActivityAlive
    }

    override fun bindContext(context: FeedRequestContext) {
        adapter = FeedAdapter(getContext()).apply {
            setSpanType(FeedAdapter.SpanType.TRIPLE)
        }
        FeedSpanSizeLookup().apply {
            // The adapter was assigned just above, so this !! cannot fail; the lookup uses it to
            // size items across the three spans.
            this.adapter = this@ImagesListFragment.adapter!!
        }.let {
            GridLayoutManager(getContext(), FeedAdapter.SpanType.TRIPLE.spanCount).apply {
                spanSizeLookup = it
            }
        }.let {
            // Hook on RecyclerView
            list.addOnScrollListener(ImagesListLoadMoreListener(list, list.context, this, adapter!!, it).apply {
                // Kept so that setLiked and setLoading can reach the listener later.
                scrollListener = this
            })
            list.addItemDecoration(GridSpacingDecoration(list.context))
            list.adapter = adapter
            list.layoutManager = it
        }
        // The feed data is linked only after the adapter has been set on the list.
        adapter!!.bindFeedList(context)

        srLayout.setOnRefreshListener {
            // Pull-to-refresh passes true, while onLoadMore below passes false.
            presenter?.loadLikes(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_images_list, container, false).apply {
            ButterKnife.bind(this@ImagesListFragment, this!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 加载更多监听
     */
    class ImagesListLoadMoreListener(private val recyclerView: RecyclerView,
                                     context: Context,
                                     private val fragment: ImagesListFragment,
                                     private val adapter: FeedAdapter,
                                     private val manager: GridLayoutManager)
        : LoadMoreListener(context) {

        override fun onLoadMore() {
            // If presenter is null, reaching the end of the list does nothing.
            fragment.presenter?.loadLikes(false)
        }
    }

    companion object {
        const val tag = "ImagesListFragment"
        /**
         * The keys here must match the sources that ImagesListActivity accepts.
         */
        val sourceTitles = mapOf("likes" to R.string.liked_pics_title)
    }
}
