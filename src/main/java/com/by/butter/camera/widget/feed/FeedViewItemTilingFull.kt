/*
 * A feed list item that shows one FeedImage at full screen width: an optional header with its
 * time, the author row, a poster sized to the image's aspect ratio, like and favorite state,
 * interaction counts, a promotion block and, for videos or live photos, an inline player.
 * onFinishInflate binds the views with ButterKnife. bindListeners then attaches the gesture,
 * interaction and ding listeners and builds the player once, so videoType must be set before that
 * call. onFeedChanged rebinds every view from feedObject each time the item is reused. onShow,
 * onDismiss and onDetachedFromWindow start or stop playback, and most user actions are checked
 * with isFeedValid before they reach an intent, a dialog or a repository.
 */
package com.by.butter.camera.widget.feed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.LevelListDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import androidx.fragment.app.FragmentActivity

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.by.butter.camera.R
import com.by.butter.camera.activity.CommentListActivity
import com.by.butter.camera.activity.FeedImageSavingActivity
import com.by.butter.camera.entity.feed.FeedImage
import com.by.butter.camera.user.list.UserListActivity
import com.by.butter.camera.util.dialog.ButterBottomSheetDialog
import com.by.butter.camera.util.player.ExoPlayerController
import com.by.butter.camera.widget.DingButton
import com.by.butter.camera.widget.HyperlinkTextView
import com.by.butter.camera.widget.IconContainer
import com.by.butter.camera.widget.MembershipAvatar
import com.by.butter.camera.widget.PromotionInfoView
import com.by.butter.camera.widget.image.ImageFloatingLayout
import com.by.butter.camera.widget.styled.ButterDraweeView
import com.by.butter.camera.widget.styled.ButterFollowButton

import com.by.butter.camera.util.DateUtil

import app.account.AccountManager
import app.analytics.events.ArtworkEvents
import app.analytics2.TrackingReporter
import app.artwork.info.dialog.ArtworkInfoDialog
import app.config.AppPreferences
import app.config.AppIntents
import app.context.wrap.ToastUtil
import app.data.feed.FeedImageHelper
import app.data.feed.IntentExtrasKt
import app.feed.ActionTarget
import app.feed.BaseFeedView
import app.launcher.icon.AndroidUtils
import com.by.butter.camera.util.Logger
import app.router.route
import app.share.ImageSharingDialog
import app.share.SystemShareHandler
import app.upload.UploadException

/**
 * Both constructor arguments are required, so the view is meant to be inflated from XML;
 * hostContext is kept for preference, string and network lookups.
 */
class FeedViewItemTilingFull(private val hostContext: Context, attrs: AttributeSet) :
    BaseFeedView<FeedImage>(hostContext, attrs), ActionTarget {

    companion object {

        /**
         * videoType holds one of these values. Every player check is written against TYPE_IMAGE
         * only, so any other value, including the default 0, gets the player path.
         */
        const val TYPE_IMAGE = 1
        const val TYPE_LIVE_PHOTO = 2
        const val TYPE_VIDEO = 4

        const val TAG = "FeedViewItemTilingFull"

    }

    @BindView(R.id.item_follow_button)
    lateinit var followButton: ButterFollowButton

    @BindView(R.id.poster_layout)
    lateinit var posterLayout: ViewGroup

    @BindView(R.id.item_portrait)
    lateinit var portrait: MembershipAvatar

    @BindView(R.id.item_poster)
    lateinit var poster: ButterDraweeView

    @BindView(R.id.item_ding_rbtn)
    lateinit var dingButton: DingButton
    @BindView(R.id.item_like_view)
    lateinit var likeView: ImageView
    @BindView(R.id.item_star_view)
    lateinit var startView: ImageView
    @BindView(R.id.image_floating_layout)
    lateinit var floatingLayout: ImageFloatingLayout

    @BindView(R.id.item_screen_name)
    lateinit var name: TextView

    @BindView(R.id.item_feed_time_text)
    lateinit var feedTimeText: TextView

    @BindView(R.id.item_header_content)
    lateinit var headerContent: HyperlinkTextView

    @BindView(R.id.item_header_container)
    lateinit var headerContainer: ViewGroup

    @BindView(R.id.item_locked_tag)
    lateinit var lockedTag: ImageView

    @BindView(R.id.icons)
    lateinit var icons: IconContainer

    @BindView(R.id.dislike_button)
    lateinit var dislikeButton: View

    @BindView(R.id.details_interact_info)
    lateinit var interactInfoView: ImageInteractInfoView

    @BindView(R.id.promotion_view)
    lateinit var promotionInfoView: PromotionInfoView

    /**
     * Both stay null until setupPlayer runs, so for plain images every use of them is a null-safe
     * no-op.
     */
    private var playerView: ExoPlayerController.VideoTextureView? = null
    private var exoController: ExoPlayerController? = null
    var videoType: Int = 0

    @OnClick(R.id.detail_comments)
    internal fun onClickCommentList() {
        openCommentList(true)
    }


    override fun onDismiss() {
        if (videoType != TYPE_IMAGE) {
            // Stops the video whenever the item leaves the screen, unless it is a plain image.
            pausePlayer()
        }
    }

    override fun onShow() {
        // 如果设置成wifi下播放视频，则在这里尝试继续播放
        if (videoType == TYPE_VIDEO) {
            // The auto-play preference defaults to true when unset.
            val prefId = hostContext.getString(R.string.preference_auto_play_video)
            val enabled = AppPreferences.getBoolean(prefId, true)
            val isAvailableViaData = enabled && !AndroidUtils.isWifiConnected(hostContext)

            // Traced cases: preference on and on Wi-Fi gives false, so it plays; preference on and
            // not on Wi-Fi gives true, so it does not play; preference off gives false, so it
            // plays.
            if (!isAvailableViaData) {
                startPlayback()
            }
        }
    }

    override fun onFeedChanged() {
        // With no feed object the method returns at once and leaves the previous item's bindings
        // in place.
        val image = feedObject ?: return

        // header
        val headerText = image.header
        // The header and its relative time are shown only when the header text is non-empty;
        // otherwise the whole container is hidden.
        if (headerText.isNullOrEmpty().not()) {
            headerContainer.visibility = View.VISIBLE
            headerContent.applySpannedText(headerText)

            feedTimeText.text = image.feedCreatedTime?.let { DateUtil.timeAgoFromSeconds(it, hostContext) }
        } else {
            headerContainer.visibility = View.GONE
        }

        // baseinfo
        portrait.bindUser(image.author)
        // On the viewer's own post, follow is turned off and the dislike button is hidden.
        if (image.author?.id == AccountManager.uid) {
            followButton.followable = false
            dislikeButton.visibility = View.GONE
        } else {
            val dislikeCandidates = image.getDislikeCandidates()
            val hasDislike = (dislikeCandidates != null) && dislikeCandidates.isNotEmpty()
            // Follow is offered only when the author isn't already followed and there are no
            // dislike candidates, so followable and a visible dislike button never occur together.
            val followable = (image.author?.isFollowed() != true) && !hasDislike
            followButton.followable = followable
            dislikeButton.visibility = if (hasDislike) View.VISIBLE else View.GONE
        }

        name.setTextColor(
            ContextCompat.getColor(
                context,
                if (image.author?.isMembership() == true) R.color.textYellow_on_white else R.color.gray
            )
        )

        // size
        val screenWidth = context.resources.displayMetrics.widthPixels
        // The height keeps the image's ratio at full width and is truncated to Int, e.g. width
        // 1080 with aspectRatio 0.75 gives 1440, and with 1.5 gives 720.
        val matchedHeight = (screenWidth / image.aspectRatio).toInt()
        val layoutParams = posterLayout.layoutParams
        layoutParams.width = screenWidth
        layoutParams.height = matchedHeight

        // The params are assigned back so the new size takes effect on the next layout.
        posterLayout.layoutParams = layoutParams

        // poster
        floatingLayout.setPosterView(poster)
        floatingLayout.setLayoutSize(screenWidth, matchedHeight)

        // 设置播放器画面需要的
        if (videoType != TYPE_IMAGE)
            // This only has an effect when setupPlayer has already created playerView.
            playerView?.setAspectRatio(image.aspectRatio)
        bindPoster(image)

        // 用户信息
        name.text = image.author?.name

        // Author icons are shown only when the author asks for them; otherwise the container is
        // cleared.
        if( image.author?.isShowUserIcon() == true){
            icons.setIcons(image.author?.icons, true)
        } else {
            icons.setIcons(null, false)
        }


        // 喜欢
        likeView.setImageLevel(if (image.isLiked()) 1 else 0)
        startView.setImageLevel(if (image.isFavorited()) 1 else 0)

        //是否是私密图片
        lockedTag.visibility = if (image.isPublic()) View.GONE else View.VISIBLE

        // 停止播放视频
        exoController?.stopVideo()
        exoController?.setPlayCount(image.playCount)

        floatingLayout.setPosterView(null)


        interactInfoView.bindInteractable(image)
        interactInfoView.bindImage(image)

        // The promotion block is hidden when there is no promotion info and bound only when there
        // is.
        promotionInfoView.visibility = if (image.promotionInfo == null) View.GONE else View.VISIBLE
        if(image.promotionInfo != null) {
            promotionInfoView.bindData(image.promotionInfo)
        }
    }

    /**
     * Call this after inflation and after videoType is set. The exoController null check keeps
     * repeated calls from adding a second player.
     */
    fun bindListeners() {
        floatingLayout.setGestureListener(object : ImageFloatingLayout.GestureListener {
            override fun onSingleTap() {
                openDetail()
            }

            override fun onDoubleTap() {
                // After a double tap the flag is false, so likeClickListener never shows its
                // first-time hint afterward.
                AppPreferences.putBoolean("never_double_tap_like", false)

                // A double tap only likes and never unlikes. When the item is not yet liked, the
                // icon is set at once and the like is sent by likeAnimListener once the animation
                // ends. When it is already liked, the animation plays with no listener, so no
                // request is sent.
                if (feedObject?.isLiked() != true) {
                    likeView.setImageLevel(1)
                    floatingLayout.playDoubleClickAnimation(likeAnimListener)
                } else {
                    floatingLayout.playDoubleClickAnimation(null)
                }
            }

            override fun onLongPress() {
                onClickMore()
            }
        })

        // The left and right handlers open the two user lists, and the comment handlers differ
        // only in whether the keyboard is raised.
        interactInfoView.onClickListener = object : InteractInfoView.OnInteractListener {
            override fun onLeftClick() {
                openLikes()
            }

            override fun onRightClick() {
                openLikers()
            }

            override fun onCommentsClick() {
                openCommentList(false)
            }

            override fun onAllCommentsClick() {
                openCommentList(true)
            }
        }

        likeView.setOnClickListener(likeClickListener)

        dingButton.listener = object : DingButton.DingListener {
            override fun onTapOutsideDing() {
                feedObject?.let {
                    ArtworkEvents.trackArtworkInfoShown(it.managedId)
                    // This assumes the context is a FragmentActivity, and the !! throws if
                    // managedId is null.
                    ArtworkInfoDialog.show(
                        (context as FragmentActivity).supportFragmentManager,
                        it.managedId!!,
                        it.dingUri,
                        it.contextId
                    )
                }
            }

            override fun onTapInsideDing() {
                openScheme(feedObject?.dingUri)
            }
        }

        if (videoType != TYPE_IMAGE && exoController == null) {
            setupPlayer()
        }
    }

    @OnClick(R.id.dislike_button)
    internal fun onClickDislike() {
        // Each guard below returns silently: invalid feed, missing or empty candidates, or no
        // fragment manager.
        if (!isFeedValid()) return

        val image = feedObject ?: return
        val candidates = image.getDislikeCandidates() ?: return

        if (candidates.isEmpty()) {
            return
        }

        val fragmentManager = this.fragmentManager ?: return
        ButterBottomSheetDialog.Builder(context)
            .setTitle(R.string.dislike_dialog_title)
            .apply {
                // A null content becomes an empty label rather than being skipped, so action
                // positions stay in step with the candidates list indexed below.
                candidates.forEach { candidate ->
                    this.addAction(candidate.content ?: "")
                }
            }
            .setListener(object : ButterBottomSheetDialog.ItemClickListener() {
                override fun onActionClick(position: Int) {
                    // Validity is checked again because the bound item can change while the sheet
                    // is open.
                    if (!isFeedValid()) {
                        return
                    }

                    val candidate = candidates[position]


                    // After the dislike is sent, the player is stopped and the image is removed
                    // from the local feed data.
                    imageRepo.dislike(image.managedId, image.feedType, candidate.id, image.contextId)
                    releaseAndRecordView()
                }
            })
            .build()
            ?.show(fragmentManager, TAG)
    }

    /**
     * 0 for any playable item and -1 for plain images.
     */
    override val actionType: Int get() {
        if (videoType != TYPE_IMAGE) {
            return 0
        }

        return -1
    }

    override fun getConcernedView(): View = poster

    /**
     * The current icon level decides the branch; the cast throws if the drawable isn't a
     * LevelListDrawable. At level 1 the icon drops to 0 and the unlike is sent at once. At level 0
     * the icon goes to 1 and the button is disabled while the animation plays; likeAnimListener
     * re-enables it and sends the like, so repeated taps cannot send twice.
     */
    private val likeClickListener = View.OnClickListener { view: View ->
        val result = (likeView.drawable as LevelListDrawable).level == 1
        likeView.setImageLevel(if (result) 0 else 1)
        if (result) {
            toggleLike()
        } else {
            //禁用biu按钮
            likeView.isEnabled = false
            floatingLayout.playDoubleClickAnimation(likeAnimListener)
            //第一次双击之后出现提示文案
            if (AppPreferences.getBoolean("never_double_tap_like", true)) {
                AppPreferences.putBoolean("never_double_tap_like", false)
                ToastUtil.showText(hostContext.getString(R.string.double_tap_hint_text))
            }
        }
    }

    /**
     * Runs at the end of both the tap and the double-tap like animation, re-enabling the button
     * and sending the like.
     */
    private val likeAnimListener = object : ImageFloatingLayout.AnimationEndListener() {
        override fun onLikeAnimationEnd() {
            //biu动画结束之后启用biu按钮
            likeView.isEnabled = true
            toggleLike()
        }
    }

    private fun openDetail() {
        val intent = AppIntents.imageDetailsIntent(context, feedObject)
        openIntent(intent)
    }

    private fun openCommentList(keyboard: Boolean) {
        if (!isFeedValid()) return
        // The keyboard flag is passed to the comment screen as "is_open_keyboard".
        val intent = Intent(hostContext, CommentListActivity::class.java)
        IntentExtrasKt.addImageExtra(intent, "origin_image", feedObject)
        intent.putExtra("is_open_keyboard", keyboard)
        openIntent(intent)
    }

    private fun pausePlayer() {
        exoController?.stopVideo()
    }

    fun openLikes() {
        feedObject?.let { image ->
            val intent = Intent(hostContext, UserListActivity::class.java)
            // src 0 opens this list with likedCount; openLikers uses src 1 with favoritedCount,
            // and both pass the image and context ids.
            intent.putExtra("src", 0)
            intent.putExtra("imgid", image.managedId)
            intent.putExtra("image_context_id", image.contextId)
            intent.putExtra("count", image.likedCount)
            openIntent(intent)
        }
    }

    fun openLikers() {
        feedObject?.let {
            val intent = Intent(hostContext, UserListActivity::class.java)
            intent.putExtra("src", 1)
            intent.putExtra("imgid", it.managedId)
            intent.putExtra("count", it.favoritedCount)
            intent.putExtra("image_context_id", it.contextId)
            openIntent(intent)
        }
    }

    /**
     * Used after a dislike, a report or a delete: the video stops first, then the image is removed
     * through FeedImageHelper.
     */
    private fun releaseAndRecordView() {
        pausePlayer()
        FeedImageHelper.deleteImage(feedObject)
    }

    /**
     * Called when the sharing dialog reports a visibility change, and passes the image id to
     * FeedImageHelper.toggleVisibility.
     */
    private fun recordView() {
        feedObject?.managedId?.let { imgid ->
            FeedImageHelper.toggleVisibility(imgid)
        }
    }

    private fun toggleLike() {
        feedObject?.let {
            // When offline or invalid this does nothing and sends nothing. Otherwise the new state
            // is the model's current state flipped, written locally first and then sent through
            // imageRepo.
            if (AndroidUtils.isNetworkAvailable(hostContext) && isFeedValid()) {
                val liked = !it.isLiked()
                FeedImageHelper.setLiked(it.managedId!!, liked)
                imageRepo.updateLike(it.managedId, liked, it.contextId)
            }
        }
    }

    private fun toggleFavorite() {
        feedObject?.let {
            // Same flow as toggleLike, for the favorite state.
            if (AndroidUtils.isNetworkAvailable(hostContext) && isFeedValid()) {
                val favorite = !it.isFavorited()
                FeedImageHelper.setFavorited(it.managedId!!, favorite)
                imageRepo.updateFavorite(it.managedId, favorite, it.contextId)
            }
        }
    }

    private fun startPlayback() {
        // Plays only when both the controller and a valid feed exist; onShow and the indicator
        // click both come here.
        val exo = this.exoController ?: return
        val image = this.feedObject ?: return
        if (image.isValid()) {
            exo.play(image)
        }
    }

    private fun bindPoster(image: FeedImage?) {
        // A null image or picture set passes a null URL to the poster.
        val url = image?.pictureSet?.standardUrl
        poster.setImageUriWithOptions(url)
    }

    @OnClick(R.id.item_star_view)
    internal fun onClickFavorite() {
        toggleFavorite()
    }


    @OnClick(R.id.item_follow_button)
    internal fun onClickFollow() {
        if (!isFeedValid()) return
        val image = feedObject ?: return
        val userId = image.authorId ?: return
        // The button is turned off before the request, and the follow is recorded locally before
        // it is sent through userRepo.
        followButton.followable = false
        userRepo.setFollowed(userId, true)
        userRepo.updateFollow(userId, true, null)
    }

    @OnClick(R.id.item_more)
    internal fun onClickMore() {
        val listener = object : ImageSharingDialog.ShareActionListener {
            override fun onReported() {
                releaseAndRecordView()
            }

            override fun onDeleting() {
                releaseAndRecordView()
            }

            override fun onSaveAllowed() {
                saveImage()
            }

            override fun onSaveBlocked() {
                saveVideo()
            }

            override fun onVisibilityChanged() {
                recordView()
            }

            override fun startIntent(intent: Intent) {
                openIntent(intent)
            }
        }

        val ctx = context
        // The dialog needs an Activity context, a valid feed and a fragment manager; without the
        // first two only a warning is logged.
        if (ctx is Activity && isFeedValid()) {
            val fragmentManager = this.fragmentManager
            if (fragmentManager != null) {
                val image = this.feedObject
                // A "video" feedType gets SystemShareHandler and any other type gets
                // ImageSharingDialog; both are set up with the same listener.
                val dialog = if ("video" == image?.feedType) SystemShareHandler() else ImageSharingDialog()
                dialog.init(ctx, this.feedObject, listener)
                dialog.show(fragmentManager, TAG)
            }
        } else {
            Logger.warn("activity is null or image invalid")
        }
    }

    private fun isFeedValid() = feedObject?.isValid() == true

    @OnClick(R.id.item_screen_name)
    internal fun onClickName() {
        if (!isFeedValid()) return

        feedObject?.authorId?.apply {
            openIntent(AppIntents.profileIntent(this))
        }
    }

    /**
     * saveImage and saveVideo start the same saving activity and differ only in the intent action,
     * "save_image" or "save_video".
     */
    private fun saveImage() {
        feedObject?.let { image ->
            val intent = Intent(context, FeedImageSavingActivity::class.java)
            intent.action = "save_image"
            intent.putExtra("imgid", image.managedId)
            context.route(intent)
        }
    }

    private fun saveVideo() {
        feedObject?.let { image ->
            val intent = Intent(context, FeedImageSavingActivity::class.java)
            intent.action = "save_video"
            intent.putExtra("imgid", image.managedId)
            context.route(intent)
        }
    }

    /**
     * Builds the player once for a playable item. The poster serves as the cover, and the texture
     * view is inserted at index 0 so it sits under the other children of posterLayout.
     */
    private fun setupPlayer() {

        val controller = ExoPlayerController(context)

        controller.setCoverView(poster)

        playerView = controller.setupPlayer()

        val posterLp = controller.createFillParams(R.id.item_poster)

        posterLayout.addView(playerView, 0, posterLp)

        // 判断是否为视频还是livePhoto
        controller.setLooping(videoType == TYPE_VIDEO)

        val indicatorRes = if (videoType == TYPE_LIVE_PHOTO)
            R.drawable.picture_btn_livephoto
        else
            R.drawable.video_player
        val indicator = controller.createIndicatorView(indicatorRes)

        indicator.setOnClickListener {
            startPlayback()
        }

        val indicatorLp = controller.createBottomRightParams(R.id.item_poster)

        posterLayout.addView(indicator, indicatorLp)
        // The audio toggle and the play-count label are added only for videos, not for live
        // photos.
        if (videoType == TYPE_VIDEO) {
            val indicator2 = controller.createAudioIndicatorView()

            indicator2.setOnClickListener {
                controller.resetVolume()
            }

            val indicator2Lp = controller.createIndicatorParams(R.id.item_poster)

            posterLayout.addView(indicator2, indicator2Lp)

            val playCountView = controller.createPlayCountView()

            val playCountParams = controller.createPlayCountParams(R.id.item_poster)

            posterLayout.addView(playCountView, playCountParams)
        }

        controller.setPlaybackListener(object : ExoPlayerController.PlaybackListener {

            override fun onProgress(progress: Int) {
            }

            override fun onBuffering() {
            }

            // A tracking event with the image id is sent when playback is ready and again when a
            // buffer report reads 0 percent, in both cases only while the feed is valid.
            override fun onReady() {
                if (isFeedValid()) {
                    feedObject!!.managedId.let { id -> TrackingReporter.emit(id) }
                }
            }

            override fun onBufferedPercent(percents: Int) {
                if (percents == 0) {
                    if (isFeedValid()) {
                        feedObject!!.managedId.let { id -> TrackingReporter.emit(id) }
                    }
                }
            }

            override fun onEnded() {

            }

            override fun onError(msg: String) {
            }
        })

        // The field is set last, so exoController is non-null only once the player views are
        // attached.
        exoController = controller
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This binds the @BindView fields and @OnClick handlers, so the lateinit views cannot be
        // used before this point.
        ButterKnife.bind(this, this)

        poster.errorCallback = { view: ButterDraweeView, _: String?, throwable: Throwable? ->
            if (throwable is UploadException) {
                view.setImageUriWithOptions("res:///${R.drawable.image_upload_failed}")
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Playback is stopped before the superclass detach so a recycled or removed item does not
        // keep playing.
        pausePlayer()
        super.onDetachedFromWindow()
    }

}
