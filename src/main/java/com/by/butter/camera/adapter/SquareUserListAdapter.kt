/*
 * Shows a list of users, each row with an avatar, hyperlink text, a follow button and a strip of
 * three pictures, all driven by a UserSchema. Taps on the row, text, avatar or a picture parse a
 * URI from the schema and start an ACTION_VIEW intent. The follow button sends a follow request
 * through UserApi on the io scheduler and immediately marks both the button and the cached schema
 * as followed. The constructor reads the screen width once, and bind uses it to size the picture
 * strip. Click listeners are set once per holder and read whichever schema was bound last.
 */
package com.by.butter.camera.adapter

import android.content.Context
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.BindViews
import butterknife.ButterKnife
import com.by.butter.camera.R
import com.by.butter.camera.entity.FollowingReq
import com.by.butter.camera.entity.HyperlinkImageContent
import com.by.butter.camera.entity.user.UserSchema
import com.by.butter.camera.util.Logger
import com.by.butter.camera.utils.IntentUtils
import com.by.butter.camera.util.display.ArgbColors
import com.by.butter.camera.widget.Avatar
import com.by.butter.camera.widget.HyperlinkTextView
import com.by.butter.camera.widget.squared.SquareDraweeView
import com.by.butter.camera.widget.styled.ButterFollowButton
import app.network.callback.CompletableCallback
import app.remote.api.UserApi
import app.util.startActivitySafely
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SquareUserListAdapter @JvmOverloads constructor(private val context: Context, configure: ((SquareUserListAdapter) -> Unit)? = null) : BaseRecyclerAdapter() {

    companion object {
        private const val TAG = "SquareUserListAdapter"
        private const val PICTURE_COUNT = 3
    }

    private val screenWidth: Int

    init {
        val displayMetrics = context.resources.displayMetrics
        screenWidth = displayMetrics.widthPixels
        // Runs last in init, so the callback already sees screenWidth set.
        configure?.invoke(this)
    }

    private fun computePictureSize(): Int {
        // Height of the picture strip: screen width plus two 2 dp gaps, divided by three with
        // integer division; with a 1080 px screen and 2 dp as 6 px, (1080 + 12) / 3 = 364.
        return (screenWidth + ArgbColors.dpToPx(context, 2f) * 2) / 3
    }

    private fun openUri(uriString: String?) {
        // Null or empty strings are skipped, so a tap with no URI does nothing.
        if (!uriString.isNullOrEmpty()) {
            val uri = Uri.parse(uriString)
            val intent = IntentUtils.getActionViewIntent(uri)
            context.startActivitySafely(intent, true)
        }
    }

    /**
     * The subscription is not kept, so the request continues even after the row is recycled;
     * success only logs, and errors go to the handling CompletableCallback provides.
     */
    private fun followUser(uid: String) {
        UserApi.INSTANCE.follow(FollowingReq(uid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FollowCallback(uid))
    }

    /**
     * Nested rather than inner, so it holds no reference to the adapter; only the uid is kept, for
     * the log line.
     */
    class FollowCallback(private val uid: String?) : CompletableCallback() {
        override fun onComplete() {
            Logger.log(TAG, "User with uid $uid followed successfully")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createSquareUserViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindSquareUserViewHolder(holder as SquareUserViewHolder, position)

    protected fun createSquareUserViewHolder(parent: ViewGroup, viewType: Int): SquareUserViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_square_user_list, parent, false)
        return SquareUserViewHolder(view)
    }

    protected fun bindSquareUserViewHolder(holder: SquareUserViewHolder, position: Int) {
        // Null items skip binding entirely, leaving the recycled holder unchanged.
        val schema = getItem(position) as UserSchema?
        schema?.let {
            holder.bind(schema)
        }

    }

    inner class SquareUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.iv_item_square_user_portrait) lateinit var avatar: Avatar
        @BindView(R.id.item_user_square_content) lateinit var textContent: HyperlinkTextView
        @BindView(R.id.btn_item_square_user_follow) lateinit var followButton: ButterFollowButton
        @BindView(R.id.ll_pics) lateinit var pictureLayout: LinearLayout
        /**
         * Order of these three views matches the artworks index used in loadPictures.
         */
        @BindViews(R.id.iv_item_square_user_pic0, R.id.iv_item_square_user_pic1, R.id.iv_item_square_user_pic2) lateinit var imageViews: Array<SquareDraweeView>
        /**
         * Last bound schema; the listeners set in init read it at tap time, so after recycling
         * they act on the row's current data.
         */
        private var schema: UserSchema? = null

        init {
            ButterKnife.bind(this, itemView)
            textContent.setOnClickListener {
                schema?.uri?.let { openUri(it) }
            }
            itemView.setOnClickListener {
                schema?.uri?.let { openUri(it) }
            }
            avatar.setOnClickListener {
                schema?.avatar?.uri?.let { openUri(it) }
            }
            followButton.setOnClickListener {
                // Acts only when the schema has a follow context id. The button and the cached
                // schema are updated at once, without waiting for the request, so rebinding the
                // same schema keeps the button non-followable.
                schema?.followButton?.context?.id?.let {
                    followUser(it)
                    followButton.followable = false
                    schema?.followButton?.context?.followed = true
                }
            }
        }

        fun bind(schema: UserSchema) {
            this.schema = schema
            schema.avatar?.let {
                avatar.setImage(it.imageUrl)
            }

            if (schema.content != null) {
                textContent.setText(schema.content)
            }

            val artworks = schema.artworks
            // The strip shows only with exactly three artworks; any other count hides it. This
            // keeps loadPictures' indexing into imageList within bounds for the three views.
            if (artworks != null && artworks.size == PICTURE_COUNT) {
                pictureLayout.visibility = View.VISIBLE
                val layoutParam = pictureLayout.layoutParams as LinearLayout.LayoutParams
                layoutParam.height = computePictureSize()
                pictureLayout.layoutParams = layoutParam
                loadPictures(artworks)
            } else {
                pictureLayout.visibility = View.GONE
            }

            val followed = schema.followButton?.context?.followed
            // Followable only when followed is explicitly false; a missing button or context gives
            // null, which counts as already followed.
            followButton.followable = followed == false
        }

        private fun loadPictures(imageList: List<HyperlinkImageContent>) {
            for (i in imageViews.indices) {
                val image = imageViews[i]
                val imageContent = imageList[i]
                image.setImageURI(imageContent.imageUrl)
                // Each listener captures this image's own content, and rebinding replaces it.
                image.setOnClickListener { openUri(imageContent.uri) }
            }
        }
    }
}
