/*
 * Defines the contract between a profile screen's presenter and its view. The presenter follows
 * start/stop through Lifecycle and takes user actions: follow changes, feed loads, background
 * saves and navigation requests. The view gets callbacks to render the user header, follow state,
 * feed results, loading state, hints and jumps to other screens. The presenter keeps a loading
 * counter, and the view sees that counter only through loadingStatusChanged.
 */
package com.by.butter.camera.user.detail

import app.camera.Lifecycle
import app.camera.ValueCallback
import com.by.butter.camera.entity.user.User

interface ProfileContract {

    interface ProfilePresenter : Lifecycle {
        fun edit()
        fun loadUser()
        fun saveSelectedBackground(path: String?)
        fun loadFeed(loadMore: Boolean)
        fun setPrivateFeedVisibility(visible: Boolean)
        fun reloadUser()
        fun showMessageIfUserNotExists()
        fun followCheck()
        fun changeFollowStatus()
        fun refresh()
        fun newDirectChat()
        fun followUser()
        fun unfollowUser()
        /**
         * Ends one pending loading step; ProfilePresenterImpl clears the loading state once its
         * counter drops to zero or below.
         */
        fun decreaseLoadingCount()
    }

    interface ProfileView : ValueCallback<ProfilePresenter> {
        /**
         * ProfilePresenterImpl checks this before handling feed results, so a view that is
         * attached but not alive gets no result and no decrement.
         */
        fun isAlive(): Boolean
        fun showToast(resId: Int)
        fun showUserHeader(user: User)
        fun showFollowStatus(isFollower: Boolean, isFollowed: Boolean)
        fun showFollowingUser(user: User)
        fun showFollowingResult(followed: Boolean)
        fun jumpToBackgroundChooser(user: User)
        fun showMessageHint(it: String)
        fun jumpToUserDetail(user: User)
        fun jumpToSite(it: String)
        fun showFollowTipIfNot()
        fun showUserDeactivatedMessage()
        fun showCancelFollowingUser()
        /**
         * ProfilePresenterImpl sends true on every new loading step and false only when all
         * pending steps have finished.
         */
        fun loadingStatusChanged(loading: Boolean)
        /**
         * Receives the profile's user id and whether the profile is someone else's.
         */
        fun followStateChanged(me: String, currentUserIsFollower: Boolean)
        fun hidePrivateFeeds()
        fun showPrivateFeedStateRestoreFailedHint()
        fun showPrivateFeedHint()
        fun showFollowStateRestoreFailedHint()
        fun showFeedLoaded(first: Boolean)
    }
}
