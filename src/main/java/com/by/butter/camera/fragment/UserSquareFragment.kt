/*
 * Shows a paged list of users in a RecyclerView with pull-to-refresh and endless scrolling, while
 * subclasses supply the request in fetchUsers. The cursor drives paging: when it is null the next
 * load replaces the list, otherwise the load appends to it, and each success stores the next
 * cursor. The ready and refreshPending flags keep a refresh requested before onActivityCreated so
 * that it runs once the views exist. The loaded and error callbacks let callers see each page's
 * size and any failure.
 */
package com.by.butter.camera.fragment

import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R
import com.by.butter.camera.adapter.SquareUserListAdapter
import com.by.butter.camera.api.RequestCallback2
import com.by.butter.camera.api.response.ApiResult
import com.by.butter.camera.entity.user.UserSchema
import com.by.butter.camera.util.scroll.EndlessScrollListener
import com.by.butter.camera.widget.LoadingFooter
import com.by.butter.camera.widget.decoration.ListSpacingDecoration
import io.reactivex.ak
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

/**
 * [UserSquareFragment] 是用户广场
 */
abstract class UserSquareFragment : BaseFragment() {


    @BindView(R.id.square_picture_list)
    lateinit var list: RecyclerView

    @BindView(R.id.sr_layout)
    lateinit var srLayout: SwipeRefreshLayout

    private var adapter: SquareUserListAdapter? = null

    private var footer: LoadingFooter? = null

    /**
     * Becomes true only in onActivityCreated, after the adapter and listeners are set up.
     * refresh() checks it.
     */
    private var ready = false

    /**
     * Set when refresh() is called too early, so that onActivityCreated loads even when auto
     * refresh is off.
     */
    private var refreshPending = false

    /**
     * Paging position: null means the next load starts from the first page.
     */
    protected var cursor: String? = null

    private var autoRefresh = true

    private var loadMoreListener: EndlessScrollListener? = null

    protected open fun setAutoRefresh(autoRefresh: Boolean) {
        this.autoRefresh = autoRefresh
    }

    protected open fun isAutoRefresh(): Boolean = autoRefresh

    open fun getHeaderView(): View? = null

    fun setLoadedCallback(loadedCallback: ((Int) -> Unit)?) {
        this.loadedCallback = loadedCallback
    }

    fun getLoadedCallback(): ((Int) -> Unit)? {
        return loadedCallback
    }

    fun getErrorCallback(): ((Throwable) -> Unit)? {
        return errorCallback
    }

    fun setErrorCallback(errorCallback: ((Throwable) -> Unit)?) {
        this.errorCallback = errorCallback
    }

    private var loadedCallback: ((Int) -> Unit)? = null
    private var errorCallback: ((Throwable) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_find_friends_list, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        ready = true

        // The adapter's setup block adds the header before the footer. getHeaderView is called
        // twice, so it should return the same view each time.
        adapter = SquareUserListAdapter(context) {
            if (getHeaderView() != null) {
                addHeader(getHeaderView())
            }
            footer = LayoutInflater.from(activity).inflate(R.layout.loading_footer, null, false) as LoadingFooter
            addFooter(footer)
        }

        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        list.adapter = adapter
        loadMoreListener = object : EndlessScrollListener(context) {
            override fun onLoadMore() {
                load()
            }
        }
        list.addOnScrollListener(loadMoreListener)

        list.addItemDecoration(ListSpacingDecoration(context))

        srLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refreshFromStart()
            }
        })
        // The load is posted to srLayout, which defers it until the view's message queue runs it.
        if (isAutoRefresh() || refreshPending) {
            srLayout.post(object: Runnable {
                override fun run() {
                    load()
                }
            })

        }

    }

    fun refresh() {
        if (ready) {
            refreshFromStart()
        } else {
            refreshPending = true
        }
    }

    /**
     * Clearing the cursor makes onSuccess replace the list instead of appending to it.
     */
    protected fun refreshFromStart() {
        cursor = null
        load()
    }

    private fun load() {
        fetchUsers()
            .b(Schedulers.b())
            .a(AndroidSchedulers.mainThread())
            .b(object : Action {
                // Clears every loading indicator, because the code below starts either the spinner
                // or the footer, depending on the cursor.
                override fun run() {
                    srLayout.isRefreshing = false
                    loadMoreListener?.finishLoading()
                    footer?.stopLoading()
                }
            })
            .a(object : RequestCallback2<ApiResult<UserSchema>>() {
                override fun onSuccess(result: ApiResult<UserSchema>) {
                    // The items must be present, or the !! operator throws a NullPointerException.
                    val list = result.getItems()!!
                    // The cursor still holds the value used for this request, because it is
                    // updated only below. For example, after refreshFromStart it is null, so
                    // setUsers replaces the list.
                    if (cursor == null) {
                        adapter?.setUsers(list)
                    } else {
                        adapter?.appendUsers(list)
                    }
                    loadedCallback?.invoke(list.size)
                    // A null next cursor marks the last page, which tells the scroll listener to
                    // stop requesting more.
                    cursor = result.getPaging()?.getNextCursor()
                    loadMoreListener?.setNoMoreData(cursor == null)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    errorCallback?.invoke(e)
                }

            })

        // A non-null cursor means a later page is being appended, so the footer spins. A null
        // cursor means a load from the start, so the pull-to-refresh spinner shows.
        if (cursor != null) {
            footer?.startLoading()
        } else {
            srLayout.isRefreshing = true
        }
    }

    /**
     * load calls this for every page, both from the start and when appending.
     */
    abstract fun fetchUsers(): ak<ApiResult<UserSchema>>

    protected override fun getLogTag(): String = "UserSquareFragment"

}
