/*
 * Shows a swipe-to-refresh, scroll-paged list of users for a presenter behind the UserListView
 * contract. onCreateView inflates and binds the views. showContent, which must run after that,
 * builds the adapter, footer and scroll listener and starts the first load. The swipe gesture and
 * the first load call loadUserList(true), while scrolling calls loadUserList(false). The presenter
 * then calls back into the view methods to replace or append rows and toggle the indicators.
 */
package com.by.butter.camera.user.list

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.by.butter.camera.user.list.UserListContract.UserListPresenter
import com.by.butter.camera.user.list.UserListContract.UserListView
import app.butter.fragment.BasePresenterFragment
import app.config.AppIntents
import app.scroll.LoadMoreListener
import app.util.startActivitySafely
import app.feed.decoration.DividerDecoration
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R
import com.by.butter.camera.entity.user.UserSchema
import com.by.butter.camera.widget.LoadingFooter
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class UserListFragment : BasePresenterFragment<UserListPresenter>(),UserListView {

    /**
     * Assigned by ButterKnife.bind in onCreateView; reading it earlier throws, as it is lateinit.
     */
    @BindView(R.id.liked_list_pull_refresh_list)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.sr_layout)
    lateinit var srLayout: SwipeRefreshLayout
    /**
     * Stays null until showContent runs, so presenter callbacks before then do nothing through the
     * safe calls.
     */
    private var adapter: UserListAdapter? = null
    private var loadingFooter: LoadingFooter? = null
    private var loadMoreListener: LoadMoreListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_user_list, container, false)!!
        ButterKnife.bind(this, view)
        return view
    }

    override fun showContent() {
        val inflater = LayoutInflater.from(context)
        // The throwaway FrameLayout lets inflate build layout params without attaching; the cast
        // requires the layout's root to be a LoadingFooter.
        loadingFooter = inflater.inflate(R.layout.loading_footer, FrameLayout(context), false) as LoadingFooter

        // context!! throws if the fragment is not attached when showContent runs.
        adapter = UserListAdapter(context!!) {
            onFollowClick = {
                if (it != null) {
                    presenter?.followUser(it)
                }
            }
            // Opens the clicked user's link
            onUserClick = { url ->
                if (isActivityAlive()) {
                    activity?.let {
                        it.startActivitySafely(AppIntents.uriIntent(Uri.parse(url)))
                    }
                }
            }
            setFooterView(loadingFooter)
        }
        srLayout.setOnRefreshListener {
            presenter?.loadUserList(true)
        }
        loadMoreListener = object : LoadMoreListener(context) {
            override fun onLoadMore() {
                presenter?.loadUserList(false)
            }
        }
        recyclerView.addOnScrollListener(loadMoreListener!!)
        recyclerView.addItemDecoration(DividerDecoration(context))
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.setAdapter(adapter)

        // Posting defers the first load to the view's message queue, after this setup has
        // returned.
        srLayout.post {
            presenter?.loadUserList(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun showEmptyView(show: Boolean) {
        // Paging is turned off while the empty view shows and back on when it hides.
        loadMoreListener?.setEnabled(!show)
    }

    /**
     * Drives the footer at the list's end, while showLoading drives the swipe spinner.
     */
    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            loadingFooter?.show()
        } else {
            loadingFooter?.hide()
        }
    }

    override fun showLoading(loading: Boolean) {
        srLayout.isRefreshing = loading
    }

    override fun clearUsers() {
        // Only the listener's loading state is reset here; the adapter's rows are left unchanged.
        loadMoreListener?.resetLoading()
    }

    override fun appendUsers(users: List<UserSchema>) {
        adapter?.addItems(users)
    }

    override fun showUsers(users: List<UserSchema>) {
        // setItems is used for a full list, whereas appendUsers adds pages through addItems.
        adapter?.setItems(users)
    }

    override fun showTitle(res: Int, followingCount: Int) {
        // res must be a format string taking one integer argument, filled here with
        // followingCount.
        activity?.title = getString(res, followingCount)
    }

    override fun getPageName(): String = "UserListFragment"
}
