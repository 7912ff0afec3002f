/*
 * Declares the user-list presenter and view contract, plus integer source codes that pick which
 * list loads. The presenter pages through results, and the view shows, appends or clears users and
 * toggles loading, refreshing and empty states.
 */
package com.by.butter.camera.user.list

import app.camera.Lifecycle
import app.camera.ValueCallback
import com.by.butter.camera.entity.user.UserSchema

interface UserListContract {
    interface UserListPresenter : Lifecycle {
        fun loadUserList(refresh: Boolean)
        fun followUser(uid: String)
    }

    interface UserListView : ValueCallback<UserListPresenter> {
        fun showUsers(users: List<UserSchema>)
        fun showTitle(id: Int, size: Int)
        fun showContent()
        fun clearUsers()
        fun setRefreshing(refreshing: Boolean)
        fun appendUsers(data: List<UserSchema>)
        fun showLoading(display: Boolean)
        fun showEmptyView(show: Boolean)
    }

    /**
     * UserListPresenterImpl maps these to likes, favorites, following and followers; any other
     * value makes it throw.
     */
    companion object {
        const val SOURCE_LIKE = 0
        const val SOURCE_STAR = 1
        const val SOURCE_LOVED = 2
        const val SOURCE_FANS = 3
    }

}
