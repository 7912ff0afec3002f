/*
 * Renders UserSchema items in a RecyclerView on top of HeaderFooterAdapter, which calls the item
 * creation and binding hooks and supplies getItemAt. Each view holder binds its views through
 * ButterKnife and remembers the last schema it showed. Its click listeners read that schema and
 * forward to callback properties that the owner sets, for example in the initializer lambda.
 * Binding loads the avatar through Fresco at avatarSize, fills the name text and sets the follow
 * button state.
 */
package com.by.butter.camera.user.list

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R
import app.feed.adapter.HeaderFooterAdapter
import app.account.AccountManager
import com.by.butter.camera.entity.user.UserSchema
import app.util.getDimensionPixelSize
import com.by.butter.camera.widget.HyperlinkTextView
import com.by.butter.camera.widget.styled.ButterDraweeView
import com.by.butter.camera.widget.styled.ButterFollowButton
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation

class UserListAdapter(
        private val context: Context,
        initializer: (UserListAdapter.() -> Unit)? = null
) : HeaderFooterAdapter<UserSchema, UserListAdapter.UserListViewHolder>() {

    /**
     * Lazy, so the dimension is read on the first bind rather than during construction.
     */
    private val avatarSize by lazy {
        context.getDimensionPixelSize(R.dimen.avatar_size_medium)
    }

    /**
     * Callbacks are read when a click happens, so assigning them later still affects holders that
     * already exist.
     */
    var onUserClick: ((uri: String) -> Unit)? = null
    var onFollowClick: ((followContextId: String?) -> Unit)? = null

    init {
        // This runs after the property initializers above, so callbacks set here are not reset to
        // null; moving this block above them would lose them.
        initializer?.invoke(this)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): UserListViewHolder {
        return UserListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_list, parent, false))
    }

    override fun onBindItem(holder: UserListViewHolder, position: Int) = holder.bind(getItemAt(position))

    inner class UserListViewHolder(root: View) : RecyclerView.ViewHolder(root) {

        @BindView(R.id.item_portrait)
        lateinit var avatar: ButterDraweeView

        @BindView(R.id.item_content)
        lateinit var nameTextView: HyperlinkTextView

        @BindView(R.id.item_follow_btn)
        lateinit var followButton: ButterFollowButton

        // Stays null until the first bind, so earlier row or avatar clicks do nothing.
        private var schema: UserSchema? = null

        init {
            ButterKnife.bind(this, root)
            root.setOnClickListener { view ->
                NBSActionInstrumentation.onClickEventEnter(view, this)
                schema?.uri?.let {
                    onUserClick?.invoke(it)
                }
                NBSActionInstrumentation.onClickEventExit()
            }
            avatar.setOnClickListener { view ->
                NBSActionInstrumentation.onClickEventEnter(view, this)
                // The avatar opens its own uri, which can differ from the row's uri used above.
                schema?.avatar?.uri?.let {
                    onUserClick?.invoke(it)
                }
                NBSActionInstrumentation.onClickEventExit()
            }
            followButton.setOnClickListener { view ->
                NBSActionInstrumentation.onClickEventEnter(view, this)
                // The id may be null if nothing is bound or the schema has no follow context; the
                // button is disabled right away without waiting for any result.
                onFollowClick?.invoke(schema?.followButton?.context?.id)
                followButton.followable = false
                NBSActionInstrumentation.onClickEventExit()
            }
        }

        fun bind(data: UserSchema?) {
            // A null item leaves both the schema and the views showing whatever was bound before.
            if (data == null) return
            schema = data
            // This is `let`, not `?.let`, so a null url still clears the previous controller.
            data.avatar?.imageUrl.let { url ->
                if (url == null) {
                    avatar.controller = null
                    return@let
                }
                // Decoding at avatarSize in both dimensions keeps the bitmap at display size
                // instead of the source size.
                val req = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                        .setResizeOptions(ResizeOptions(avatarSize, avatarSize))
                        .build()
                // Passing the old controller lets Fresco reuse it when a recycled holder is
                // rebound.
                val ctrl = Fresco.newDraweeControllerBuilder()
                        .setOldController(avatar.controller)
                        .setImageRequest(req)
                        .build() as PipelineDraweeController
                avatar.controller = ctrl
            }
            nameTextView.applySpannedText(data.content)
            // This is reset on every bind because a recycled holder may have been hidden for the
            // current user's entry.
            followButton.visibility = View.VISIBLE
            // Followable only when followed is exactly false; a missing context or a null followed
            // leaves it not followable.
            followButton.followable = data.followButton?.context?.followed == false
            // Hide the follow button on the current user's own entry
            if (AccountManager.uid == data.followButton?.context?.id) {
                // INVISIBLE rather than GONE, so the row layout keeps the button's space.
                followButton.visibility = View.INVISIBLE
            }
        }
    }
}
