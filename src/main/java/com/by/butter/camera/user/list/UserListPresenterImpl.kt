/*
 * Loads one paged list of users from the image or user API selected by sourceType and hands each
 * page to the view. nextPageId is the cursor: loadUserList(true) clears it and fetches the first
 * page, and later calls continue from the cursor saved by the previous response. start() sets the
 * title and shows content, and stop() disposes the latest request.
 */
package com.by.butter.camera.user.list

import com.by.butter.camera.R
import com.by.butter.camera.entity.user.UserSchema
import app.di.UserOperations
import app.di.UserRepository
import app.network.callback.ResponseCallback
import app.remote.api.ImageApi
import app.remote.api.UserApi
import app.data.paging.PagedResponse
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

/**
 * filter and userId reach only the like and favorite requests, query only the following and
 * follower requests, and pageSize only the title.
 */
class UserListPresenterImpl(private val view: UserListContract.UserListView, private val userId: String?, private val filter: String?, private val query: String?, private val pageSize: Int, private val sourceType: Int) : UserListContract.UserListPresenter {

    /**
     * Must be injected before followUser is called.
     */
    @Inject
    lateinit var userRepo: UserRepository


    /**
     * Null means the first page; it is replaced by context.next from each successful response.
     */
    private var nextPageId: String? = null
    /**
     * Holds only the latest subscription, since each load overwrites it, so stop() disposes only
     * that one.
     */
    var disposable: Disposable? = null

    /**
     * Reads the current cursor. An unknown source throws here, before any subscription, so
     * loadUserList throws to its caller.
     */
    private fun buildObservable(): Single<PagedResponse<UserSchema>> {
        val source: Single<PagedResponse<UserSchema>>
        if (sourceType == UserListContract.SOURCE_LIKE) {
            source = ImageApi.INSTANCE.getLikes(userId, nextPageId, filter)
        } else if (sourceType == UserListContract.SOURCE_STAR) {
            source = ImageApi.INSTANCE.getFavorites(userId, nextPageId, filter)
        } else if (sourceType == UserListContract.SOURCE_LOVED) {
            source = UserApi.INSTANCE.getUserFollowing(query, nextPageId)
        } else if (sourceType == UserListContract.SOURCE_FANS) {
            source = UserApi.INSTANCE.getUserFollowers(query, nextPageId)
        } else {
            Timber.d("Unknown source:$sourceType")
            throw IllegalArgumentException("Unknown source $sourceType")
        }
        return source
    }

    override fun start() {
        // All four source codes have titles, so only an unknown code skips the title, while
        // content is still shown.
        if (titleResIdsBySource.containsKey(sourceType)) {
            val id = titleResIdsBySource[sourceType]
            view.showTitle(id!!, pageSize)
        }

        view.showContent()
    }

    override fun stop() {
        disposable?.dispose()
    }

    private fun showUsers(reset: Boolean, data: List<UserSchema>) {
        if (reset)
            view.showUsers(data)
        else
            view.appendUsers(data)
    }

    /**
     * Only the local follow flag changes on success; the view is not told.
     */
    override fun followUser(uid: String) {
        userRepo.updateFollow(uid, true, object : UserOperations.ActionCallback {
            override fun onSuccess() {
                userRepo.setFollowed(uid, true)
            }
        })
    }

    /**
     * Example: context.next "p2" makes the next call fetch after "p2". A null next, or a null
     * context, sets the cursor to null and shows the empty view even when this page had data.
     */
    private fun handleResultInstance(reset: Boolean, result: PagedResponse<UserSchema>) {
        nextPageId = result.context?.next

        view.showEmptyView(nextPageId == null)

        val data = result.data
        // Null data leaves the view's list untouched.
        if (data != null) {
            showUsers(reset, data)
        }
    }

    /**
     * 組合成observable從服務器提取數據
     */
    override fun loadUserList(reset: Boolean) {
        if (reset) {
            nextPageId = null
            view.showLoading(true)
        }
        // doOnTerminate runs just before the result or error reaches the subscriber, so clearUsers
        // runs before showUsers or appendUsers for the same page.
        disposable = buildObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate {
                    view.clearUsers()
                    view.setRefreshing(false)
                    view.showLoading(false)
                }
                .subscribeWith(object : ResponseCallback<PagedResponse<UserSchema>>() {
                    override fun onSuccess(result: PagedResponse<UserSchema>) {
                        handleResultInstance(reset, result)
                    }
                })
        // Set after subscribing; the terminate hook turns it off again.
        if (!reset) {
            view.setRefreshing(true)
        }
    }

    companion object {
        /**
         * Source code to title string resource; start() looks codes up here.
         */
        val titleResIdsBySource: Map<Int, Int>
        
        init {
            val by = mutableMapOf<Int, Int>()
            
            by[UserListContract.SOURCE_LIKE] = R.string.liked_list_title_like_img
            by[UserListContract.SOURCE_STAR] = R.string.liked_list_title_star_img
            by[UserListContract.SOURCE_FANS] = R.string.liked_list_title_fans
            by[UserListContract.SOURCE_LOVED] = R.string.liked_list_title_loved
            titleResIdsBySource = by
        }
    }
}
