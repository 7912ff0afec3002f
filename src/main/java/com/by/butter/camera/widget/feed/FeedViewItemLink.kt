/*
 * A staggered-grid feed card that shows a link's image and opens its uri on tap, adding a looping
 * video player when the feed carries a video URL. onFeedChanged drives everything: it sets the
 * span and aspect ratio, then either creates or reuses the player or tears it down, and finally
 * loads the image. onShow and onDismiss, plus detaching from the window, start and stop playback
 * only while a video is present. The player controller, its texture view and the audio indicator
 * are created together and cleared together.
 */
package com.by.butter.camera.widget.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.feed.ActionTarget
import app.feed.BaseFeedView
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R
import com.by.butter.camera.entity.feed.FeedLink
import com.by.butter.camera.util.player.ExoPlayerController
import com.by.butter.camera.widget.styled.ButterDraweeView

class FeedViewItemLink(context: Context, attrs: AttributeSet) : BaseFeedView<FeedLink>(context, attrs), ActionTarget {

    /**
     * Null means no player is attached; setupPlayer sets it together with playerView and
     * audioIndicatorView, and onFeedChanged nulls all three when the feed has no video.
     */
    private var playerController: ExoPlayerController? = null

    private var playerView: ExoPlayerController.VideoTextureView? = null

    private var audioIndicatorView: View? = null

    @BindView(R.id.link_layout)
    lateinit var linkLayout: ViewGroup

    @BindView(R.id.link_image)
    lateinit var linkImage: ButterDraweeView

    init {
        // The tap does nothing unless the feed is valid and has a non-null uri.
        setOnClickListener {
            feedObject?.apply {
                if (isFeedValid()) {
                    uri?.let { openScheme(it) }
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding must come first because applyWaterfallConfig touches the lateinit linkImage,
        // which would throw if unbound.
        ButterKnife.bind(this, this)
        applyWaterfallConfig()
    }

    /**
     * Applies waterfall configs to the link image when laid out in a staggered grid.
     */
    private fun applyWaterfallConfig() {
        val layoutParams = layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            linkImage.setWaterfallConfigs()
        }
    }

    /**
     * False for a null feed as well as for an invalid one. The click handler, hasVideo and
     * startPlayback all gate on it.
     */
    private fun isFeedValid() = feedObject?.isValid == true

    private fun hasVideo(): Boolean {
        return if (isFeedValid()) {
            feedObject?.videoUrl != null
        } else {
            false
        }
    }

    private fun setupPlayer(link: FeedLink) {
        // The controller is built only once per view instance. Later video feeds reuse it and only
        // refresh the texture view's aspect ratio.
        if (playerController == null) {

            playerController = ExoPlayerController(context).also { controller ->
                controller.setCoverView(linkImage)
                controller.setupPlayer().also {
                    playerView = it
                    // Index 0 puts the texture view first in linkLayout, beneath views added
                    // later, such as the audio indicator.
                    linkLayout.addView(it, 0, controller.createFillParams(R.id.link_image))
                }
                controller.setLooping(true)
                if (hasVideo()) {
                    controller.createAudioIndicatorView().also {
                        audioIndicatorView = it
                        // Tapping the indicator calls resetVolume on this view's own controller.
                        it.setOnClickListener { controller.resetVolume() }
                        linkLayout.addView(it, controller.createIndicatorParams(R.id.link_image))
                    }
                }
            }
        } else {
            playerView?.aspectRatio = link.getAspectRatio()
        }
    }

    private fun startPlayback() {
        if (isFeedValid()) {
            playerController?.play(feedObject)
        }
    }

    private fun stopPlayback() {
        playerController?.stopVideo()
    }

    override fun onDetachedFromWindow() {
        // Stopping before super keeps a detached or recycled card from continuing to play its
        // video.
        stopPlayback()
        super.onDetachedFromWindow()
    }

    override fun getConcernedView(): View = linkImage

    // 0 when the link has a video to play, -1 otherwise
    override val actionType: Int get() {
        return if (hasVideo()) {
            0
        } else {
            -1
        }
    }

    override fun onDismiss() {
        if (hasVideo()) {
            stopPlayback()
        }
    }

    override fun onShow() {
        if (hasVideo()) {
            startPlayback()
        }
    }

    /**
     * Invalid feeds return early, so the card keeps whatever the previous feed set up.
     */
    override fun onFeedChanged() {
        feedObject?.apply {
            if (!isFeedValid()) return


            // The cast gives null outside a staggered grid, and then nothing is set. A span of 2
            // or 0 takes the full width, and a span of 1 takes one column.
            with(layoutParams as? StaggeredGridLayoutManager.LayoutParams) {
                this?.isFullSpan = span > 1 ||
                        span == 0
            }

            linkImage.setAspectRatio(getAspectRatio())
            if (hasVideo()) {
                setupPlayer(this)
            } else {
                // Releasing the player and removing its views keeps a recycled card from showing
                // the previous feed's video. Clearing the fields lets setupPlayer build a fresh
                // player for the next video feed.
                playerController?.releasePlayer()
                playerView?.let { linkLayout.removeView(it) }
                audioIndicatorView?.let { linkLayout.removeView(it) }
                playerController = null
                playerView = null
                audioIndicatorView = null
            }

            // The image loads in both branches because linkImage is also the player's cover view.
            linkImage.setImageUriWithOptions(imageUrl, true, true)
        }
    }
}
