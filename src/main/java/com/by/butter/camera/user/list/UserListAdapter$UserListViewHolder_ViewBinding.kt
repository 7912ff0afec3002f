/*
 * Binds the three views of a user list row to the view holder's lateinit fields by looking up each
 * id in the row's root view. Each lookup fails at construction if its view is missing or has the
 * wrong type, and the quoted field name identifies which one.
 */
package com.by.butter.camera.user.list

import android.view.View
import androidx.annotation.UiThread
import butterknife.Unbinder
import com.by.butter.camera.R
import com.by.butter.camera.widget.HyperlinkTextView
import com.by.butter.camera.widget.styled.ButterDraweeView
import com.by.butter.camera.widget.styled.ButterFollowButton
import butterknife.internal.Utils

class `UserListAdapter$UserListViewHolder_ViewBinding` @UiThread constructor(
        target: UserListAdapter.UserListViewHolder,
        source: View
) : Unbinder {
    var target: UserListAdapter.UserListViewHolder? = target

    init {

        target.avatar = Utils.findRequiredViewAsType(
                source, R.id.item_portrait,
                "field 'avatar'",
                ButterDraweeView::class.java
        )

        target.nameTextView = Utils.findRequiredViewAsType(
                source, R.id.item_content,
                "field 'nameTextView'",
                HyperlinkTextView::class.java
        )

        target.followButton = Utils.findRequiredViewAsType(
                source, R.id.item_follow_btn,
                "field 'followButton'",
                ButterFollowButton::class.java
        )

    }

    override fun unbind() {
        // A second call throws, because the first call has already cleared the reference.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

    }
}
