/*
 * Presents one user's profile. It fetches the user into the local repository, binds the stored
 * Realm record to the view with a change listener, loads feed and private-feed state, and runs
 * follow and unfollow calls. start() sends the follow state, binds any stored user at once and
 * then calls refresh() for network data. stop() detaches the view and removes the listeners, so
 * later callbacks reach no view. A counter shared by loadUser, setPrivateFeedVisibility, loadFeed
 * and saveSelectedBackground tracks pending work. The view hears true on each increment and false
 * once the count falls back to zero.
 */
package com.by.butter.camera.user.detail

import com.by.butter.camera.R
import com.by.butter.camera.entity.user.User
import app.di.SettingsStore
import app.di.UserOperations
import app.di.UserRepository
import com.by.butter.camera.user.detail.ProfileContract.ProfilePresenter
import com.by.butter.camera.user.detail.ProfileContract.ProfileView
import app.data.feed.FeedLoadCallback
import app.data.feed.FeedRequestContext
import app.manager.PrivilegeRepository
import app.network.callback.ResponseCallback
import com.by.butter.camera.upload.DownloadManager2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.RealmChangeListener
import timber.log.Timber
import javax.inject.Inject

/**
 * 加載網路user
 */
class ProfilePresenterImpl(
        private val userId: String,
        private var view: ProfileView? = null
) : ProfilePresenter {

    /**
     * Must be injected before start() or any other call; otherwise the lateinit access throws.
     */
    @Inject
    lateinit var userRepo: UserRepository

    @Inject
    lateinit var preferenceRepo: SettingsStore


    /**
     * Managed record shown by the view; it is null until loadLocalUser finds it, and null again
     * after stop().
     */
    private var user: User? = null
    /**
     * True from the first increment until clearLoadingState; refresh() skips while it is set.
     */
    private var loading: Boolean = false
    private var loadingCount: Int = 0

    /**
     * Read from settings on every access, with true given as the default, so loadFeed uses the
     * value current at call time.
     */
    private val showPrivateImages: Boolean
        get() {
            val boolean = preferenceRepo.getSetting("show_private_image_in_profile_page", true)
            return boolean
        }

    /**
     * Resets the count to exactly zero, which also absorbs extra decrements that pushed it
     * negative.
     */
    private fun clearLoadingState() {
        loadingCount = 0
        loading = false
        val view = this.view
        view?.loadingStatusChanged(false)
    }

    /**
     * Example: two loads are pending (count 2); the first completion gives 1 and returns, and the
     * second gives 0 and clears. Called at 0, the count goes to -1 and is reset to 0.
     */
    override fun decreaseLoadingCount() {
        loadingCount--
        if (loadingCount > 0) {
            return
        }
        clearLoadingState()
    }

    private fun increaseLoadingCount() {
        loadingCount++
        loading = true
        val view = this.view
        view?.loadingStatusChanged(true)
    }

    /**
     * Requires a bound user, because the !! throws otherwise; its callers run only after user has
     * been set.
     */
    private fun update() {
        view?.showUserHeader(user!!)
        view?.showFollowStatus(isOtherUser, user!!.isFollowed())
    }

    /**
     * Shows a repository copy of the bound user only when that record is still valid; it does
     * nothing when no user is bound.
     */
    override fun reloadUser() {
        if (user != null) {
            if (user!!.isValid) {
                val result = userRepo.copyUser(this.user)
                if (result != null) {
                    view?.showFollowingUser(result)
                }
                return
            }
            return
        }
    }
    /**
     * Whether this profile is someone else's, not the signed-in account's own.
     */
    private val isOtherUser: Boolean
        get() = !userRepo.isCurrentUser(userId)

    override fun edit() {
        if (user != null) {
            if (!user!!.website.isNullOrEmpty()) {
                view?.jumpToSite(user!!.website!!)
                return
            }
            return
        }
    }

    /**
     * The count rises before subscribing, and doFinally lowers it on success, error or disposal.
     * Results arrive on the main thread, so user and the counter are only touched there.
     */
    override fun loadUser() {
        increaseLoadingCount()
        userRepo.fetchUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    decreaseLoadingCount()
                }
                .subscribe(object : ResponseCallback<User>() {
                    override fun onSuccess(result: User) {
                        // Saving first lets loadLocalUser read the fresh record; when a user is
                        // already bound, this callback does not update the view.
                        userRepo.saveUser(result)
                        // only bind the cached user when none was bound yet
                        if (user == null) {
                            loadLocalUser()
                        }
                    }

                    // The loading count is still lowered by doFinally on this path.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        Timber.d("occurs error while loading profile " + e.message)
                    }
                })
    }

    /**
     * An empty id shows the deactivated message without querying storage. When no stored record
     * exists, only a log is written, and the view waits until a later fetch calls this again.
     */
    private fun loadLocalUser() {
        if (userId.isEmpty()) {
            view?.showUserDeactivatedMessage()
            return
        }
        user = userRepo.getUser(userId)
        val it = user
        if (it != null) {
            Timber.d("managed user is NOT null")
            it.addChangeListener(object : RealmChangeListener<User> {
                override fun onChange(changed: User) {
                    // A record that is no longer valid is reported as a deactivated user instead
                    // of being rendered.
                    if (!changed.isValid) {
                        view?.showUserDeactivatedMessage()
                        return
                    }
                    Timber.d("user changed, name: " + changed.name)
                    changed.invalidate()
                    update()
                }
            })
            update()
        } else {
            Timber.d("managed user IS null")
        }
    }

    /**
     * A null path only shows a toast; otherwise the upload starts and one loading step is added.
     */
    override fun saveSelectedBackground(path: String?) {
        if (path == null) {
            view?.showToast(R.string.error_value_empty)
            return
        } else {
            DownloadManager2.uploadProfileBackground(path)
            increaseLoadingCount()
            return
        }
    }

    /**
     * The decrement happens only if a live view is attached when the callback fires. The view then
     * receives the success flag through showFollowingResult.
     */
    override fun setPrivateFeedVisibility(visible: Boolean) {
        increaseLoadingCount()
        userRepo.loadImages(visible, userId, object : FeedLoadCallback {
            override fun onLoaded(success: Boolean, context: FeedRequestContext?) { fun privateFeedStateChanged(bhow: Boolean, context: FeedRequestContext?) {
                // A local copy allows the smart cast to a non-null view inside the nested
                // function.
                val view = view
                if (view != null) {
                    if (view.isAlive()) {
                        decreaseLoadingCount()
                        this@ProfilePresenterImpl.view?.showFollowingResult(bhow)
                        return
                    }
                    return
                }
                return
            }
                privateFeedStateChanged(success, context)
            }
        })
        // This hint is shown right after the request is issued, without waiting for the callback.
        if (!visible) {
            view?.showFollowStateRestoreFailedHint()
            return
        }
    }

    /**
     * Like setPrivateFeedVisibility, it lowers the count only when a live view is attached. It
     * passes the success flag to showFeedLoaded.
     */
    override fun loadFeed(loadMore: Boolean) {
        increaseLoadingCount()
        userRepo.loadPrivateImages(loadMore, userId, showPrivateImages, object : FeedLoadCallback {
            override fun onLoaded(success: Boolean, context: FeedRequestContext?) { fun needHidePrivateFeeds(first: Boolean, context: FeedRequestContext?) {
                if (view != null) {
                    if (view!!.isAlive()) {
                        decreaseLoadingCount()
                        view?.showFeedLoaded(first)
                        return
                    }
                    return
                }
                return
            }
                needHidePrivateFeeds(success, context)
            }
        })
        // Shown right after the request; refresh() always passes true, so this branch is reached
        // only by other callers.
        if (!loadMore) {
            view?.showPrivateFeedStateRestoreFailedHint()
            return
        }
    }

    /**
     * Acts only on a bound, valid user; otherwise nothing happens.
     */
    override fun newDirectChat() {
        if (user != null) {
            if (user!!.isValid) {
                view?.jumpToUserDetail(user!!)
                return
            }
            return
        }
    }

    /**
     * Opens the background chooser for a bound, valid user and does nothing otherwise.
     */
    override fun showMessageIfUserNotExists() {
        if (user != null) {
            if (user!!.isValid) {
                view?.jumpToBackgroundChooser(user!!)
                return
            }
            return
        }
    }

    /**
     * Acts only on the signed-in account's own profile.
     */
    override fun followCheck() {
        if (!isOtherUser) {
            view?.showCancelFollowingUser()
            return
        }
    }

    /**
     * Someone else's profile gets the deactivated message; the own profile gets the follow tip.
     */
    override fun changeFollowStatus() {
        if (isOtherUser) {
            view?.showUserDeactivatedMessage()
            return
        } else {
            view?.showFollowTipIfNot()
        }
    }

    /**
     * The view is cleared first so pending callbacks find no view, and listeners are removed so
     * change events stop. Clearing user makes the next loadLocalUser bind afresh.
     */
    override fun stop() {
        view = null
        val realmObject = user
        if (realmObject != null) {
            realmObject.removeAllChangeListeners()
        }
        user = null
    }

    /**
     * The stored record is bound before refresh() so cached data shows before the network results.
     */
    override fun start() {
        Timber.d("presenter start")

        view?.followStateChanged(userId, isOtherUser)
        loadLocalUser()
        refresh()
    }

    /**
     * Only success is handled: the local flag and the view are updated to followed.
     */
    private fun follow(uid: String) {
        userRepo.updateFollow(uid, true, object : UserOperations.ActionCallback {
            override fun onSuccess() {
                userRepo.setFollowed(uid, true)
                view?.showFollowStatus(isOtherUser, true)
            }
        })
    }

    private fun unfollow(uid: String) {
        userRepo.updateFollow(uid, false, object : UserOperations.ActionCallback {
            override fun onSuccess() {
                userRepo.setFollowed(uid, false)
                view?.showFollowStatus(isOtherUser, false)
            }
        })
    }

    /**
     * Example: refresh starts three loads (count 3, loading true), so a second refresh returns at
     * once; after all three decrement, loading is false again.
     */
    override fun refresh() {
        // skipped while a load is still running
        if (loading) {
            return
        }
        // Privileges are cleared when the profile is the signed-in account's own.
        if (!isOtherUser) {
            PrivilegeRepository.clearPrivileges()
        }
        // All three loads always run with true, so neither immediate hint in
        // setPrivateFeedVisibility or loadFeed is shown from here.
        loadUser()
        setPrivateFeedVisibility(true)
        loadFeed(true)
    }

    /**
     * It follows only a bound, valid user that is not yet followed, and returns if the id is null.
     * An already followed user gets the private-feed hint instead.
     */
    override fun followUser() {
        if (user != null) {
            if (user!!.isValid) {
                if (!user!!.isFollowed()) {
                    follow(user!!.id ?: return)
                } else {
                    view?.showPrivateFeedHint()
                }
                return
            }
        }
    }

    /**
     * Unlike followUser, this uses the constructor id and needs no bound user.
     */
    override fun unfollowUser() {
        unfollow(userId)
    }
}
